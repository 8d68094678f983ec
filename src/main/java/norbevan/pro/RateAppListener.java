/*
 * Builds the store address from the running package name, so each build opens its own page; the
 * test expects the id toeflgrammartest.pro.
 */
package norbevan.pro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's store page.
 */
class RateAppListener implements View.OnClickListener {
	final SettingsActivity activity;

	RateAppListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	public void onClick(View view) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
				+ activity.getPackageName())));
	}
}
