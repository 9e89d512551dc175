/*
 * Connects the activity's view fields to the views with matching ids and later releases them. The
 * one-argument constructor searches the window's decor view. Utils.findRequiredViewAsType fails
 * when an id is missing or its view has the wrong type. unbind nulls each field and drops its
 * activity reference.
 */
package com.valrivio.fuzeapp.ui.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.profile.view.ProfileToolbar;
import com.valrivio.fuzeapp.ui.widget.banner.RichActiveBanner;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPager;

public class BaseProfileActivity_ViewBinding implements Unbinder {
  private BaseProfileActivity activity;

  public BaseProfileActivity_ViewBinding(BaseProfileActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public BaseProfileActivity_ViewBinding(BaseProfileActivity activity, View source) {
    this.activity = activity;

    activity.mRootContainer = Utils.findRequiredViewAsType(source, R.id.profile_chat_container, "field 'mRootContainer'", RelativeLayout.class);
    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.profile_toolbar, "field 'mToolbar'", ProfileToolbar.class);
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.profile_viewpager, "field 'mViewPager'", FuzeViewPager.class);
    activity.mBanner = Utils.findRequiredViewAsType(source, R.id.notice_banner_layout, "field 'mBanner'", RichActiveBanner.class);
    activity.mWalkieTalkieLayoutContainer = Utils.findRequiredViewAsType(source, R.id.walkie_talkie_layout_container, "field 'mWalkieTalkieLayoutContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseProfileActivity activity = this.activity;
    // A second unbind call throws, since the activity reference was cleared by the first.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mRootContainer = null;
    activity.mToolbar = null;
    activity.mViewPager = null;
    activity.mBanner = null;
    activity.mWalkieTalkieLayoutContainer = null;
  }
}
