/*
 * Passes menu visibility and the user-visible hint straight through to the platform Fragment, for
 * both pager adapters in this package.
 */
package android.support.v13.app;

import android.app.Fragment;

/**
 * Sets a page fragment's menu visibility and user-visible hint.
 */
class FragmentCompat
{
  static void setMenuVisibility(Fragment fragment, boolean menuVisible)
  {
    fragment.setMenuVisibility(menuVisible);
  }
  
  static void setUserVisibleHint(Fragment fragment, boolean isVisibleToUser)
  {
    fragment.setUserVisibleHint(isVisibleToUser);
  }
}
