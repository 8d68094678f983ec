/*
 * DatabaseHelper.getAnswers fills correct and text; selected is set later, when an answer is
 * chosen.
 */
package norbevan.pro.content;

/**
 * An answer: correct is "1" when it is correct, else "0"; selected is "1" when it is chosen, "0"
 * when another is, and unset until then.
 */
public class GrammarSnapshot {
	public String correct;
	public String selected;
	public String text;
}
