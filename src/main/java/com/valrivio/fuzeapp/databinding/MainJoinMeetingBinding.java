/*
 * Binds the main_join_meeting layout. bind finds each view by id, checks the required ones for
 * null, and builds an immutable holder whose fields callers read directly; the inflate overloads
 * create the layout and delegate to bind. Unlike the other views, ico may be null, so callers must
 * check it before use. The root is kept as a plain View, so any root class is accepted without a
 * cast.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;

import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class MainJoinMeetingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FuzeButton btnGoToMeeting;

  /**
   * Nullable because bind accepts a layout in which no view carries R.id.ico; every other field is
   * non-null.
   */
  @Nullable
  public final ImageView ico;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final FuzeEditText meetingId;

  @NonNull
  public final FuzeTextView meetingStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView validIcon;

  private MainJoinMeetingBinding(@NonNull View rootView, @NonNull FuzeButton btnGoToMeeting,
      @Nullable ImageView ico, @NonNull ImageView imageView3, @NonNull FuzeEditText meetingId,
      @NonNull FuzeTextView meetingStatus, @NonNull ProgressBar progressBar,
      @NonNull ImageView validIcon) {
    this.rootView = rootView;
    this.btnGoToMeeting = btnGoToMeeting;
    this.ico = ico;
    this.imageView3 = imageView3;
    this.meetingId = meetingId;
    this.meetingStatus = meetingStatus;
    this.progressBar = progressBar;
    this.validIcon = validIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainJoinMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainJoinMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is attached by hand below so that inflate
    // returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.main_join_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainJoinMeetingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_go_to_meeting;
      FuzeButton btnGoToMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToMeeting == null) {
        break missingId;
      }

      // optional view, may be absent in some layout variants
      ImageView ico = ViewBindings.findChildViewById(rootView, R.id.ico);
      // The ico lookup above neither assigns id nor checks for null, so its absence does not stop
      // binding and does not change which id an error would report.
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.meeting_id;
      FuzeEditText meetingId = ViewBindings.findChildViewById(rootView, id);
      if (meetingId == null) {
        break missingId;
      }

      id = R.id.meeting_status;
      FuzeTextView meetingStatus = ViewBindings.findChildViewById(rootView, id);
      if (meetingStatus == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.valid_icon;
      ImageView validIcon = ViewBindings.findChildViewById(rootView, id);
      if (validIcon == null) {
        break missingId;
      }

      // ico is passed through as found, possibly null; every other argument has passed its check.
      return new MainJoinMeetingBinding(rootView, btnGoToMeeting, ico, imageView3, meetingId,
          meetingStatus, progressBar, validIcon);
    }
    // Example: if meeting_status is absent, btn_go_to_meeting, imageView3 and meeting_id have
    // already been found. id holds R.id.meeting_status, and the exception names that resource;
    // progress_bar and valid_icon are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
