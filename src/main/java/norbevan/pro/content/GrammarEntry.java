package norbevan.pro.content;

/**
 * A pack: hint is its group's title, explanation the group id, body the pack id, answer its name.
 */
public class GrammarEntry {
	public String hint;
	public String explanation;
	public String body;
	public String answer;
}
