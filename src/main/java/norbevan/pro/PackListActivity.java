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

/**
 * First screen: sets up the database and AppState, then lists packs under a header for each group.
 */
public class PackListActivity extends ListActivity {
	ArrayList rows = new ArrayList();

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		AppRater localAppRater = new AppRater(this);
		localAppRater.setDaysUntilPrompt(2);
		localAppRater.setLaunchesUntilPrompt(15);
		localAppRater
				.setDialogText("Rate this app",
						"If you enjoy this app, please take a moment to rate this app. \nIt won't take more than a minute. \nThank you for your support!",
						"Rate now", "Later", "No, thanks");
		localAppRater.setMarketUrl("https://play.google.com/store/apps/details?id="
				+ getPackageName());
		localAppRater.setPreferenceKeys("app_rater", "flag_dont_show", "launch_count",
				"first_launch_time");
		localAppRater.appLaunched();

		// SQLCipher native libraries have to be loaded before any database is opened, so this
		// comes before DatabaseHelper.
		SQLiteDatabase.loadLibs(this);
		AppState.init(this);

		DatabaseHelper localDatabaseHelper = new DatabaseHelper(this);
		localDatabaseHelper.createDatabase();
		localDatabaseHelper.openDatabase();
		// Shared globally; the other screens query through AppState.database.
		AppState.database = localDatabaseHelper;

		String lastGroupTitle = null;
		List packs = localDatabaseHelper.getPacks();

		// A section header is added whenever the group title changes
		for (int i = 0; i < packs.size(); i++) {
			GrammarEntry localGrammarEntry = (GrammarEntry) packs.get(i);
			String groupTitle = localGrammarEntry.groupTitle;
			String label;
			// The first pack of a group is labelled "(10 Lesson)" and the rest "(30 Lesson)".
			// Packs must come grouped by group title, or a repeated title gets a new header.
			if (lastGroupTitle != null && groupTitle.equals(lastGroupTitle)) {
				label = "(30 Lesson)";
			} else {
				rows.add(new SectionItem(groupTitle.toUpperCase()));
				label = "(10 Lesson)";
			}
			rows.add(new PackItemRow(localGrammarEntry.groupId,
					localGrammarEntry.packId, localGrammarEntry.packName, label));
			lastGroupTitle = groupTitle;
		}
		setListAdapter(new PackListAdapter(this, rows));
	}

	public boolean onCreateOptionsMenu(Menu paramMenu) {
		return true;
	}

	protected void onListItemClick(ListView paramListView, View paramView,
			int paramInt, long paramLong) {
		// Header rows share positions with pack rows, so clicks on headers are ignored.
		if (!((ListItem) this.rows.get(paramInt)).isSection()) {
			PackItemRow localPackItemRow = (PackItemRow) this.rows.get(paramInt);
			Intent localIntent = new Intent(this, ItemListActivity.class);
			localIntent.putExtra("SaveGroupID", localPackItemRow.groupId);
			localIntent.putExtra("SavePackID", localPackItemRow.packId);
			localIntent.putExtra("SaveItemName", localPackItemRow.itemName);
			// ItemListActivity reads these AppState fields, not the extras.
			AppState.groupId = localPackItemRow.groupId;
			AppState.packId = localPackItemRow.packId;
			AppState.itemName = localPackItemRow.itemName;
			startActivity(localIntent);
		}
		super.onListItemClick(paramListView, paramView, paramInt, paramLong);
	}

	public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
		if (paramMenuItem.getItemId() == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(paramMenuItem);
	}
}
