/*
 * Wraps the dex_dual_call_control layout, whose root is a DrawerLayout, in typed fields for its
 * call controls. The controls are avatar, name and subtitle views, six buttons with their
 * LinearLayout containers and labels, a RoomsCallDialpad, and two popup frames. Both inflate
 * overloads create the tree and pass its root to bind. bind makes twenty-two id lookups in field
 * order and casts the root. The first lookup that returns null stops it with an exception naming
 * that id, so a returned binding has every field set.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.rooms.roomUX.RoomsCallDialpad;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.FuzeToggleImageButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DexDualCallControlBinding implements ViewBinding {
  /**
   * The root, returned by getRoot; drawerLayout refers to the same object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Audio, dialpad and exit are FloatingActionButton, while hold, mic and video are
   * FuzeToggleImageButton, so code that touches them must use the API of the matching class.
   */
  @NonNull
  public final FloatingActionButton btnAudio;

  @NonNull
  public final FloatingActionButton btnDialpad;

  @NonNull
  public final FloatingActionButton btnExit;

  @NonNull
  public final FuzeToggleImageButton btnHold;

  @NonNull
  public final FuzeToggleImageButton btnMic;

  @NonNull
  public final FuzeToggleImageButton btnVideo;

  /**
   * The dialpad is a RoomsCallDialpad found by id like the other children, not a separate binding.
   */
  @NonNull
  public final RoomsCallDialpad dialpad;

  /**
   * Same instance as rootView, set by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Six LinearLayout containers, audio, dialpad, exit, hold, mic and vid, each looked up and
   * required independently of its button.
   */
  @NonNull
  public final LinearLayout layoutAudio;

  @NonNull
  public final LinearLayout layoutDialpad;

  @NonNull
  public final LinearLayout layoutExit;

  @NonNull
  public final LinearLayout layoutHold;

  @NonNull
  public final LinearLayout layoutMic;

  @NonNull
  public final LinearLayout layoutVid;

  @NonNull
  public final FuzeTextView name;

  /**
   * popupContainer and popupView are separate FrameLayouts, each with its own id and its own
   * required lookup.
   */
  @NonNull
  public final FrameLayout popupContainer;

  @NonNull
  public final FrameLayout popupView;

  @NonNull
  public final FuzeTextView subtitle;

  /**
   * Labels exist only for audio, exit, mic and video; dialpad and hold have no text field here.
   */
  @NonNull
  public final FuzeTextView textAudio;

  @NonNull
  public final FuzeTextView textExit;

  @NonNull
  public final FuzeTextView textMic;

  @NonNull
  public final FuzeTextView textVideo;

  private DexDualCallControlBinding(@NonNull DrawerLayout rootView, @NonNull ImageView avatar,
      @NonNull FloatingActionButton btnAudio, @NonNull FloatingActionButton btnDialpad,
      @NonNull FloatingActionButton btnExit, @NonNull FuzeToggleImageButton btnHold,
      @NonNull FuzeToggleImageButton btnMic, @NonNull FuzeToggleImageButton btnVideo,
      @NonNull RoomsCallDialpad dialpad, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout layoutAudio, @NonNull LinearLayout layoutDialpad,
      @NonNull LinearLayout layoutExit, @NonNull LinearLayout layoutHold,
      @NonNull LinearLayout layoutMic, @NonNull LinearLayout layoutVid, @NonNull FuzeTextView name,
      @NonNull FrameLayout popupContainer, @NonNull FrameLayout popupView,
      @NonNull FuzeTextView subtitle, @NonNull FuzeTextView textAudio,
      @NonNull FuzeTextView textExit, @NonNull FuzeTextView textMic,
      @NonNull FuzeTextView textVideo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnAudio = btnAudio;
    this.btnDialpad = btnDialpad;
    this.btnExit = btnExit;
    this.btnHold = btnHold;
    this.btnMic = btnMic;
    this.btnVideo = btnVideo;
    this.dialpad = dialpad;
    this.drawerLayout = drawerLayout;
    this.layoutAudio = layoutAudio;
    this.layoutDialpad = layoutDialpad;
    this.layoutExit = layoutExit;
    this.layoutHold = layoutHold;
    this.layoutMic = layoutMic;
    this.layoutVid = layoutVid;
    this.name = name;
    this.popupContainer = popupContainer;
    this.popupView = popupView;
    this.subtitle = subtitle;
    this.textAudio = textAudio;
    this.textExit = textExit;
    this.textMic = textMic;
    this.textVideo = textVideo;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DexDualCallControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and layout params are not taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DexDualCallControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the DrawerLayout root is returned; an attach asked for by the
    // flag is done afterwards.
    View root = inflater.inflate(R.layout.dex_dual_call_control, parent, false);
    // With this flag set, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DexDualCallControlBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup; if a lookup fails, it still holds the id that the error
    // message will report.
    int id;
    // Labeled block serving as an early exit: any break skips the return and falls through to the
    // exception.
    missingId: {
      id = R.id.avatar;
      // Returns null when no descendant has this id; a view of an incompatible class would throw
      // ClassCastException at the assignment.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_audio;
      FloatingActionButton btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_dialpad;
      FloatingActionButton btnDialpad = ViewBindings.findChildViewById(rootView, id);
      if (btnDialpad == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      FloatingActionButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      // The toggle buttons are assigned to FuzeToggleImageButton, so a view of another class under
      // these ids fails here rather than later in use.
      id = R.id.btn_hold;
      FuzeToggleImageButton btnHold = ViewBindings.findChildViewById(rootView, id);
      if (btnHold == null) {
        break missingId;
      }

      id = R.id.btn_mic;
      FuzeToggleImageButton btnMic = ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.btn_video;
      FuzeToggleImageButton btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      // Lookups run in field order, and the first absent view decides the message: with btn_video
      // found but dialpad absent, id is R.id.dialpad and the message ends with a name of the form
      // package:id/dialpad.
      id = R.id.dialpad;
      RoomsCallDialpad dialpad = ViewBindings.findChildViewById(rootView, id);
      if (dialpad == null) {
        break missingId;
      }

      // The drawer is the root itself; a root of another class throws ClassCastException here, not
      // the missing-view exception.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.layout_audio;
      LinearLayout layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }

      id = R.id.layout_dialpad;
      LinearLayout layoutDialpad = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialpad == null) {
        break missingId;
      }

      id = R.id.layout_exit;
      LinearLayout layoutExit = ViewBindings.findChildViewById(rootView, id);
      if (layoutExit == null) {
        break missingId;
      }

      id = R.id.layout_hold;
      LinearLayout layoutHold = ViewBindings.findChildViewById(rootView, id);
      if (layoutHold == null) {
        break missingId;
      }

      id = R.id.layout_mic;
      LinearLayout layoutMic = ViewBindings.findChildViewById(rootView, id);
      if (layoutMic == null) {
        break missingId;
      }

      id = R.id.layout_vid;
      LinearLayout layoutVid = ViewBindings.findChildViewById(rootView, id);
      if (layoutVid == null) {
        break missingId;
      }

      id = R.id.name;
      FuzeTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.popup_container;
      FrameLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      id = R.id.popup_view;
      FrameLayout popupView = ViewBindings.findChildViewById(rootView, id);
      if (popupView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      FuzeTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_audio;
      FuzeTextView textAudio = ViewBindings.findChildViewById(rootView, id);
      if (textAudio == null) {
        break missingId;
      }

      id = R.id.text_exit;
      FuzeTextView textExit = ViewBindings.findChildViewById(rootView, id);
      if (textExit == null) {
        break missingId;
      }

      id = R.id.text_mic;
      FuzeTextView textMic = ViewBindings.findChildViewById(rootView, id);
      if (textMic == null) {
        break missingId;
      }

      id = R.id.text_video;
      FuzeTextView textVideo = ViewBindings.findChildViewById(rootView, id);
      if (textVideo == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups return views.
      return new DexDualCallControlBinding((DrawerLayout) rootView, avatar, btnAudio, btnDialpad,
          btnExit, btnHold, btnMic, btnVideo, dialpad, drawerLayout, layoutAudio, layoutDialpad,
          layoutExit, layoutHold, layoutMic, layoutVid, name, popupContainer, popupView, subtitle,
          textAudio, textExit, textMic, textVideo);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
