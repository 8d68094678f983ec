/*
 * Shows the result screen's interstitial ad as soon as it has finished loading.
 */
package norbevan.pro;

import com.google.android.gms.ads.AdListener;

class ShowAdListener extends AdListener {
	final ExamResultActivity activity;

	ShowAdListener(ExamResultActivity resultActivity) {
		activity = resultActivity;
	}

	public void onAdLoaded() {
		activity.interstitialAd.show();
	}
}
