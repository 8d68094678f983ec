/*
 * When an ad finishes loading, hides the item list's ad button with visibility 8, which is
 * View.GONE.
 */
package norbevan.pro;

import com.google.android.gms.ads.AdListener;

class ItemListHideAdListener extends AdListener {
	final ItemListActivity activity;

	ItemListHideAdListener(ItemListActivity itemListActivity) {
		activity = itemListActivity;
	}

	public void onAdLoaded() {
		activity.adButton.setVisibility(8);
	}
}
