/*
 * Owns the app's net.sqlcipher question database. createDatabase builds it once from the SQL text
 * in the assets, openDatabase opens it, and three queries turn rows into GrammarEntry,
 * GrammarSection and GrammarSnapshot objects. Every query reads the handle that openDatabase
 * stores, so openDatabase must run first. createDatabase skips building as soon as any file
 * exists, and openDatabase would create an empty file under the same path. So createDatabase has
 * to run before openDatabase on a first launch.
 */
package norbevan.pro.db;

import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import norbevan.pro.content.GrammarEntry;
import norbevan.pro.content.GrammarSection;
import norbevan.pro.content.GrammarSnapshot;

/**
 * The question database, built on the first launch from the SQL shipped in the assets.
 */
public class DatabaseHelper {
	private static final String DB_NAME = "grammar.db";
	private static final String SQL_ASSET = "grammar.sql";
	private final Context context;
	/**
	 * Null until openDatabase runs; every query reads it.
	 */
	private SQLiteDatabase database;

	public DatabaseHelper(Context context) {
		this.context = context;
	}

	private String path() {
		return context.getDatabasePath(DB_NAME).getPath();
	}

	// Runs the shipped statements, each ending with ";" at the end of a line; an existing
	// database is left alone.
	public void createDatabase() {
		File file = context.getDatabasePath(DB_NAME);
		// Any existing file counts as built, whatever its contents.
		if (file.exists()) {
			return;
		}
		// The databases folder may not exist yet on a first launch.
		file.getParentFile().mkdirs();
		String sql;
		try (InputStream in = context.getAssets().open(SQL_ASSET)) {
			sql = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + SQL_ASSET, e);
		}
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file.getPath(), "", null);
		// Splits wherever ";" is followed by optional whitespace and a newline, so "INSERT
		// a;\nINSERT b;\n" gives two statements and an empty trailing piece.
		for (String statement : sql.split(";\\s*\n")) {
			// Blank pieces, such as the text after the last separator, are skipped.
			if (!statement.trim().isEmpty()) {
				db.execSQL(statement);
			}
		}
		db.close();
	}

	public void openDatabase() {
		database = SQLiteDatabase.openOrCreateDatabase(path(), "", null);
	}

	// Packs of a group come next to each other.
	public List getPacks() {
		// A raw list of GrammarEntry; an empty table gives an empty list, not null.
		List packs = new ArrayList();
		Cursor c = database.rawQuery("SELECT group_title, group_id, pack_id, pack_name FROM packs ORDER BY group_id, pack_id", null);
		while (c.moveToNext()) {
			GrammarEntry entry = new GrammarEntry();
			entry.groupTitle = c.getString(0);
			entry.groupId = c.getString(1);
			entry.packId = c.getString(2);
			entry.packName = c.getString(3);
			packs.add(entry);
		}
		c.close();
		return packs;
	}

	public List getQuestions(String groupId, String packId) {
		List questions = new ArrayList();
		// groupId and packId are bound as parameters, so they need no quoting; the results are
		// ordered by lesson, then by id.
		Cursor c = database.rawQuery("SELECT id, lesson, question FROM questions WHERE group_id = ? AND pack_id = ? ORDER BY lesson, id",
				new String[] { groupId, packId });
		while (c.moveToNext()) {
			GrammarSection section = new GrammarSection();
			section.id = c.getString(0);
			section.lesson = c.getString(1);
			section.question = c.getString(2);
			questions.add(section);
		}
		c.close();
		return questions;
	}

	public List getAnswers(String questionId) {
		List answers = new ArrayList();
		// ORDER BY rowid returns the answers in the order the SQL inserted them.
		Cursor c = database.rawQuery("SELECT correct, answer FROM answers WHERE question_id = ? ORDER BY rowid",
				new String[] { questionId });
		while (c.moveToNext()) {
			// selected stays unset, so a freshly loaded answer list counts as not yet answered.
			GrammarSnapshot answer = new GrammarSnapshot();
			answer.correct = c.getString(0);
			answer.text = c.getString(1);
			answers.add(answer);
		}
		c.close();
		return answers;
	}
}
