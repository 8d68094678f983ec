/*
 * Shows the item list's interstitial ad as soon as it has finished loading.
 */
package norbevan.pro;

import com.google.android.gms.ads.AdListener;

class ItemListShowAdListener extends AdListener {
	final ItemListActivity activity;

	ItemListShowAdListener(ItemListActivity itemListActivity) {
		activity = itemListActivity;
	}

	public void onAdLoaded() {
		activity.interstitialAd.show();
	}
}
