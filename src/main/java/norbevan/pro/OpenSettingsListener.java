/*
 * Opens the settings screen on top of the item list without finishing the list, so going back
 * returns to it.
 */
package norbevan.pro;

import android.content.Intent;
import android.view.View;

class OpenSettingsListener implements View.OnClickListener {
	final ItemListActivity activity;
	
	OpenSettingsListener(ItemListActivity itemListActivity) {
		activity = itemListActivity;
	}

	public void onClick(View view) {
		Intent i = new Intent(activity.context, SettingsActivity.class);
		activity.startActivity(i);
	}
}
