package android.support.v13.a;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Parcelable;
import android.support.v4.view.ag;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter that keeps every page fragment it has created in the fragment manager. Pages
 * leaving the pager are only detached, so they keep their instance and come back under the same
 * tag.
 */
public abstract class h
  extends ag
{
  private static final boolean d = false;
  private static final String c = "FragmentPagerAdapter";
  private FragmentTransaction f = null;
  private Fragment g = null;
  private final FragmentManager e;
  
  public h(FragmentManager paramFragmentManager)
  {
    e = paramFragmentManager;
  }
  
  // Tag under which a page fragment is kept in the fragment manager
  private static String a(int paramInt, long paramLong)
  {
    return "android:switcher:" + paramInt + ":" + paramLong;
  }
  
  public abstract Fragment a(int paramInt);
  
  /**
   * The id is part of the fragment tag, so pages whose position can change need a stable id here.
   * Otherwise the wrong fragment is reattached.
   */
  public long b(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public void a(Parcelable paramParcelable, ClassLoader paramClassLoader) {}
  
  @Override
  public Parcelable a()
  {
    return null;
  }
  
  @Override
  public Object a(ViewGroup paramViewGroup, int paramInt)
  {
    // One transaction is opened lazily and shared by all calls until b(ViewGroup) commits it.
    if (f == null) {
      f = e.beginTransaction();
    }
    long l = b(paramInt);
    String str = a(paramViewGroup.getId(), l);
    // A fragment detached earlier under this container id and item id is reattached. Only when
    // none exists is a new one built by a(int).
    Fragment localFragment = e.findFragmentByTag(str);
    if (localFragment != null)
    {
      f.attach(localFragment);
    }
    else
    {
      localFragment = a(paramInt);
      f.add(paramViewGroup.getId(), localFragment, a(paramViewGroup.getId(), l));
    }
    // Every page other than the current primary one is passed false here. b(ViewGroup, int,
    // Object) passes true for the primary page.
    if (localFragment != g)
    {
      a_2.a(localFragment, false);
      a_2.b(localFragment, false);
    }
    return localFragment;
  }
  
  @Override
  public void a(ViewGroup paramViewGroup) {}
  
  @Override
  public void a(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    if (f == null) {
      f = e.beginTransaction();
    }
    // Detach keeps the fragment and its tag in the manager, so a later a(ViewGroup, int) finds it
    // again.
    f.detach((Fragment)paramObject);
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
      f.commitAllowingStateLoss();
      // Cleared before executing, so the next call opens a new transaction.
      f = null;
      e.executePendingTransactions();
    }
  }
  
  @Override
  public void b(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    Fragment localFragment = (Fragment)paramObject;
    if (localFragment != g)
    {
      if (g != null)
      {
        a_2.a(g, false);
        a_2.b(g, false);
      }
      if (localFragment != null)
      {
        a_2.a(localFragment, true);
        a_2.b(localFragment, true);
      }
      g = localFragment;
    }
  }
}
