package android.support.v13.a;

import android.app.Fragment;

/**
 * Sets a page fragment's menu visibility and user-visible hint.
 */
class a_2
{
  static void a(Fragment paramFragment, boolean paramBoolean)
  {
    paramFragment.setMenuVisibility(paramBoolean);
  }
  
  static void b(Fragment paramFragment, boolean paramBoolean)
  {
    paramFragment.setUserVisibleHint(paramBoolean);
  }
}
