/*
 * Lets an adapter tell section header entries apart from ordinary list rows.
 */
package norbevan.pro;

public interface ListItem {
	public boolean isSection();
}
