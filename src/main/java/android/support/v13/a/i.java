package android.support.v13.a;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ag;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Keeps only the live fragments, in h by position. Removed pages are destroyed, but their saved
 * state stays in g by position and is handed back when the page is rebuilt.
 */
public abstract class i
  extends ag
{
  private static final boolean d = false;
  private static final String c = "FragmentStatePagerAdapter";
  private FragmentTransaction f = null;
  private ArrayList h = new ArrayList();
  private final FragmentManager e;
  private Fragment i = null;
  private ArrayList g = new ArrayList();
  
  public i(FragmentManager paramFragmentManager)
  {
    e = paramFragmentManager;
  }
  
  public abstract Fragment a(int paramInt);
  
  @Override
  public void a(Parcelable paramParcelable, ClassLoader paramClassLoader)
  {
    // Bundle layout: "states" holds the saved-state array, and "f" plus a position holds each live
    // fragment, e.g. "f3" for position 3.
    if (paramParcelable != null)
    {
      Bundle localBundle = (Bundle)paramParcelable;
      localBundle.setClassLoader(paramClassLoader);
      Parcelable[] arrayOfParcelable = localBundle.getParcelableArray("states");
      // Restoring replaces everything held before, even when the bundle has no "states" array.
      g.clear();
      h.clear();
      if (arrayOfParcelable != null) {
        for (int j = 0; j < arrayOfParcelable.length; j++) {
          g.add((Fragment.SavedState)arrayOfParcelable[j]);
        }
      }
      for (String str : localBundle.keySet())
      {
        if (str.startsWith("f"))
        {
          int k = Integer.parseInt(str.substring(1));
          Fragment localFragment = e.getFragment(localBundle, str);
          if (localFragment != null)
          {
            // Pads with nulls so set(k, ...) cannot go past the end of the list.
            while (h.size() <= k) {
              h.add(null);
            }
            a_2.a(localFragment, false);
            h.set(k, localFragment);
          }
          else
          {
            // A key with no matching fragment is only logged, and its position stays empty.
            Log.w("FragmentStatePagerAdapter", "Bad fragment at key " + str);
          }
        }
      }
    }
  }
  
  @Override
  public Parcelable a()
  {
    // Returns null when there is neither saved state nor a live fragment.
    Object localObject = null;
    if (g.size() > 0)
    {
      localObject = new Bundle();
      Fragment.SavedState[] arrayOfSavedState = new Fragment.SavedState[g.size()];
      g.toArray(arrayOfSavedState);
      ((Bundle)localObject).putParcelableArray("states", arrayOfSavedState);
    }
    for (int i = 0; i < h.size(); i++)
    {
      Fragment localFragment = (Fragment)h.get(i);
      Bundle localBundle = (Bundle)localObject;
      if (localFragment != null)
      {
        localBundle = (Bundle)localObject;
        if (localObject == null) {
          // The bundle is created only once the first live fragment needs a slot.
          localBundle = new Bundle();
        }
        String str = "f" + i;
        e.putFragment(localBundle, str, localFragment);
      }
      localObject = localBundle;
    }
    return (Parcelable)localObject;
  }
  
  @Override
  public Object a(ViewGroup paramViewGroup, int paramInt)
  {
    Fragment localFragment;
    // A live fragment for this position is returned without opening a transaction.
    if (h.size() > paramInt)
    {
      localFragment = (Fragment)h.get(paramInt);
      if (localFragment != null) {
        return localFragment;
      }
    }
    if (f == null) {
      f = e.beginTransaction();
    }
    localFragment = a(paramInt);
    // Saved state has to be set before the fragment is added, so it starts from the state it had
    // when it was destroyed.
    if (g.size() > paramInt)
    {
      Fragment.SavedState localSavedState = (Fragment.SavedState)g.get(paramInt);
      if (localSavedState != null) {
        localFragment.setInitialSavedState(localSavedState);
      }
    }
    while (h.size() <= paramInt) {
      h.add(null);
    }
    a_2.a(localFragment, false);
    h.set(paramInt, localFragment);
    // Added without a tag; the position is tracked only through h.
    f.add(paramViewGroup.getId(), localFragment);
    return localFragment;
  }
  
  @Override
  public void a(ViewGroup paramViewGroup) {}
  
  @Override
  public void a(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    paramObject = (Fragment)paramObject;
    if (f == null) {
      f = e.beginTransaction();
    }
    while (g.size() <= paramInt) {
      g.add(null);
    }
    // State is saved before removal, since remove destroys the fragment.
    g.set(paramInt, e.saveFragmentInstanceState((Fragment)paramObject));
    h.set(paramInt, null);
    f.remove((Fragment)paramObject);
  }
  
  @Override
  public boolean a(View paramView, Object paramObject)
  {
    return ((Fragment)paramObject).getView() == paramView;
  }
  
  @Override
  public void b(ViewGroup paramViewGroup)
  {
    if (f != null)
    {
      // commitAllowingStateLoss does not throw when the activity state is already saved.
      // executePendingTransactions then runs the commit at once.
      f.commitAllowingStateLoss();
      f = null;
      e.executePendingTransactions();
    }
  }
  
  @Override
  public void b(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    Fragment localFragment = (Fragment)paramObject;
    if (localFragment != i)
    {
      if (i != null) {
        a_2.a(i, false);
      }
      if (localFragment != null) {
        a_2.a(localFragment, true);
      }
      i = localFragment;
    }
  }
}
