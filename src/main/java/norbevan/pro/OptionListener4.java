/*
 * Forwards a check on the fourth option to the exam page as answer index 3; unchecks are ignored.
 */
package norbevan.pro;

import android.widget.CompoundButton;

class OptionListener4 implements CompoundButton.OnCheckedChangeListener {
    final ExamPage page;
    
	OptionListener4(ExamPage examPage) {
		page = examPage;
	}
	
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked)
			page.selectAnswer(3);
	}
}
