/*
 * Opens the exam for a tapped lesson and finishes the list screen. It first records the lesson
 * number in AppState and loads that lesson's questions.
 */
package norbevan.pro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import norbevan.pro.util.AppState;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final ItemListActivity activity;

	ItemClickListener(ItemListActivity itemListActivity) {
		activity = itemListActivity;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		PackItem item = (PackItem) activity.itemList.getItemAtPosition(position);
		AppState.lessonId = item.number;
		// Loading happens before startActivity, so the questions are in place before the exam
		// activity is started.
		AppState.loadQuestions(activity.groupId, activity.packId, item.number);
		Intent intent = new Intent(activity.context, ExamActivity.class);
		activity.startActivity(intent);
		// Finishing the list removes it from the back stack behind the exam.
		activity.finish();
	}
}
