/*
 * Lists the lessons of the selected pack. onCreate copies AppState.groupId and packId, loads that
 * pack's questions from AppState.database into AppState.packQuestions, and calls loadItems.
 * loadItems adds a row each time the lesson changes, gives each row its saved score as subtitle,
 * and attaches the adapter and click listener. A banner is loaded, plus an interstitial when
 * AppState enables it.
 */
package norbevan.pro;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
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
import norbevan.pro.content.GrammarSection;

import toeflgrammartest.pro.R;

public class ItemListActivity extends Activity {
	ListView itemList;
	AdView adView;
	String packId;
	String groupId;
	Context context;
	ArrayList rows = new ArrayList();
	ImageButton adButton;
	InterstitialAd interstitialAd;

	public void showInterstitial() {
		// interstitialAd is only assigned when AppState.isInterstitialEnabled() was true in
		// onCreate; this method depends on that.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	// Adds one row per lesson with the last score saved for it
	void loadItems() {
		String lastLesson = "";
		// The loop has no condition and leaves only through the return, so the adapter is attached
		// after every question has been seen. An empty packQuestions gives an adapter with no
		// rows.
		for (int i = 0;; i++) {
			if (i >= AppState.packQuestions.size()) {
				LessonAdapter adapter = new LessonAdapter(this,
						rows);
				itemList = ((ListView) findViewById(R.id.listItemView));
				itemList.getMaxScrollAmount();
				itemList.setAdapter(adapter);
				itemList.setOnItemClickListener(new ItemClickListener(this));
				return;
			}
			PackItem item = new PackItem();
			GrammarSection section = (GrammarSection) AppState.packQuestions.get(i);
			// A row is added only when the lesson differs from the one before, so questions must
			// be ordered by lesson. For example, lessons 1, 1, 2, 1 give rows 1, 2, 1.
			if (!section.lesson.equals(lastLesson)) {
				item.number = section.lesson;
				// The default text is shown for a lesson with no saved score.
				item.subtitle = getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
						.getString(
								AppState.makeScoreKey(groupId, packId, section.lesson),
								"Last score: 0/10 - Time: 0:00");
				rows.add(item);
			}
			lastLesson = section.lesson;
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_list_item);
		context = this;
		adButton = (ImageButton) findViewById(R.id.myAdView);

		adButton.setVisibility(View.VISIBLE);
		adButton.setOnClickListener(new ItemAdClickListener(this));

		((TextView) findViewById(R.id.textTitleBarItem))
				.setText(AppState.itemName);
		((ImageButton) findViewById(R.id.buttonSetting))
				.setOnClickListener(new OpenSettingsListener(this));

		adView = (AdView) findViewById(R.id.adViewListItem);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new ItemListHideAdListener(
				this));

		if (AppState.isInterstitialEnabled()) {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getResources().getString(
					R.string.ad_unit_id_stitial));
			interstitialAd.loadAd(new AdRequest.Builder().build());
			interstitialAd.setAdListener(new ItemListShowAdListener(this));
		}

		// These are copied before loadItems, which uses them to build each score key.
		groupId = AppState.groupId;
		packId = AppState.packId;
		// Replaces the shared question list that ExamActivity later filters by lesson.
		AppState.packQuestions = AppState.database.getQuestions(groupId, packId);

		loadItems();

		((ImageButton) findViewById(R.id.buttonBackItem))
				.setOnClickListener(new BackPressListener(this));
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
