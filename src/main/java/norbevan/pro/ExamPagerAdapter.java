package norbevan.pro;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.a.i;

/**
 * Builds one ExamPage per question position.
 */
class ExamPagerAdapter extends i {
    final ExamActivity activity;
    
	public ExamPagerAdapter(ExamActivity examActivity,
			FragmentManager fm) {
		super(fm);
		this.activity = examActivity;
	}

	@Override
    public Fragment a(int position) {
        // Instantiates the fragment for the given page.
        return ExamPage.newInstance(position);
    }

    @Override
    public int b() {
        // Uses the same bound NextClickListener uses to find the last page.
        return ExamActivity.questionCount;
    }
}
