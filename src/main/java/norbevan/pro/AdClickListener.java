/*
 * Click handler bound to one ExamResultActivity; a click before the ad has loaded is ignored, not
 * queued.
 */
package norbevan.pro;

import android.view.View;

/**
 * The house-ad button of the result screen shows the interstitial once it has loaded.
 */
class AdClickListener implements View.OnClickListener {
	final ExamResultActivity activity;

	AdClickListener(ExamResultActivity resultActivity) {
		activity = resultActivity;
	}

	public void onClick(View view) {
		if (activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		}
	}
}
