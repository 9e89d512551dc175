package com.valrivio.fuzeapp.ui.widget.viewpager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Pager adapter that records each instantiated fragment's tag by position, so fragments can
 * later be found through the fragment manager.
 */
public abstract class FuzeViewPagerAdapter extends FragmentPagerAdapter {
  //region member variables
  /* arguments to be added to all fragments in the adapter */
  private Bundle arguments;
  /* called when a fragment is successfully instantiated in the adapter */
  private Listener listener;
  /* used to notify the listener on the main thread */
  private Handler handler = new Handler(Looper.getMainLooper());
  /* the fragment manager used by the adapter to access fragments */
  private FragmentManager fragmentManager;
  /* fragment tags associated with the index where they are located in the view pager */
  private ConcurrentHashMap<Integer,String> fragmentTags;
  //endregion

  //region constructor methods
  public FuzeViewPagerAdapter(FragmentManager fragmentManager) {
    // Only the current page is resumed. The other attached pages are held below resumed until
    // selected.
    super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    this.fragmentManager = fragmentManager;
    this.fragmentTags = new ConcurrentHashMap<>();
  }
  //endregion

  //region useful methods
  protected final Bundle getArguments() {
    // Null until setArguments is called.
    return this.arguments;
  }

  public Fragment getFragmentAt(int position){
    // Null when no tag was recorded for the position or the manager no longer holds that fragment.
    return fragmentManager.findFragmentByTag(fragmentTags.get(position));
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    final Fragment fragment = (Fragment) super.instantiateItem(container, position);
    // notify listener after instantiation, posted to the main thread handler
    if (listener != null) {
      // The callback is posted rather than called directly, so it runs on a later main-loop pass,
      // after this method returns.
      handler.post(new Runnable() {
        @Override
        public void run() {
          // Checked again because the listener may be cleared between posting and running.
          if (listener != null) {
            listener.onFragmentInstantiated(fragment);
          }
        }
      });
    }
    // store the fragment's tag for its position
    fragmentTags.put(position, fragment.getTag());
    return fragment;
  }

  public void setArguments(Bundle arguments) {
    this.arguments = arguments;
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }
  //endregion

  //region inner classes
  /**
   * Listener interface of the FuzeViewPagerAdapter class
   */
  public interface Listener {
    /**
     * Called when a new fragment has been instantiated into the view pager
     * @param fragment Fragment instantiated into the view pager
     */
    void onFragmentInstantiated(Fragment fragment);
  }
  //endregion
}
