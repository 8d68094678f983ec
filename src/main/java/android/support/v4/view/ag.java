package android.support.v4.view;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * PagerAdapter under its short name: each PagerAdapter method hands on to its short-named twin,
 * which the pager adapters override.
 */
public abstract class ag
  extends PagerAdapter
{
  public abstract int b();
  
  public abstract void a(ViewGroup paramViewGroup);
  
  public abstract Object a(ViewGroup paramViewGroup, int paramInt);
  
  public abstract void a(ViewGroup paramViewGroup, int paramInt, Object paramObject);
  
  public abstract void b(ViewGroup paramViewGroup, int paramInt, Object paramObject);
  
  public abstract void b(ViewGroup paramViewGroup);
  
  public abstract boolean a(View paramView, Object paramObject);
  
  public abstract Parcelable a();
  
  public abstract void a(Parcelable paramParcelable, ClassLoader paramClassLoader);
  
  public int getCount()
  {
    return b();
  }
  
  public void startUpdate(ViewGroup paramViewGroup)
  {
    a(paramViewGroup);
  }
  
  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    return a(paramViewGroup, paramInt);
  }
  
  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    a(paramViewGroup, paramInt, paramObject);
  }
  
  public void setPrimaryItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    b(paramViewGroup, paramInt, paramObject);
  }
  
  public void finishUpdate(ViewGroup paramViewGroup)
  {
    b(paramViewGroup);
  }
  
  public boolean isViewFromObject(View paramView, Object paramObject)
  {
    return a(paramView, paramObject);
  }
  
  public Parcelable saveState()
  {
    return a();
  }
  
  public void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader)
  {
    a(paramParcelable, paramClassLoader);
  }
}
