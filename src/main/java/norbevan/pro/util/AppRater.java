/*
 * Decides on each launch whether to show a rate dialog. It keeps a launch count, the first launch
 * time and a stop flag in a preferences file whose name and keys the caller supplies. Every setter
 * must run before appLaunched, because it reads the thresholds, texts and keys from fields that
 * start as null or zero. All three dialog buttons report back to onClick, which opens the store
 * and writes the stop flag.
 */
package norbevan.pro.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts launches and, once enough launches and days have passed, asks the user to rate the app,
 * unless "don't show" is stored.
 */
public class AppRater implements DialogInterface.OnClickListener {
	private final Context context;
	/**
	 * Measured in days since the first recorded launch.
	 */
	private int daysUntilPrompt;
	private int launchesUntilPrompt;
	private String title;
	private String message;
	private String rateText;
	private String laterText;
	private String noText;
	private String marketUrl;
	private String preferenceName;
	private String dontShowKey;
	private String launchCountKey;
	private String firstLaunchKey;

	public AppRater(Context context) {
		this.context = context;
	}

	public void setDaysUntilPrompt(int days) {
		daysUntilPrompt = days;
	}

	public void setLaunchesUntilPrompt(int launches) {
		launchesUntilPrompt = launches;
	}

	public void setDialogText(String title, String message, String rateText, String laterText, String noText) {
		this.title = title;
		this.message = message;
		this.rateText = rateText;
		this.laterText = laterText;
		this.noText = noText;
	}

	public void setMarketUrl(String url) {
		marketUrl = url;
	}

	public void setPreferenceKeys(String preferenceName, String dontShowKey, String launchCountKey,
			String firstLaunchKey) {
		this.preferenceName = preferenceName;
		this.dontShowKey = dontShowKey;
		this.launchCountKey = launchCountKey;
		this.firstLaunchKey = firstLaunchKey;
	}

	private SharedPreferences preferences() {
		return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
	}

	public void appLaunched() {
		SharedPreferences prefs = preferences();
		// Once the flag is set, launches are no longer counted.
		if (prefs.getBoolean(dontShowKey, false)) {
			return;
		}
		int launches = prefs.getInt(launchCountKey, 0) + 1;
		long now = System.currentTimeMillis();
		// The first call stores the current time as the first launch time, and later calls keep
		// that stored value.
		long firstLaunch = prefs.getLong(firstLaunchKey, now);
		// The count is saved before the check, so after "later" the threshold stays met and the
		// dialog shows again on every following launch.
		prefs.edit().putInt(launchCountKey, launches).putLong(firstLaunchKey, firstLaunch).commit();
		// For example, with 15 launches and 2 days, a stored count of 14 becomes 15, and a first
		// launch 3 days ago passes the day check, so the dialog shows. 24L makes the product a
		// long, so a large day count cannot overflow int.
		if (launches >= launchesUntilPrompt && now >= firstLaunch + daysUntilPrompt * 24L * 60 * 60 * 1000) {
			new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(rateText, this)
					.setNeutralButton(laterText, this).setNegativeButton(noText, this).show();
		}
	}

	// Rate opens the store page and, like no thanks, stops further prompts; later only closes.
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
		}
		if (which != DialogInterface.BUTTON_NEUTRAL) {
			preferences().edit().putBoolean(dontShowKey, true).commit();
		}
	}
}
