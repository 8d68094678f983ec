/*
 * When an ad finishes loading, hides the result screen's ad button with visibility 8, which is
 * View.GONE.
 */
package norbevan.pro;

import com.google.android.gms.ads.AdListener;

class HideAdListener extends AdListener {
	final ExamResultActivity activity;

	HideAdListener(ExamResultActivity resultActivity) {
		activity = resultActivity;
	}

	public void onAdLoaded() {
		activity.adButton.setVisibility(8);
	}
}
