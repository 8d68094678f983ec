/*
 * Forwards a check on the third option to the exam page as answer index 2; unchecks are ignored.
 */
package norbevan.pro;

import android.widget.CompoundButton;

class OptionListener3 implements CompoundButton.OnCheckedChangeListener {
    final ExamPage page;
    
	OptionListener3(ExamPage examPage) {
		page = examPage;
	}

	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked)
			page.selectAnswer(2);
	}
}
