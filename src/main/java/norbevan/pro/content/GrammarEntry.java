/*
 * Plain holder that DatabaseHelper.getPacks fills, one per row.
 */
package norbevan.pro.content;

/**
 * A pack, with the group it belongs to.
 */
public class GrammarEntry {
	public String groupTitle;
	public String groupId;
	public String packId;
	public String packName;
}
