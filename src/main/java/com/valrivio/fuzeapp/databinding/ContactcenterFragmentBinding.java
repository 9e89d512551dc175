/*
 * Binds the contactcenter_fragment layout, whose LinearLayout root holds three required children:
 * a banner FrameLayout, a ViewPager2 and a TabLayout. inflate creates the layout and passes its
 * root to bind. bind checks the three ids in turn and creates the object only when all of them
 * resolve; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valrivio.fuzeapp.R;
import com.google.android.material.tabs.TabLayout;

public final class ContactcenterFragmentBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot and obtained in bind by casting the view it receives to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerWrapper;

  @NonNull
  public final ViewPager2 contactcenterViewpager;

  @NonNull
  public final TabLayout tabLayout;

  private ContactcenterFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerWrapper, @NonNull ViewPager2 contactcenterViewpager,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.bannerWrapper = bannerWrapper;
    this.contactcenterViewpager = contactcenterViewpager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactcenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactcenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the inflater returns this layout's root for bind. When
    // attachToParent is true, the root is added afterwards, and a null parent would then fail.
    View root = inflater.inflate(R.layout.contactcenter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks banner_wrapper, then contactcenter_viewpager, then tab_layout. If both of the last two
   * are absent, only contactcenter_viewpager is reported.
   */
  @NonNull
  public static ContactcenterFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.banner_wrapper;
      FrameLayout bannerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bannerWrapper == null) {
        break missingId;
      }

      id = R.id.contactcenter_viewpager;
      ViewPager2 contactcenterViewpager = ViewBindings.findChildViewById(rootView, id);
      if (contactcenterViewpager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded. The cast requires the root to be a
      // LinearLayout.
      return new ContactcenterFragmentBinding((LinearLayout) rootView, bannerWrapper,
          contactcenterViewpager, tabLayout);
    }
    // Reached only through a break, with id holding the failed lookup, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
