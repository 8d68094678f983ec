/*
 * Shows the outcome of a finished exam. It lists AppState.examQuestions through ExamResultAdapter
 * and shows the correct count and time from AppState. It also saves a score line to the "myPrefs"
 * preferences under AppState.scoreKey. A banner is loaded, plus an interstitial when AppState
 * enables it. The back key opens a fresh lesson list.
 */
package norbevan.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import norbevan.pro.util.AppState;

import toeflgrammartest.pro.R;

public class ExamResultActivity extends Activity {
	ListView resultList;
	AdView adView;
	
	String packId;
	String groupId;

	Context context;
	ArrayList items = new ArrayList();
	ImageButton adButton;
	InterstitialAd interstitialAd;

	void goToItemList() {
		// Starts a new lesson list and finishes this screen, so the result is not kept on the back
		// stack.
		Intent intent = new Intent(this.context, ItemListActivity.class);
		startActivity(intent);
		finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exam_result);

		context = this;
		
		adButton = (ImageButton) findViewById(R.id.myAdView);
		adButton.setVisibility(View.VISIBLE);
		adButton.setOnClickListener(new AdClickListener(this));

		((TextView) findViewById(R.id.textTitleBarItem))
				.setText("Result Test Lesson " + AppState.lessonId);

		adView = ((AdView) findViewById(R.id.adViewExamResult));
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new HideAdListener(this));

		// interstitialAd is only assigned inside this branch and stays null otherwise.
		if (AppState.isInterstitialEnabled()) {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getResources().getString(
					R.string.ad_unit_id_stitial));
			interstitialAd.loadAd(new AdRequest.Builder().build());
			interstitialAd.setAdListener(new ShowAdListener(this));
		}
		
		ExamResultAdapter adapter = new ExamResultAdapter(this, AppState.examQuestions);
		this.resultList = ((ListView) findViewById(R.id.listResultView));
		this.resultList.getMaxScrollAmount();
		this.resultList.setAdapter(adapter);

		TextView textView = (TextView) findViewById(R.id.textTimeAnswer);
		// The denominator is written as 10 rather than taken from the number of questions; 7
		// correct gives "7/10".
		String score = String.valueOf(AppState.correctCount) + "/10";
		String scoreLine = "Last score: " + score + " -  Time: "
				+ AppState.examTime;

		// ItemListActivity reads this same "myPrefs" file and shows the stored text, e.g.
		// "Last score: 7/10 -  Time: 2:05", as the lesson subtitle.
		SharedPreferences.Editor editor = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
				.edit();
		editor.putString(AppState.scoreKey, scoreLine);
		// commit writes synchronously, so the score is stored before the lesson list reads it.
		editor.commit();

		textView.setText("(Correct: " + score + " -  Time: " + AppState.examTime
				+ ")");

		((ImageButton) findViewById(R.id.buttonHomeItem))
				.setOnClickListener(new ResultButtonListener(this));
	}

	/**
	 * Returns true without inflating any menu items.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens a new lesson list instead of returning through the back stack; the event is
		// still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			goToItemList();
		return super.onKeyDown(keyCode, event);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
