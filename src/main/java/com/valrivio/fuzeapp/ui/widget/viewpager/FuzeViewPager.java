package com.valrivio.fuzeapp.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that can lock swiping and, on each page selection, tells every known page fragment
 * whether it is now hidden.
 */
public class FuzeViewPager extends ViewPager {
  //region member variables
  /* listener for page changes in the view pager */
  private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
    @Override
    public void onPageSelected(int index) {
      if (adapter == null) {
        // no adapter set
        return;
      }

      // inform all fragments about change of page
      final int size = adapter.getCount();
      // Pages with no recorded fragment give null and are skipped.
      for (int i = 0; i < size; i++) {
        Fragment frag = adapter.getFragmentAt(i);
        if (frag != null) {
          // Every page except the selected one is told it is hidden. For example, selecting 1 of 3
          // pages sends true, false, true.
          frag.onHiddenChanged(i != index);
        }
      }

      // inform listener about new visible fragment
      if (listener != null) {
        listener.onFragmentShown(index);
      }
    }
  };
  /* adapter of this view pager */
  private FuzeViewPagerAdapter adapter;
  /* listener for changes in this view pager */
  private Listener listener;
  /* shows whether the swipe of this pager is currently disabled (locked) */
  private boolean swipeLocked;
  //endregion

  //region constructor methods
  public FuzeViewPager(Context context) {
    super(context);
  }

  public FuzeViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  //endregion

  //region lifecycle methods
  @Override
  public final boolean canScrollHorizontally(int direction) {
    // While locked, touches neither scroll the pager nor are intercepted by it. This override,
    // onInterceptTouchEvent and onTouchEvent must stay in step.
    return !this.swipeLocked && super.canScrollHorizontally(direction);
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent ev) {
    return !this.swipeLocked && super.onInterceptTouchEvent(ev);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent ev) {
    return !this.swipeLocked && super.onTouchEvent(ev);
  }
  //endregion

  //region useful methods
  public final void destroy() {
    // preDestroy runs first, while the page listener and child views are still attached.
    preDestroy();
    removeOnPageChangeListener(pageListener);
    removeAllViews();
  }

  /**
   * Call once per pager. Each call adds another page listener, so every selection would be
   * reported more than once.
   */
  public final void init(FuzeViewPagerAdapter adapter) {
    this.adapter = adapter;
    setAdapter(adapter);
    addOnPageChangeListener(pageListener);
  }

  /**
   * Hook for subclasses; it does nothing by default.
   */
  protected void preDestroy() {
  }

  public final void setListener(Listener listener) {
    this.listener = listener;
  }

  public final void setSwipeLocked(boolean swipeLocked) {
    this.swipeLocked = swipeLocked;
  }
  //endregion

  //region inner classes
  /**
   * Listener interface of the FuzeViewPager class
   */
  public interface Listener {
    /**
     * Called when a fragment is shown by the view pager
     * @param index Index of the fragment shown
     */
    void onFragmentShown(int index);
  }
  //endregion
}
