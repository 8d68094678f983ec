/*
 * Submit button handler that asks for confirmation through confirmExit rather than ending the exam
 * directly.
 */
package norbevan.pro;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final ExamActivity activity;

	SubmitClickListener(ExamActivity examActivity) {
		activity = examActivity;
	}

	public void onClick(View view) {
		activity.confirmExit();
	}
}
