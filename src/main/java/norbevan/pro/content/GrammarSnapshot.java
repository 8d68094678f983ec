package norbevan.pro.content;

/**
 * An answer: explanation is "1" when it is correct, else "0"; hint is "1" when it is chosen, "0"
 * when another is, and unset until then; answer is its text.
 */
public class GrammarSnapshot {
	public String explanation;
	public String hint;
	public String answer;
}
