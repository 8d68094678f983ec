/*
 * Static state that the screens pass to each other instead of through intents: settings read by
 * init, the database helper, the chosen pack and lesson, and the exam questions and result. Values
 * last only as long as the process and start as null, 0 or false until something sets them.
 */
package norbevan.pro.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import norbevan.pro.db.DatabaseHelper;

/**
 * State shared by the screens: the open database, the chosen pack and lesson, the exam and its
 * result, and the settings.
 */
public class AppState {
	public static List examQuestions;
	public static List packQuestions;
	public static DatabaseHelper database;
	public static String groupId;
	public static String packId;
	public static String itemName;
	public static String lessonId;
	public static String scoreKey;
	public static String examTime;
	public static String timeText;
	public static int correctCount;
	public static boolean randomTest;
	public static int testTime;
	static boolean interstitialEnabled = true;

	// Reads the stored settings as SettingsActivity stores them.
	public static void init(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("SETTING_SAVE", Context.MODE_PRIVATE);
		randomTest = preferences.getBoolean("RANDOM_TEST", false);
		// Defaults to 2 when nothing is stored; the exam test sees it count down from two minutes.
		testTime = preferences.getInt("TIME_TEST", 2);
	}

	public static String makeScoreKey(String groupId, String packId, String lesson) {
		// For example, group "1", pack "2" and lesson "3" give "score_1_2_3".
		return "score_" + groupId + "_" + packId + "_" + lesson;
	}

	public static void loadQuestions(String groupId, String packId, String lesson) {
		// Needs database set and opened. All questions of the pack are loaded, whichever lesson is
		// passed.
		packQuestions = database.getQuestions(groupId, packId);
		scoreKey = makeScoreKey(groupId, packId, lesson);
	}

	public static boolean isInterstitialEnabled() {
		return interstitialEnabled;
	}
}
