// Stand-in for SQLCipher's SQLiteDatabase: the real library ships only device native libraries,
// which can't load in a JVM. Every call is handed to the framework's SQLiteDatabase, which does the
// work. No encryption: files are plain, as SQLCipher opens them with an empty password.
package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;

public class SQLiteDatabase {
	public interface CursorFactory {
	}

	private final android.database.sqlite.SQLiteDatabase database;

	private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
		this.database = database;
	}

	// Nothing to load: the framework's SQLite is already there.
	public static void loadLibs(Context context) {
	}

	/**
	 * Password and factory are ignored, so any password opens the file, where SQLCipher fails on a
	 * wrong key.
	 */
	public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory) {
		return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null));
	}

	public void execSQL(String sql) {
		database.execSQL(sql);
	}

	public Cursor rawQuery(String sql, String[] args) {
		return database.rawQuery(sql, args);
	}

	public void close() {
		database.close();
	}
}
