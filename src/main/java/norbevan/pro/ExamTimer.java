/*
 * Exam countdown. On each tick it writes the remaining time as m:ss to the activity's time view,
 * and it ends the exam through finishExam when the count reaches zero.
 */
package norbevan.pro;

import android.os.CountDownTimer;

import norbevan.pro.util.AppState;

class ExamTimer extends CountDownTimer {
	final ExamActivity activity;

	ExamTimer(ExamActivity examActivity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity = examActivity;
	}

	public void onFinish() {
		activity.finishExam();
	}

	public void onTick(long millisUntilFinished) {
		// For example, 125000 ms gives 125 s, then 2 minutes and 5 seconds, shown as "2:05"
		// because %02d pads the seconds. The text is also kept in AppState.timeText.
		int seconds = (int) (millisUntilFinished / 1000L);
		int minutes = seconds / 60;
		seconds -= minutes * 60;
		AppState.timeText = (minutes + ":" + String.format("%02d", seconds));
		activity.timeView.setText(AppState.timeText);
	}
}
