/*
 * Holds typed references to the views of the supervisor_call_details layout. These are two avatar
 * and title pairs with their wrappers, plus a call info layout, all under a RelativeLayout root.
 * Both inflate overloads inflate the layout and end in bind, and a caller that already has the
 * inflated view can call bind directly. bind resolves each required child by id in a fixed order
 * and stops at the first absent one, throwing with that id's resource name, so a returned binding
 * has every field set. The root also serves as avatarContainer, so those two fields point to the
 * same view.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.ProfileImageCallAware;

public final class SupervisorCallDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; when built through bind it is the same object as avatarContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself to RelativeLayout and stores it here.
   */
  @NonNull
  public final RelativeLayout avatarContainer;

  @NonNull
  public final LinearLayout callInfoLayout;

  @NonNull
  public final ProfileImageCallAware directReportAvatar;

  @NonNull
  public final FuzeTextView directReportTitle;

  @NonNull
  public final LinearLayout directReportWrapper;

  @NonNull
  public final ProfileImageCallAware userAvatar;

  @NonNull
  public final FuzeTextView userTitle;

  @NonNull
  public final LinearLayout userWrapper;

  private SupervisorCallDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout avatarContainer, @NonNull LinearLayout callInfoLayout,
      @NonNull ProfileImageCallAware directReportAvatar, @NonNull FuzeTextView directReportTitle,
      @NonNull LinearLayout directReportWrapper, @NonNull ProfileImageCallAware userAvatar,
      @NonNull FuzeTextView userTitle, @NonNull LinearLayout userWrapper) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.callInfoLayout = callInfoLayout;
    this.directReportAvatar = directReportAvatar;
    this.directReportTitle = directReportTitle;
    this.directReportWrapper = directReportWrapper;
    this.userAvatar = userAvatar;
    this.userTitle = userTitle;
    this.userWrapper = userWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupervisorCallDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params derived from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupervisorCallDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent,
    // and leaves the actual attach to the check below. A true attachToParent requires a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.supervisor_call_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupervisorCallDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // A root that is not a RelativeLayout fails here with ClassCastException, before any id
      // lookup runs.
      RelativeLayout avatarContainer = (RelativeLayout) rootView;

      id = R.id.call_info_layout;
      // findChildViewById returns null when no view beneath the root carries the id; the break
      // then skips the return while id still names the view being looked up.
      LinearLayout callInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (callInfoLayout == null) {
        break missingId;
      }

      id = R.id.direct_report_avatar;
      ProfileImageCallAware directReportAvatar = ViewBindings.findChildViewById(rootView, id);
      if (directReportAvatar == null) {
        break missingId;
      }

      id = R.id.direct_report_title;
      FuzeTextView directReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (directReportTitle == null) {
        break missingId;
      }

      id = R.id.direct_report_wrapper;
      LinearLayout directReportWrapper = ViewBindings.findChildViewById(rootView, id);
      if (directReportWrapper == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ProfileImageCallAware userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_title;
      FuzeTextView userTitle = ViewBindings.findChildViewById(rootView, id);
      if (userTitle == null) {
        break missingId;
      }

      id = R.id.user_wrapper;
      LinearLayout userWrapper = ViewBindings.findChildViewById(rootView, id);
      if (userWrapper == null) {
        break missingId;
      }

      // Reached only when all seven id lookups have succeeded.
      return new SupervisorCallDetailsBinding((RelativeLayout) rootView, avatarContainer,
          callInfoLayout, directReportAvatar, directReportTitle, directReportWrapper, userAvatar,
          userTitle, userWrapper);
    }
    // Example: if user_title were absent, the first six lookups pass and id holds R.id.user_title
    // at the break. The message then ends with its resource name, in the form
    // package:id/user_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
