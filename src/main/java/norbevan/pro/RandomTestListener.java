/*
 * Keeps the random-test setting in step: each change updates AppState.randomTest and the saved
 * "RANDOM_TEST" preference together.
 */
package norbevan.pro;

import android.widget.CompoundButton;

import norbevan.pro.util.AppState;

class RandomTestListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsActivity activity;
	
	RandomTestListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	public void onCheckedChanged(CompoundButton button, boolean check) {
		AppState.randomTest = check;
		// The editor is created in SettingsActivity.onCreate, so that method must run before this
		// listener can fire.
		activity.editor.putBoolean("RANDOM_TEST", check);
        activity.editor.commit();
	}
}
