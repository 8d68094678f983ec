/*
 * Routes an on-screen button to the item list's onBackPressed, so it acts like the system back
 * key.
 */
package norbevan.pro;

import android.view.View;

class BackPressListener implements View.OnClickListener {
	final ItemListActivity activity;

	BackPressListener(ItemListActivity itemListActivity) {
		activity = itemListActivity;
	}

	public void onClick(View view) {
		activity.onBackPressed();
	}
}
