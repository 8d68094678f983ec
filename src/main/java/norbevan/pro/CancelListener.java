/*
 * Dialog button handler that only cancels the dialog, without calling finishExam on the exam
 * activity.
 */
package norbevan.pro;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
	final ExamActivity activity;

	CancelListener(ExamActivity examActivity) {
		activity = examActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
