/*
 * Next button handler that moves the exam pager forward one page and, on the last page, asks to
 * confirm exit instead.
 */
package norbevan.pro;

import android.view.View;

class NextClickListener implements View.OnClickListener {
	final ExamActivity activity;

	NextClickListener(ExamActivity examActivity) {
		activity = examActivity;
	}

	public void onClick(View view) {
		// On the last page, for example index 9 with questionCount 10, this asks for confirmation
		// instead of advancing.
		if (activity.viewPager.getCurrentItem() >= ExamActivity.questionCount - 1) {
			activity.confirmExit();
		} else {
			activity.viewPager.setCurrentItem(1 + activity.viewPager
					.getCurrentItem());
		}
	}
}
