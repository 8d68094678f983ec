/*
 * Turns getItem fragments into pager pages and removes the pages that leave the pager. Two lists
 * are indexed by page position: fragments holds the live pages and savedState holds the state of
 * removed ones. instantiateItem and destroyItem queue adds and removes on one lazily opened
 * transaction, which finishUpdate commits and executes. saveState and restoreState write both
 * lists to a Bundle and read them back, so a position must mean the same page across a restore.
 * Both lists grow with null padding, and only restoreState clears them.
 */
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Keeps only the live fragments, in fragments by position. Removed pages are destroyed, but their
 * saved state stays in savedState by position and is handed back when the page is rebuilt.
 */
public abstract class FragmentStatePagerAdapter
  extends PagerAdapter
{
  private static final boolean DEBUG = false;
  private static final String TAG = "FragmentStatePagerAdapter";
  private FragmentTransaction curTransaction = null;
  /**
   * The index is the page position; an entry is null where no live fragment exists.
   */
  private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
  private final FragmentManager fragmentManager;
  private Fragment currentPrimaryItem = null;
  /**
   * The index is the page position. An entry stays after its page is rebuilt and is overwritten
   * the next time that page is destroyed.
   */
  private ArrayList<Fragment.SavedState> savedState = new ArrayList<Fragment.SavedState>();
  
  public FragmentStatePagerAdapter(FragmentManager fragmentManager)
  {
    this.fragmentManager = fragmentManager;
  }
  
  public abstract Fragment getItem(int position);
  
  @Override
  public void restoreState(Parcelable state, ClassLoader loader)
  {
    // Bundle layout: "states" holds the saved-state array, and "f" plus a position holds each live
    // fragment, e.g. "f3" for position 3.
    if (state != null)
    {
      Bundle bundle = (Bundle)state;
      // Lets the SavedState and fragment entries be unpacked with the app's own classes.
      bundle.setClassLoader(loader);
      Parcelable[] states = bundle.getParcelableArray("states");
      // Restoring replaces everything held before, even when the bundle has no "states" array.
      savedState.clear();
      fragments.clear();
      if (states != null) {
        for (int j = 0; j < states.length; j++) {
          savedState.add((Fragment.SavedState)states[j]);
        }
      }
      for (String key : bundle.keySet())
      {
        if (key.startsWith("f"))
        {
          // Any other key that starts with "f" must be followed only by digits, or parseInt throws
          // NumberFormatException.
          int index = Integer.parseInt(key.substring(1));
          // Looks up the fragment that putFragment stored under this key when state was saved.
          Fragment fragment = fragmentManager.getFragment(bundle, key);
          if (fragment != null)
          {
            // Pads with nulls so set(index, ...) cannot go past the end of the list.
            while (fragments.size() <= index) {
              fragments.add(null);
            }
            // Restored pages start with their menu hidden, and setPrimaryItem shows the current
            // page's menu again.
            FragmentCompat.setMenuVisibility(fragment, false);
            fragments.set(index, fragment);
          }
          else
          {
            // A key with no matching fragment is only logged, and its position stays empty.
            Log.w(TAG, "Bad fragment at key " + key);
          }
        }
      }
    }
  }
  
  @Override
  public Parcelable saveState()
  {
    // Returns null when there is neither saved state nor a live fragment.
    Bundle state = null;
    if (savedState.size() > 0)
    {
      state = new Bundle();
      // For example, with states at positions 0 and 2 and null at 1, the array has three slots and
      // keeps the null in slot 1.
      Fragment.SavedState[] states = new Fragment.SavedState[savedState.size()];
      savedState.toArray(states);
      state.putParcelableArray("states", states);
    }
    for (int i = 0; i < fragments.size(); i++)
    {
      Fragment fragment = fragments.get(i);
      if (fragment != null)
      {
        if (state == null) {
          // The bundle is created only once the first live fragment needs a slot.
          state = new Bundle();
        }
        String key = "f" + i;
        // A live fragment at position 4 is stored under "f4", which restoreState parses back to
        // index 4.
        fragmentManager.putFragment(state, key, fragment);
      }
    }
    return state;
  }
  
  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    Fragment fragment;
    // A live fragment for this position is returned without opening a transaction.
    if (fragments.size() > position)
    {
      fragment = fragments.get(position);
      if (fragment != null) {
        // The stored fragment is reused, so getItem runs only for positions that have no live
        // fragment.
        return fragment;
      }
    }
    if (curTransaction == null) {
      curTransaction = fragmentManager.beginTransaction();
    }
    fragment = getItem(position);
    // Saved state has to be set before the fragment is added, so it starts from the state it had
    // when it was destroyed.
    if (savedState.size() > position)
    {
      Fragment.SavedState fragmentState = savedState.get(position);
      // A null entry, left by padding, means the page starts without saved state.
      if (fragmentState != null) {
        fragment.setInitialSavedState(fragmentState);
      }
    }
    // For example, with fragments of size 2 and position 4, three nulls are added to reach size 5,
    // and then slot 4 is set.
    while (fragments.size() <= position) {
      fragments.add(null);
    }
    // Every new page starts with its menu hidden until setPrimaryItem picks the primary one.
    FragmentCompat.setMenuVisibility(fragment, false);
    fragments.set(position, fragment);
    // Added without a tag; the position is tracked only through fragments.
    curTransaction.add(container.getId(), fragment);
    return fragment;
  }
  
  @Override
  public void startUpdate(ViewGroup container) {}
  
  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    Fragment fragment = (Fragment)object;
    if (curTransaction == null) {
      curTransaction = fragmentManager.beginTransaction();
    }
    // The padding keeps set(position, ...) in range when a page beyond the current list length is
    // destroyed for the first time.
    while (savedState.size() <= position) {
      savedState.add(null);
    }
    // State is saved before removal, since remove destroys the fragment.
    savedState.set(position, fragmentManager.saveFragmentInstanceState(fragment));
    // Assumes that instantiateItem or restoreState has already grown fragments to this position; a
    // shorter list throws IndexOutOfBoundsException.
    fragments.set(position, null);
    curTransaction.remove(fragment);
  }
  
  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    return ((Fragment)object).getView() == view;
  }
  
  @Override
  public void finishUpdate(ViewGroup container)
  {
    if (curTransaction != null)
    {
      // commitAllowingStateLoss does not throw when the activity state is already saved.
      // executePendingTransactions then runs the commit at once.
      curTransaction.commitAllowingStateLoss();
      curTransaction = null;
      fragmentManager.executePendingTransactions();
    }
  }
  
  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object)
  {
    Fragment fragment = (Fragment)object;
    // Only menu visibility follows the primary page; this class never sets the user-visible hint.
    if (fragment != currentPrimaryItem)
    {
      if (currentPrimaryItem != null) {
        FragmentCompat.setMenuVisibility(currentPrimaryItem, false);
      }
      if (fragment != null) {
        FragmentCompat.setMenuVisibility(fragment, true);
      }
      currentPrimaryItem = fragment;
    }
  }
}
