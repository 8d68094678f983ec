/*
 * Forwards a check on the first option to the exam page as answer index 0; unchecks are ignored.
 */
package norbevan.pro;

import android.widget.CompoundButton;

class OptionListener1 implements CompoundButton.OnCheckedChangeListener {
    final ExamPage page;
    
    OptionListener1(ExamPage examPage) {
		page = examPage;
	}
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked)
			page.selectAnswer(0);
	}
}
