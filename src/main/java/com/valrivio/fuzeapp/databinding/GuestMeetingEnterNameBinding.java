/*
 * Holds typed references to the three required children of the guest_meeting_enter_name layout,
 * plus its FrameLayout root. The inflate overloads inflate that layout and delegate to bind, which
 * looks up the layout, the input field and the join button in that order. The first absent view
 * aborts the lookup, and its resource name goes into a NullPointerException. Only bind builds
 * instances, so every public field of a returned binding is set.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

import androidx.viewbinding.ViewBindings;

public final class GuestMeetingEnterNameBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout guestMeetingEnterNameLayout;

  @NonNull
  public final FuzeEditText guestMeetingInputName;

  @NonNull
  public final FuzeButton guestMeetingJoinButton;

  private GuestMeetingEnterNameBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout guestMeetingEnterNameLayout,
      @NonNull FuzeEditText guestMeetingInputName, @NonNull FuzeButton guestMeetingJoinButton) {
    this.rootView = rootView;
    this.guestMeetingEnterNameLayout = guestMeetingEnterNameLayout;
    this.guestMeetingInputName = guestMeetingInputName;
    this.guestMeetingJoinButton = guestMeetingJoinButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestMeetingEnterNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestMeetingEnterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching afterwards keeps the inflated root,
    // not the parent, as the argument to bind. A true attachToParent therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.guest_meeting_enter_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestMeetingEnterNameBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the first one not found.
    int id;
    missingId: {
      id = R.id.guest_meeting_enter_name_layout;
      LinearLayout guestMeetingEnterNameLayout = ViewBindings.findChildViewById(rootView, id);
      // A null result here also covers a rootView that is not a ViewGroup. Such a view has no
      // children to search, so the first lookup already ends at the missingId exit.
      if (guestMeetingEnterNameLayout == null) {
        break missingId;
      }

      id = R.id.guest_meeting_input_name;
      FuzeEditText guestMeetingInputName = ViewBindings.findChildViewById(rootView, id);
      if (guestMeetingInputName == null) {
        break missingId;
      }

      id = R.id.guest_meeting_join_button;
      FuzeButton guestMeetingJoinButton = ViewBindings.findChildViewById(rootView, id);
      if (guestMeetingJoinButton == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only after all three children are found. A different root
      // type raises ClassCastException instead of the missing-view message.
      return new GuestMeetingEnterNameBinding((FrameLayout) rootView, guestMeetingEnterNameLayout,
          guestMeetingInputName, guestMeetingJoinButton);
    }
    // The id still holds the first view not found, for example guest_meeting_input_name when the
    // layout exists but the input field does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
