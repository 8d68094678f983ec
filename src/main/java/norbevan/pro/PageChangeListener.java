/*
 * Updates the exam's question counter and options menu whenever the pager settles on a new page.
 */
package norbevan.pro;

import android.support.v4.view.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final ExamActivity activity;

	PageChangeListener(ExamActivity examActivity) {
		activity = examActivity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.questionView
				.setText("Question " + (1 + activity.viewPager.getCurrentItem()) + "/10");
		// Makes the activity rebuild its options menu for the newly selected page.
		activity.invalidateOptionsMenu();
	}
}
