/*
 * Immutable list row for one pack. title always equals itemName, and isSection returning false
 * tells it apart from a group header row.
 */
package norbevan.pro;

/**
 * A pack row in the pack list: its title is the pack's name, its subtitle the lesson label.
 */
public class PackItemRow implements ListItem {
	public final String groupId;
	public final String packId;
	public final String itemName;
	public final String title;
	public final String subtitle;

	public PackItemRow(String groupId, String packId, String itemName, String subtitle) {
		this.groupId = groupId;
		this.packId = packId;
		this.itemName = itemName;
		this.title = itemName;
		this.subtitle = subtitle;
	}

	public boolean isSection() {
		return false;
	}
}
