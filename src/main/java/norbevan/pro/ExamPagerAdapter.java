/*
 * Supplies one ExamPage fragment per question to the exam's pager, built for its position. The
 * page count comes from ExamActivity.questionCount.
 */
package norbevan.pro;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

class ExamPagerAdapter extends FragmentStatePagerAdapter {
    final ExamActivity activity;
    
	public ExamPagerAdapter(ExamActivity examActivity,
			FragmentManager fm) {
		super(fm);
		this.activity = examActivity;
	}

	@Override
    public Fragment getItem(int position) {
        // Instantiates the fragment for the given page.
        return ExamPage.newInstance(position);
    }

    @Override
    public int getCount() {
        // Read from the static field on every call, so the pager's page count follows whatever
        // value that field holds at the time.
        return ExamActivity.questionCount;
    }
}
