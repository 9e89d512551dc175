/*
 * Wraps the views of the meeting_settings_fragment layout, whose root is a RelativeLayout, in
 * typed, final fields. The inflate overloads inflate the layout, add the root to the parent only
 * on request, and pass the root to bind. bind looks up thirteen children in a fixed order: five
 * CheckBoxes, their labels and the description text, a toolbar, a next button and its frame, and a
 * scroll view. The first absent child ends the lookup with a NullPointerException that names its
 * ID. The toolbar view is wrapped in its own FuzeToolbarBackBinding before it is stored.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class MeetingSettingsFragmentBinding {
  /**
   * Root returned by getRoot; it is the same view bind received, cast to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final CheckBox autoAccept;

  public final FuzeTextView autoAcceptTextview;

  public final CheckBox internationalDialinNumberCheckbox;

  public final FuzeTextView meetingSettings;

  public final FuzeTextView meetingSettingsDesc;

  /**
   * A nested binding rather than a view, so the toolbar's inner views are reached through its
   * fields.
   */
  public final FuzeToolbarBackBinding meetingToolbar;

  public final CheckBox muteAudioChimes;

  public final FuzeTextView muteAudioChimesTextview;

  /**
   * The FuzeButton found by R.id.next, held separately from nextLayout, which is the FrameLayout
   * found by R.id.next_layout.
   */
  public final FuzeButton next;

  public final FrameLayout nextLayout;

  public final CheckBox recordCheckbox;

  public final ScrollView rootScrollView;

  public final CheckBox tollFreeNumberCheckbox;

  private MeetingSettingsFragmentBinding(RelativeLayout rootView, CheckBox autoAccept,
      FuzeTextView autoAcceptTextview, CheckBox internationalDialinNumberCheckbox,
      FuzeTextView meetingSettings, FuzeTextView meetingSettingsDesc,
      FuzeToolbarBackBinding meetingToolbar, CheckBox muteAudioChimes,
      FuzeTextView muteAudioChimesTextview, FuzeButton next, FrameLayout nextLayout,
      CheckBox recordCheckbox, ScrollView rootScrollView, CheckBox tollFreeNumberCheckbox) {
    // Only assigns; bind has already made sure no argument is null.
    this.rootView = rootView;
    this.autoAccept = autoAccept;
    this.autoAcceptTextview = autoAcceptTextview;
    this.internationalDialinNumberCheckbox = internationalDialinNumberCheckbox;
    this.meetingSettings = meetingSettings;
    this.meetingSettingsDesc = meetingSettingsDesc;
    this.meetingToolbar = meetingToolbar;
    this.muteAudioChimes = muteAudioChimes;
    this.muteAudioChimesTextview = muteAudioChimesTextview;
    this.next = next;
    this.nextLayout = nextLayout;
    this.recordCheckbox = recordCheckbox;
    this.rootScrollView = rootScrollView;
    this.tollFreeNumberCheckbox = tollFreeNumberCheckbox;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MeetingSettingsFragmentBinding inflate(LayoutInflater inflater) {
    // Inflating with no parent gives the root no parent layout params, so its layout_ attributes
    // only take effect once it is added somewhere.
    return inflate(inflater, null, false);
  }

  public static MeetingSettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so that the parent only shapes layout params; attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.meeting_settings_fragment, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static MeetingSettingsFragmentBinding bind(View rootView) {
    // Updated before each lookup, so when a lookup fails it still holds that view's ID for the
    // error message.
    int id;
    // A failed lookup breaks out of this block, which skips the return at its end and falls
    // through to the throw.
    missingId: {
      id = R.id.auto_accept;
      CheckBox autoAccept = ViewBindings.findChildViewById(rootView, id);
      if (autoAccept == null) {
        break missingId;
      }

      id = R.id.auto_accept_textview;
      FuzeTextView autoAcceptTextview =
          ViewBindings.findChildViewById(rootView, id);
      if (autoAcceptTextview == null) {
        break missingId;
      }

      id = R.id.international_dialin_number_checkbox;
      CheckBox internationalDialinNumberCheckbox =
          ViewBindings.findChildViewById(rootView, id);
      if (internationalDialinNumberCheckbox == null) {
        break missingId;
      }

      id = R.id.meeting_settings;
      FuzeTextView meetingSettings = ViewBindings.findChildViewById(rootView, id);
      if (meetingSettings == null) {
        break missingId;
      }

      id = R.id.meeting_settings_desc;
      FuzeTextView meetingSettingsDesc =
          ViewBindings.findChildViewById(rootView, id);
      if (meetingSettingsDesc == null) {
        break missingId;
      }

      id = R.id.meeting_toolbar;
      // Looked up as a plain View because only its presence is checked here; the typed access
      // comes from the nested binding below.
      View meetingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (meetingToolbar == null) {
        break missingId;
      }
      // FuzeToolbarBackBinding.bind runs its own lookups on the toolbar's children.
      FuzeToolbarBackBinding binding_meetingToolbar = FuzeToolbarBackBinding.bind(meetingToolbar);

      id = R.id.mute_audio_chimes;
      CheckBox muteAudioChimes = ViewBindings.findChildViewById(rootView, id);
      if (muteAudioChimes == null) {
        break missingId;
      }

      id = R.id.mute_audio_chimes_textview;
      FuzeTextView muteAudioChimesTextview =
          ViewBindings.findChildViewById(rootView, id);
      if (muteAudioChimesTextview == null) {
        break missingId;
      }

      id = R.id.next;
      FuzeButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_layout;
      FrameLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.record_checkbox;
      CheckBox recordCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (recordCheckbox == null) {
        break missingId;
      }

      id = R.id.root_scroll_view;
      ScrollView rootScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollView == null) {
        break missingId;
      }

      id = R.id.toll_free_number_checkbox;
      CheckBox tollFreeNumberCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tollFreeNumberCheckbox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after every
      // child was found.
      return new MeetingSettingsFragmentBinding((RelativeLayout) rootView, autoAccept,
          autoAcceptTextview, internationalDialinNumberCheckbox, meetingSettings,
          meetingSettingsDesc, binding_meetingToolbar, muteAudioChimes, muteAudioChimesTextview,
          next, nextLayout, recordCheckbox, rootScrollView, tollFreeNumberCheckbox);
    }
    // Converts the numeric ID into a readable name of the form package:id/entry for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
