/*
 * Result screen button handler that hands control to the activity's goToItemList.
 */
package norbevan.pro;

import android.view.View;

class ResultButtonListener implements View.OnClickListener {
	final ExamResultActivity activity;

	ResultButtonListener(ExamResultActivity resultActivity) {
		activity = resultActivity;
	}

	public void onClick(View view) {
		activity.goToItemList();
	}
}
