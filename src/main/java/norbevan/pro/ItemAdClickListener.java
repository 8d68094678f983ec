/*
 * Forwards the click to ItemListActivity.showInterstitial, which decides whether anything is
 * shown; no load check happens here.
 */
package norbevan.pro;

import android.view.View;

/**
 * The house-ad button of the lesson list shows the interstitial.
 */
class ItemAdClickListener implements View.OnClickListener {
	final ItemListActivity activity;

	ItemAdClickListener(ItemListActivity itemListActivity) {
		activity = itemListActivity;
	}

	public void onClick(View view) {
		activity.showInterstitial();
	}
}
