/*
 * Dialog button handler that ends the exam through finishExam, the same call the exam timer makes
 * when it runs out.
 */
package norbevan.pro;

import android.content.DialogInterface;

class ConfirmListener implements DialogInterface.OnClickListener {
	final ExamActivity activity;

	ConfirmListener(ExamActivity examActivity) {
		activity = examActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finishExam();
	}
}
