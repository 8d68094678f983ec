/*
 * Section header entry for the pack list. isSection always returns true, so the adapter draws the
 * title as a header row.
 */
package norbevan.pro;

public class SectionItem implements ListItem {
	private final String title;
	
	public SectionItem(String title) {
		this.title = title;
	}
	
	public boolean isSection() {
		return true;
	}
	
	public String getTitle() {
		return title;
	}
}
