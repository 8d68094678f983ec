/*
 * Forwards a check on the second option to the exam page as answer index 1; unchecks are ignored.
 */
package norbevan.pro;

import android.widget.CompoundButton;

class OptionListener2 implements CompoundButton.OnCheckedChangeListener {
    final ExamPage page;
    
	OptionListener2(ExamPage examPage) {
		page = examPage;
	}
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked)
			page.selectAnswer(1);
	}
}
