/*
 * Binds the green_room_dial_in layout: a LinearLayout root with four FuzeTextView children for an
 * international number, a meeting ID and two more numbers. bind finds each child in turn, and any
 * missing ID ends in a NullPointerException that names it. tabDialIn needs no lookup because it is
 * the root itself, so the binding holds one view under two names.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class GreenRoomDialInBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView internationalNumberTv;

  @NonNull
  public final FuzeTextView meetingIdTv;

  @NonNull
  public final LinearLayout tabDialIn;

  @NonNull
  public final FuzeTextView toolFreeNumberTv;

  @NonNull
  public final FuzeTextView toolNumberTv;

  /**
   * Four parameters are FuzeTextView. Swapping toolFreeNumberTv and toolNumberTv, or any other
   * pair, still compiles but binds the wrong text views, so the argument order in bind has to
   * match.
   */
  private GreenRoomDialInBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView internationalNumberTv, @NonNull FuzeTextView meetingIdTv,
      @NonNull LinearLayout tabDialIn, @NonNull FuzeTextView toolFreeNumberTv,
      @NonNull FuzeTextView toolNumberTv) {
    this.rootView = rootView;
    this.internationalNumberTv = internationalNumberTv;
    this.meetingIdTv = meetingIdTv;
    this.tabDialIn = tabDialIn;
    this.toolFreeNumberTv = toolFreeNumberTv;
    this.toolNumberTv = toolNumberTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreenRoomDialInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreenRoomDialInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for addView. Otherwise the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.green_room_dial_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreenRoomDialInBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that the break reports the right view. Setting tabDialIn
    // between lookups does not touch id, so a missing tool_free_number_tv is still named
    // correctly.
    missingId: {
      id = R.id.international_number_tv;
      FuzeTextView internationalNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (internationalNumberTv == null) {
        break missingId;
      }

      id = R.id.meeting_id_tv;
      FuzeTextView meetingIdTv = ViewBindings.findChildViewById(rootView, id);
      if (meetingIdTv == null) {
        break missingId;
      }

      // The root layout is also the dial-in tab
      LinearLayout tabDialIn = (LinearLayout) rootView;

      // Both remaining lookups come after the root cast, so a wrong root type fails there with
      // ClassCastException before these children are searched.
      id = R.id.tool_free_number_tv;
      FuzeTextView toolFreeNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (toolFreeNumberTv == null) {
        break missingId;
      }

      id = R.id.tool_number_tv;
      FuzeTextView toolNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (toolNumberTv == null) {
        break missingId;
      }

      // rootView is cast again for the root field. It is the same object as tabDialIn.
      return new GreenRoomDialInBinding((LinearLayout) rootView, internationalNumberTv, meetingIdTv,
          tabDialIn, toolFreeNumberTv, toolNumberTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
