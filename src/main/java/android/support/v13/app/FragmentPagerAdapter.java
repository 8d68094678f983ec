/*
 * Turns the fragments that getItem supplies into pager pages. Every add, attach and detach of one
 * pager update goes into a single transaction. instantiateItem and destroyItem open that
 * transaction lazily and share it through curTransaction, and finishUpdate commits and runs it.
 * Changes stay pending until finishUpdate is called. currentPrimaryItem ties instantiateItem to
 * setPrimaryItem, so only one page has its menu shown and is marked visible to the user. saveState
 * writes nothing, because the fragment manager itself keeps the detached fragments.
 */
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter that keeps every page fragment it has created in the fragment manager. Pages
 * leaving the pager are only detached, so they keep their instance and come back under the same
 * tag.
 */
public abstract class FragmentPagerAdapter
  extends PagerAdapter
{
  private static final boolean DEBUG = false;
  private static final String TAG = "FragmentPagerAdapter";
  private FragmentTransaction curTransaction = null;
  /**
   * The page last marked primary; it is null until setPrimaryItem first receives a page.
   */
  private Fragment currentPrimaryItem = null;
  private final FragmentManager fragmentManager;
  
  public FragmentPagerAdapter(FragmentManager fragmentManager)
  {
    this.fragmentManager = fragmentManager;
  }
  
  // Tag under which a page fragment is kept in the fragment manager
  private static String makeFragmentName(int viewId, long id)
  {
    // For container id 5 and item id 2 this gives "android:switcher:5:2", so the same item id in
    // two pagers with different container ids gets two different tags.
    return "android:switcher:" + viewId + ":" + id;
  }
  
  public abstract Fragment getItem(int position);
  
  /**
   * The id is part of the fragment tag, so pages whose position can change need a stable id here.
   * Otherwise the wrong fragment is reattached.
   */
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {}
  
  @Override
  public Parcelable saveState()
  {
    return null;
  }
  
  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    // One transaction is opened lazily and shared by all calls until finishUpdate commits it.
    if (curTransaction == null) {
      curTransaction = fragmentManager.beginTransaction();
    }
    long itemId = getItemId(position);
    String name = makeFragmentName(container.getId(), itemId);
    // A fragment detached earlier under this container id and item id is reattached. Only when
    // none exists is a new one built by getItem.
    Fragment fragment = fragmentManager.findFragmentByTag(name);
    if (fragment != null)
    {
      curTransaction.attach(fragment);
    }
    else
    {
      fragment = getItem(position);
      curTransaction.add(container.getId(), fragment, name);
    }
    // Every page other than the current primary one is passed false here. setPrimaryItem passes
    // true for the primary page.
    if (fragment != currentPrimaryItem)
    {
      FragmentCompat.setMenuVisibility(fragment, false);
      FragmentCompat.setUserVisibleHint(fragment, false);
    }
    return fragment;
  }
  
  @Override
  public void startUpdate(ViewGroup container) {}
  
  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    if (curTransaction == null) {
      curTransaction = fragmentManager.beginTransaction();
    }
    // Detach keeps the fragment and its tag in the manager, so a later instantiateItem finds it
    // again.
    curTransaction.detach((Fragment)object);
  }
  
  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    // Matches by identity with the fragment's own view, which exists only after finishUpdate has
    // executed the transaction that adds or attaches it.
    return ((Fragment)object).getView() == view;
  }
  
  @Override
  public void finishUpdate(ViewGroup container)
  {
    if (curTransaction != null)
    {
      curTransaction.commitAllowingStateLoss();
      // Cleared before executing, so the next call opens a new transaction.
      curTransaction = null;
      // Running the commit at once gives new pages their views in the same pass, instead of on a
      // later pass of the main thread.
      fragmentManager.executePendingTransactions();
    }
  }
  
  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object)
  {
    Fragment fragment = (Fragment)object;
    // Repeated calls with the same page change nothing, so the flags are only touched when the
    // primary page really changes.
    if (fragment != currentPrimaryItem)
    {
      // The old primary page is cleared before the new one is set, so at most one page shows its
      // menu.
      if (currentPrimaryItem != null)
      {
        FragmentCompat.setMenuVisibility(currentPrimaryItem, false);
        FragmentCompat.setUserVisibleHint(currentPrimaryItem, false);
      }
      // A null object clears the primary page without marking another one.
      if (fragment != null)
      {
        FragmentCompat.setMenuVisibility(fragment, true);
        FragmentCompat.setUserVisibleHint(fragment, true);
      }
      currentPrimaryItem = fragment;
    }
  }
}
