/*
 * Start screen. It sets up the rating prompt, loads the SQLCipher native libraries, initializes
 * AppState, and creates and opens the database, which is kept in AppState.database. It then lists
 * the packs, with a section header at each change of group title. Tapping a pack stores its ids
 * and name in AppState and in the intent extras and opens ItemListActivity.
 */
package norbevan.pro;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import norbevan.pro.util.AppState;
import norbevan.pro.util.AppRater;
import norbevan.pro.db.DatabaseHelper;
import norbevan.pro.content.GrammarEntry;

import toeflgrammartest.pro.R;

public class PackListActivity extends ListActivity {
	ArrayList rows = new ArrayList();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppRater appRater = new AppRater(this);
		appRater.setDaysUntilPrompt(2);
		appRater.setLaunchesUntilPrompt(15);
		appRater
				.setDialogText("Rate this app",
						"If you enjoy this app, please take a moment to rate this app. \nIt won't take more than a minute. \nThank you for your support!",
						"Rate now", "Later", "No, thanks");
		appRater.setMarketUrl("https://play.google.com/store/apps/details?id="
				+ getPackageName());
		appRater.setPreferenceKeys("app_rater", "flag_dont_show", "launch_count",
				"first_launch_time");
		appRater.appLaunched();

		// SQLCipher's native libraries must be loaded before any database is opened, so this comes
		// before openDatabase.
		SQLiteDatabase.loadLibs(this);
		AppState.init(this);

		DatabaseHelper databaseHelper = new DatabaseHelper(this);
		databaseHelper.createDatabase();
		databaseHelper.openDatabase();
		// Shared so that ItemListActivity and ExamActivity can query questions and answers.
		AppState.database = databaseHelper;

		String lastGroupTitle = null;
		List packs = databaseHelper.getPacks();

		// A section header is added whenever the group title changes
		for (int i = 0; i < packs.size(); i++) {
			GrammarEntry pack = (GrammarEntry) packs.get(i);
			String groupTitle = pack.groupTitle;
			String label;
			// The first pack of a group is labelled "(10 Lesson)" and the rest "(30 Lesson)".
			// Packs must come grouped by group title, or a repeated title gets a new header.
			if (lastGroupTitle != null && groupTitle.equals(lastGroupTitle)) {
				label = "(30 Lesson)";
			} else {
				rows.add(new SectionItem(groupTitle.toUpperCase()));
				label = "(10 Lesson)";
			}
			rows.add(new PackItemRow(pack.groupId,
					pack.packId, pack.packName, label));
			lastGroupTitle = groupTitle;
		}
		setListAdapter(new PackListAdapter(this, rows));
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	protected void onListItemClick(ListView listView, View view,
			int position, long id) {
		// Header rows are ignored; only non-section rows are cast to PackItemRow.
		if (!((ListItem) this.rows.get(position)).isSection()) {
			PackItemRow row = (PackItemRow) this.rows.get(position);
			Intent intent = new Intent(this, ItemListActivity.class);
			intent.putExtra("SaveGroupID", row.groupId);
			intent.putExtra("SavePackID", row.packId);
			intent.putExtra("SaveItemName", row.itemName);
			// ItemListActivity reads these AppState fields, not the intent extras, so they must be
			// set before it starts.
			AppState.groupId = row.groupId;
			AppState.packId = row.packId;
			AppState.itemName = row.itemName;
			startActivity(intent);
		}
		super.onListItemClick(listView, view, position, id);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
