/*
 * Settings screen back button handler that closes the screen by finishing the settings activity.
 */
package norbevan.pro;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	BackClickListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	public void onClick(View view) {
		activity.finish();		
	}
}
