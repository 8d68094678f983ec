/*
 * Previous button handler that moves the exam pager back one page; ViewPager clamps index -1 to 0
 * on the first page.
 */
package norbevan.pro;

import android.view.View;

class PrevClickListener implements View.OnClickListener {
	final ExamActivity activity;

	PrevClickListener(ExamActivity examActivity) {
		activity = examActivity;
	}

	public void onClick(View view) {
		activity.viewPager.setCurrentItem(-1 + activity.viewPager
				.getCurrentItem());
	}
}
