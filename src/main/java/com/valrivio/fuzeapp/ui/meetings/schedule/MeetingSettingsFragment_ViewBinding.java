/*
 * Connects MeetingSettingsFragment to its inflated layout. The constructor places the heading,
 * toolbar, next button, five checkboxes and two labels into the fragment's fields and sends
 * next-button clicks to onNext. Each lookup throws, naming the field, if its view is missing or
 * has another type. unbind sets every field to null and removes the listener, and a second call
 * throws.
 */
package com.valrivio.fuzeapp.ui.meetings.schedule;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class MeetingSettingsFragment_ViewBinding implements Unbinder {
  private MeetingSettingsFragment target;

  /**
   * Kept as a plain View so that unbind can still detach the listener after it has already set the
   * fragment's mNext field to null.
   */
  private View nextView;

  public MeetingSettingsFragment_ViewBinding(final MeetingSettingsFragment target, View source) {
    this.target = target;

    View view;
    target.mMeetingSettings = Utils.findRequiredViewAsType(source, R.id.meeting_settings, "field 'mMeetingSettings'", FuzeTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.meeting_toolbar, "field 'mToolbar'", Toolbar.class);
    // The next button is both a field and a click target, so it is found once, cast to FuzeButton
    // for the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onNext'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", FuzeButton.class);
    nextView = view;
    // The anonymous listener captures the final target and keeps calling onNext on that fragment
    // until unbind removes it; rapid repeat clicks are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
    target.mRecord = Utils.findRequiredViewAsType(source, R.id.record_checkbox, "field 'mRecord'", CheckBox.class);
    target.mTollFree = Utils.findRequiredViewAsType(source, R.id.toll_free_number_checkbox, "field 'mTollFree'", CheckBox.class);
    target.mInternationalDialIn = Utils.findRequiredViewAsType(source, R.id.international_dialin_number_checkbox, "field 'mInternationalDialIn'", CheckBox.class);
    target.mAutoAccept = Utils.findRequiredViewAsType(source, R.id.auto_accept, "field 'mAutoAccept'", CheckBox.class);
    target.mMuteAudioChimes = Utils.findRequiredViewAsType(source, R.id.mute_audio_chimes, "field 'mMuteAudioChimes'", CheckBox.class);
    target.mMuteAudioChimesTextView = Utils.findRequiredViewAsType(source, R.id.mute_audio_chimes_textview, "field 'mMuteAudioChimesTextView'", FuzeTextView.class);
    target.mAutoAcceptTextView = Utils.findRequiredViewAsType(source, R.id.auto_accept_textview, "field 'mAutoAcceptTextView'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    MeetingSettingsFragment target = this.target;
    // Guards against a second release, since target is set to null on the next line and stays null
    // from then on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMeetingSettings = null;
    target.mToolbar = null;
    target.mNext = null;
    target.mRecord = null;
    target.mTollFree = null;
    target.mInternationalDialIn = null;
    target.mAutoAccept = null;
    target.mMuteAudioChimes = null;
    target.mMuteAudioChimesTextView = null;
    target.mAutoAcceptTextView = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
