/*
 * Binds a call banner layout whose LinearLayout root also serves as chatEventContainer. It exposes
 * a ConstraintLayout, left and right icons, a left wrapper, a title, a right-icon subtitle and a
 * Chronometer subtitle. bind casts the root first, then checks seven ids beneath it in a fixed
 * order, and throws naming the first one missing. The inflate overloads inflate the layout without
 * attaching it, add it to the given parent if asked, and then bind the new root.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class MonitorModeOncallChatBannerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatEventContainer;

  @NonNull
  public final ConstraintLayout oncallBannerLayout;

  @NonNull
  public final ImageView oncallBannerLeftIcon;

  @NonNull
  public final RelativeLayout oncallBannerLeftWrapper;

  @NonNull
  public final ImageView oncallBannerRightIcon;

  @NonNull
  public final FuzeTextView oncallBannerRightIconSubtitle;

  /**
   * Typed as a Chronometer, the platform widget that counts time from a base value, rather than as
   * a FuzeTextView like the title.
   */
  @NonNull
  public final Chronometer oncallBannerSubtitle;

  @NonNull
  public final FuzeTextView oncallBannerTitle;

  private MonitorModeOncallChatBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatEventContainer, @NonNull ConstraintLayout oncallBannerLayout,
      @NonNull ImageView oncallBannerLeftIcon, @NonNull RelativeLayout oncallBannerLeftWrapper,
      @NonNull ImageView oncallBannerRightIcon,
      @NonNull FuzeTextView oncallBannerRightIconSubtitle,
      @NonNull Chronometer oncallBannerSubtitle, @NonNull FuzeTextView oncallBannerTitle) {
    this.rootView = rootView;
    this.chatEventContainer = chatEventContainer;
    this.oncallBannerLayout = oncallBannerLayout;
    this.oncallBannerLeftIcon = oncallBannerLeftIcon;
    this.oncallBannerLeftWrapper = oncallBannerLeftWrapper;
    this.oncallBannerRightIcon = oncallBannerRightIcon;
    this.oncallBannerRightIconSubtitle = oncallBannerRightIconSubtitle;
    this.oncallBannerSubtitle = oncallBannerSubtitle;
    this.oncallBannerTitle = oncallBannerTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitorModeOncallChatBannerBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if it is missing
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every id below is present.
      LinearLayout chatEventContainer = (LinearLayout) rootView;

      // The lookups below search only beneath rootView, so a view carrying one of these ids at the
      // root itself would not be found.
      id = R.id.oncall_banner_layout;
      ConstraintLayout oncallBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (oncallBannerLayout == null) {
        break missingId;
      }

      id = R.id.oncall_banner_left_icon;
      ImageView oncallBannerLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (oncallBannerLeftIcon == null) {
        break missingId;
      }

      id = R.id.oncall_banner_left_wrapper;
      RelativeLayout oncallBannerLeftWrapper = ViewBindings.findChildViewById(rootView, id);
      if (oncallBannerLeftWrapper == null) {
        break missingId;
      }

      id = R.id.oncall_banner_right_icon;
      ImageView oncallBannerRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (oncallBannerRightIcon == null) {
        break missingId;
      }

      id = R.id.oncall_banner_right_icon_subtitle;
      FuzeTextView oncallBannerRightIconSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (oncallBannerRightIconSubtitle == null) {
        break missingId;
      }

      id = R.id.oncall_banner_subtitle;
      Chronometer oncallBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (oncallBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.oncall_banner_title;
      FuzeTextView oncallBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (oncallBannerTitle == null) {
        break missingId;
      }

      return new MonitorModeOncallChatBannerBinding((LinearLayout) rootView, chatEventContainer, oncallBannerLayout, oncallBannerLeftIcon, oncallBannerLeftWrapper, oncallBannerRightIcon, oncallBannerRightIconSubtitle, oncallBannerSubtitle, oncallBannerTitle);
    }
    // id keeps its last assigned value. For example, if oncall_banner_subtitle is missing, it is
    // reported even if oncall_banner_title after it would also be missing, because the title
    // lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MonitorModeOncallChatBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached banner; nothing is added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitorModeOncallChatBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from adding root to parent while still letting parent
    // supply its layout params. addView below attaches the root when asked, and parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.monitor_mode_oncall_chat_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
