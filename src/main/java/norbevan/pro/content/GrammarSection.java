/*
 * DatabaseHelper.getQuestions fills it and leaves answers null until a caller sets it.
 */
package norbevan.pro.content;

import java.util.List;

/**
 * A question of a lesson; answers holds its answers as GrammarSnapshot.
 */
public class GrammarSection {
	public String id;
	public String lesson;
	public String question;
	public List answers;
}
