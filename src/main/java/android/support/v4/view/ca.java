package android.support.v4.view;

/**
 * ViewPager.SimpleOnPageChangeListener under its short name: a selected page is handed on to a(int).
 */
public class ca
  extends ViewPager.SimpleOnPageChangeListener
{
  public void a(int paramInt) {}
  
  public void onPageSelected(int paramInt)
  {
    a(paramInt);
  }
}
