/*
 * Robolectric tests that drive the app through its screens with the shipped question data: pack
 * list, lesson list, exam, result, settings, the rate prompt and ads. Helpers start each activity
 * from the intent that the previous screen started, so each test follows the path a user would
 * take. Steps inside a test depend on AppState and on SharedPreferences written by earlier steps,
 * so their order matters.
 */
package norbevan.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import norbevan.pro.content.GrammarSection;
import norbevan.pro.content.GrammarSnapshot;
import norbevan.pro.util.AppState;

import toeflgrammartest.pro.R;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup runs create, start and resume, so the activity is on screen before the test
		// touches it.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static PackListActivity launch() {
		return start(PackListActivity.class, null);
	}

	static Intent next(Activity activity) {
		// Pops the next started intent, so each call returns a new one, or null when none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	static ItemListActivity openPack(int position) {
		PackListActivity packs = launch();
		// Positions count header rows too, so position 1 is the first pack under the first header.
		packs.getListView().performItemClick(null, position, 0);
		return start(ItemListActivity.class, next(packs));
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static ExamActivity openLesson(ItemListActivity lessons, int position) {
		lessons.itemList.performItemClick(null, position, 0);
		return start(ExamActivity.class, next(lessons));
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	static int interstitialsShown() {
		// Each shown interstitial is counted by its log line under this tag.
		return ShadowLog.getLogsForTag("InterstitialAd").size();
	}

	static ExamPage page(ExamActivity exam, int index) {
		// Returns null when no live fragment has that page index.
		for (Object fragment : exam.getFragmentManager().getFragments()) {
			if (((ExamPage) fragment).getPageIndex() == index) {
				return (ExamPage) fragment;
			}
		}
		return null;
	}

	static void idle() {
		// Runs the tasks posted to the main thread, such as dialog clicks and spinner callbacks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchListsPacksUnderGroupHeaders() {
		PackListActivity packs = launch();
		// Five rows: two group headers and three packs.
		assertEquals(5, packs.getListAdapter().getCount());
		View header = packs.getListAdapter().getView(0, null, packs.getListView());
		assertEquals("VERBS", text(header, R.id.list_item_section_text));
		View first = packs.getListAdapter().getView(1, null, packs.getListView());
		assertEquals("Verb tenses", text(first, R.id.title_row));
		assertEquals("(10 Lesson)", text(first, R.id.sub_title_row));
		View second = packs.getListAdapter().getView(2, null, packs.getListView());
		assertEquals("(30 Lesson)", text(second, R.id.sub_title_row));
		assertEquals("NOUNS", text(packs.getListAdapter().getView(3, null, packs.getListView()), R.id.list_item_section_text));

		packs.getListView().performItemClick(null, 0, 0);
		// Clicking a header starts nothing.
		assertNull(next(packs));
		packs.getListView().performItemClick(null, 2, 0);
		ItemListActivity lessons = start(ItemListActivity.class, next(packs));
		assertEquals("Subject and verb agreement", ((TextView) lessons.findViewById(R.id.textTitleBarItem)).getText().toString());
		assertEquals(1, lessons.itemList.getCount());
	}

	@Test
	public void ratePromptAfterFifteenLaunchesAndTwoDays() {
		long day = 24L * 60 * 60 * 1000;
		app().getSharedPreferences("app_rater", 0).edit().putInt("launch_count", 20)
				.putLong("first_launch_time", System.currentTimeMillis() - day).commit();
		// The 20 launches pass the count check, but one day is short of two, so no dialog shows.
		launch();
		assertNull(dialog());
		app().getSharedPreferences("app_rater", 0).edit().putInt("launch_count", 13)
				.putLong("first_launch_time", System.currentTimeMillis() - 2 * day).commit();
		// 13 becomes 14, still one short of 15.
		launch();
		assertNull(dialog());
		// 14 becomes 15 with two days passed, so the prompt shows.
		launch();
		assertEquals("Rate this app", shadowOf(dialog()).getTitle().toString());
		// Later only closes the dialog, so the next launch prompts again.
		press(DialogInterface.BUTTON_NEUTRAL);
		ShadowAlertDialog.reset();
		PackListActivity packs = launch();
		press(DialogInterface.BUTTON_POSITIVE);
		Intent store = next(packs);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=toeflgrammartest.pro", store.getDataString());
		ShadowAlertDialog.reset();
		// Rate also set the stop flag, so no further prompt appears.
		launch();
		assertNull(dialog());
	}

	@Test
	public void noThanksStopsThePrompt() {
		// A first launch time of 1 ms after the epoch passes the day check at once, and 14 becomes
		// 15 on the next launch.
		app().getSharedPreferences("app_rater", 0).edit().putInt("launch_count", 14)
				.putLong("first_launch_time", 1).commit();
		launch();
		press(DialogInterface.BUTTON_NEGATIVE);
		ShadowAlertDialog.reset();
		launch();
		assertNull(dialog());
	}

	@Test
	public void lessonListRowsAndButtons() {
		ItemListActivity lessons = openPack(1);
		assertEquals(2, lessons.itemList.getCount());
		View row = lessons.itemList.getAdapter().getView(1, null, lessons.itemList);
		assertEquals("Lesson 2", text(row, R.id.title_row));
		// A lesson never taken shows a zero score.
		assertEquals("Last score: 0/10 - Time: 0:00", text(row, R.id.sub_title_row));
		lessons.findViewById(R.id.buttonSetting).performClick();
		assertEquals(SettingsActivity.class.getName(), next(lessons).getComponent().getClassName());
		lessons.findViewById(R.id.buttonBackItem).performClick();
		assertTrue(lessons.isFinishing());
		// The lesson screen was finished by buttonBackItem, so a fresh pack list is opened to
		// reach lesson 2.
		ExamActivity exam = openLesson(openPack(1), 1);
		assertEquals("Lesson 2", ((TextView) exam.findViewById(R.id.textTitleBarItem)).getText().toString());
		// Lesson 2 of this pack starts at question id 11.
		assertEquals("11", ((GrammarSection) AppState.examQuestions.get(0)).id);
	}

	@Test
	public void settingsAreStoredAndRateOpensStore() {
		SettingsActivity settings = start(SettingsActivity.class, null);
		((CheckBox) settings.findViewById(R.id.CheckRandomTest)).setChecked(true);
		((Spinner) settings.findViewById(R.id.spinner1)).setSelection(4);
		// The selection listener runs on the main looper, so the test idles before checking.
		idle();
		assertTrue(AppState.randomTest);
		assertEquals(5, AppState.testTime);
		assertTrue(app().getSharedPreferences("SETTING_SAVE", 0).getBoolean("RANDOM_TEST", false));
		assertEquals(5, app().getSharedPreferences("SETTING_SAVE", 0).getInt("TIME_TEST", 0));
		settings.findViewById(R.id.buttonRateApp).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=toeflgrammartest.pro", next(settings).getDataString());
		settings.findViewById(R.id.buttonBackSetting).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void examPagesMoveAndAskToConfirm() {
		ExamActivity exam = openLesson(openPack(1), 0);
		assertEquals(10, exam.viewPager.getAdapter().getCount());
		TextView label = exam.questionView;
		assertEquals("She ___ to school every day.", text(exam.viewPager, R.id.textQuestion));
		assertEquals("Goes", text(exam.viewPager, R.id.radioAnswer1));
		exam.findViewById(R.id.buttonNext).performClick();
		assertEquals(1, exam.viewPager.getCurrentItem());
		assertEquals("Question 2/10", label.getText().toString());
		exam.findViewById(R.id.buttonBack).performClick();
		assertEquals("Question 1/10", label.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// With the default two minutes, the timer shows 1:58 after one second.
		assertEquals("1:58", exam.timeView.getText().toString());

		exam.findViewById(R.id.buttonBackItem).performClick();
		// Negative in the confirm dialog keeps the exam open.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(exam.isFinishing());
		// The back key opens the same confirm dialog.
		exam.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertNotNull(dialog());
		exam.viewPager.setCurrentItem(9, false);
		ShadowAlertDialog.reset();
		// Next on the last page asks to finish; positive ends the exam and starts the result
		// screen.
		exam.findViewById(R.id.buttonNext).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(exam.isFinishing());
		assertEquals(ExamResultActivity.class.getName(), next(exam).getComponent().getClassName());
	}

	@Test
	public void resultCountsChosenCorrectAnswersAndSavesScore() {
		ExamActivity exam = openLesson(openPack(1), 1);
		// answerButton3 picks the answer at index 2, whose selected then becomes "1".
		page(exam, 0).answerButton3.setChecked(true);
		page(exam, 1).answerButton1.setChecked(true);
		assertEquals("1", ((GrammarSnapshot) ((GrammarSection) AppState.examQuestions.get(0)).answers.get(2)).selected);
		exam.confirmExit();
		press(DialogInterface.BUTTON_POSITIVE);
		ExamResultActivity result = start(ExamResultActivity.class, next(exam));
		// Only the first question counts: its chosen third answer is correct, and the second
		// question's chosen first answer is wrong.
		assertEquals("(Correct: 1/10 -  Time: 0:00)", ((TextView) result.findViewById(R.id.textTimeAnswer)).getText().toString());
		View first = result.resultList.getAdapter().getView(0, null, result.resultList);
		// A correct choice is shown in blue and a wrong one in red.
		assertEquals(Color.BLUE, ((RadioButton) first.findViewById(R.id.radioAnswerResult3)).getCurrentTextColor());
		assertEquals("Correct Answer: has been", text(first, R.id.textAnswerResult));
		View second = result.resultList.getAdapter().getView(1, null, result.resultList);
		assertEquals(Color.RED, ((RadioButton) second.findViewById(R.id.radioAnswerResult1)).getCurrentTextColor());

		result.findViewById(R.id.buttonHomeItem).performClick();
		ItemListActivity lessons = start(ItemListActivity.class, next(result));
		// Lesson 1 keeps its zero score, and lesson 2 shows the saved 1/10.
		assertEquals("Last score: 0/10 - Time: 0:00", ((PackItem) lessons.itemList.getItemAtPosition(0)).subtitle);
		assertEquals("Last score: 1/10 -  Time: 0:00", ((PackItem) lessons.itemList.getItemAtPosition(1)).subtitle);
		// Started without an intent, the result screen reads the last result from AppState.
		result = start(ExamResultActivity.class, null);
		assertEquals("(Correct: 1/10 -  Time: 0:00)", ((TextView) result.findViewById(R.id.textTimeAnswer)).getText().toString());
		result.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(result.isFinishing());
		assertEquals(ItemListActivity.class.getName(), next(result).getComponent().getClassName());
	}

	@Test
	public void examEndsWhenTheStoredTimeRunsOut() {
		// A stored time of 1 gives a one-minute exam.
		app().getSharedPreferences("SETTING_SAVE", 0).edit().putInt("TIME_TEST", 1).commit();
		ItemListActivity lessons = openPack(1);
		lessons.itemList.performItemClick(null, 0, 0);
		ActivityController<ExamActivity> controller = Robolectric.buildActivity(ExamActivity.class, next(lessons)).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		// The clock restarts when the activity is recreated: 59 seconds later the exam is still
		// open, and 61 seconds later it has ended.
		ExamActivity exam = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
		assertFalse(exam.isFinishing());
		assertNull(next(exam));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(exam.isFinishing());
		assertEquals(ExamResultActivity.class.getName(), next(exam).getComponent().getClassName());
	}

	@Test
	public void randomOrderKeepsEveryQuestionOnceWithItsFourAnswers() {
		app().getSharedPreferences("SETTING_SAVE", 0).edit().putBoolean("RANDOM_TEST", true).commit();
		openLesson(openPack(1), 0);
		List questions = AppState.examQuestions;
		Set<String> ids = new HashSet<>();
		StringBuilder order = new StringBuilder();
		for (Object question : questions) {
			GrammarSection section = (GrammarSection) question;
			ids.add(section.id);
			order.append(section.id).append(' ');
			Set<String> texts = new HashSet<>();
			int correct = 0;
			for (Object answer : section.answers) {
				texts.add(((GrammarSnapshot) answer).text);
				correct += "1".equals(((GrammarSnapshot) answer).correct) ? 1 : 0;
			}
			Set<String> stored = new HashSet<>();
			// The answers are compared as sets, so a shuffled answer order still passes.
			for (Object answer : AppState.database.getAnswers(section.id)) {
				stored.add(((GrammarSnapshot) answer).text);
			}
			assertEquals(stored, texts);
			assertEquals(1, correct);
		}
		assertEquals(10, questions.size());
		assertEquals(10, ids.size());
		// This fails only when the shuffle happens to match the stored order, one chance in
		// 3,628,800 for 10 questions.
		assertFalse(order.toString().equals("1 2 3 4 5 6 7 8 9 10 "));
	}

	@Test
	public void bannerHidesHouseAdButtonAndInterstitialShows() {
		int shown = interstitialsShown();
		ItemListActivity lessons = openPack(1);
		// A loaded banner hides the house-ad button.
		assertEquals(View.GONE, lessons.adButton.getVisibility());
		// Opening the lesson list shows one interstitial on its own.
		assertEquals(shown + 1, interstitialsShown());
		lessons.adButton.performClick();
		assertEquals(shown + 2, interstitialsShown());
		ExamActivity exam = openLesson(lessons, 0);
		exam.finishExam();
		ExamResultActivity result = start(ExamResultActivity.class, next(exam));
		assertEquals(View.GONE, result.adButton.getVisibility());
		result.adButton.performClick();
		// Two more are logged between finishing the exam and clicking the result screen's button.
		assertEquals(shown + 4, interstitialsShown());
	}
}
