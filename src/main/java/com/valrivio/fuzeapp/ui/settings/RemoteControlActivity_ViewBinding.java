/*
 * Looks up the remote control screen's views under a root view, stores them in the activity's
 * fields, and routes clicks and meeting ID edits to the activity's handler methods. The
 * constructor does all binding in one pass. unbind later nulls the activity's fields and detaches
 * each listener the constructor attached. Each view given a listener is also kept in a private
 * field, because unbind needs that exact view, and for the ID box the exact watcher instance, to
 * remove it.
 */
package com.valrivio.fuzeapp.ui.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.FuzeToggleImageButton;

public final class RemoteControlActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private RemoteControlActivity target;

  /**
   * This field and the view fields after it are kept only so unbind can clear the listeners
   * attached to them. The activity's own fields are nulled separately.
   */
  private View nextButtonView;

  private View inputIdView;

  /**
   * Kept so unbind can pass this same instance to removeTextChangedListener, because a newly
   * created watcher would not match and the original would stay attached.
   */
  private TextWatcher inputIdTextWatcher;

  private View muteButtonView;

  private View audioButtonView;

  private View videoButtonView;

  private View joinMeetingLayoutView;

  private View exitButtonView;

  /**
   * Binds against the window's decor view, so each ID must be somewhere in the activity's current
   * layout when this runs.
   */
  public RemoteControlActivity_ViewBinding(RemoteControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemoteControlActivity_ViewBinding(final RemoteControlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field or method if an ID is
    // absent from source. castView throws if the view has another class. A layout change therefore
    // fails here at bind time rather than later as a null.
    view = Utils.findRequiredView(source, R.id.remote_meeting_next_button, "field 'mNextButton' and method 'onNextClicked'");
    target.mNextButton = Utils.castView(view, R.id.remote_meeting_next_button, "field 'mNextButton'", FuzeButton.class);
    nextButtonView = view;
    // The anonymous listener captures the final target, so the view holds a reference to the
    // activity until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_meeting_id_edittext, "field 'mInputID' and method 'onMeetingIDTextChanged'");
    target.mInputID = Utils.castView(view, R.id.remote_meeting_id_edittext, "field 'mInputID'", FuzeEditText.class);
    inputIdView = view;
    // Only afterTextChanged forwards anything. The other two callbacks are required by TextWatcher
    // and are left empty.
    inputIdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Editable is itself a CharSequence, so castParam only checks and casts it. The handler
        // receives the whole current text after each edit, not the changed range.
        target.onMeetingIDTextChanged(Utils.<CharSequence>castParam(editable, "afterTextChanged", 0, "onMeetingIDTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(inputIdTextWatcher);
    // Fields bound with findRequiredViewAsType get no listener, so unbind only nulls them.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.remote_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mMeetingIdTextView = Utils.findRequiredViewAsType(source, R.id.remote_control_meetingId, "field 'mMeetingIdTextView'", FuzeTextView.class);
    target.mMeetingNameTextView = Utils.findRequiredViewAsType(source, R.id.remote_control_name, "field 'mMeetingNameTextView'", FuzeTextView.class);
    view = Utils.findRequiredView(source, R.id.remote_control_mute_btn, "field 'mMuteButton' and method 'muteClicked'");
    target.mMuteButton = Utils.castView(view, R.id.remote_control_mute_btn, "field 'mMuteButton'", FuzeToggleImageButton.class);
    muteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The mute, audio and video handlers take no argument, so the clicked view is dropped.
        target.muteClicked();
      }
    });
    target.mMuteText = Utils.findRequiredViewAsType(source, R.id.remote_control_mute_text, "field 'mMuteText'", FuzeTextView.class);
    view = Utils.findRequiredView(source, R.id.remote_control_audio_btn, "field 'mAudioButton' and method 'audioClicked'");
    target.mAudioButton = Utils.castView(view, R.id.remote_control_audio_btn, "field 'mAudioButton'", FuzeToggleImageButton.class);
    audioButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.audioClicked();
      }
    });
    target.mAudioText = Utils.findRequiredViewAsType(source, R.id.remote_control_audio_text, "field 'mAudioText'", FuzeTextView.class);
    view = Utils.findRequiredView(source, R.id.remote_control_video_btn, "field 'mVideoButton' and method 'meetingVideoOn'");
    target.mVideoButton = Utils.castView(view, R.id.remote_control_video_btn, "field 'mVideoButton'", FuzeToggleImageButton.class);
    videoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.meetingVideoOn();
      }
    });
    target.mVideoText = Utils.findRequiredViewAsType(source, R.id.remote_control_video_text, "field 'mVideoText'", FuzeTextView.class);
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.remote_control_timer, "field 'mTimer'", FuzeTextView.class);
    view = Utils.findRequiredView(source, R.id.remote_meeting_enter_id_layout, "field 'mJoinMeetingLayout' and method 'onLayoutClicked'");
    target.mJoinMeetingLayout = Utils.castView(view, R.id.remote_meeting_enter_id_layout, "field 'mJoinMeetingLayout'", LinearLayout.class);
    joinMeetingLayoutView = view;
    // The layout itself is given a click listener, and it passes itself to onLayoutClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayoutClicked(clicked);
      }
    });
    target.mControlViewLayout = Utils.findRequiredViewAsType(source, R.id.remote_meeting_control_layout, "field 'mControlViewLayout'", LinearLayout.class);
    target.mLoadingViewLayout = Utils.findRequiredViewAsType(source, R.id.remote_syncing_control_layout, "field 'mLoadingViewLayout'", LinearLayout.class);
    target.mMuteLayout = Utils.findRequiredViewAsType(source, R.id.remote_control_mute_layout, "field 'mMuteLayout'", LinearLayout.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.remote_control_video_layout, "field 'mVideoLayout'", LinearLayout.class);
    // The exit button has a method binding but no activity field, so unbind clears its listener
    // but has no field to null.
    view = Utils.findRequiredView(source, R.id.remote_control_exit_btn, "method 'meetingExit'");
    exitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.meetingExit();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local so that this.target can be cleared first. A second call then
    // finds null and throws.
    RemoteControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding the views after unbind. Any later
    // use of these fields then fails with a NullPointerException.
    target.mNextButton = null;
    target.mInputID = null;
    target.mProgressBar = null;
    target.mMeetingIdTextView = null;
    target.mMeetingNameTextView = null;
    target.mMuteButton = null;
    target.mMuteText = null;
    target.mAudioButton = null;
    target.mAudioText = null;
    target.mVideoButton = null;
    target.mVideoText = null;
    target.mTimer = null;
    target.mJoinMeetingLayout = null;
    target.mControlViewLayout = null;
    target.mLoadingViewLayout = null;
    target.mMuteLayout = null;
    target.mVideoLayout = null;

    // Clearing the listeners breaks the link from each view back to the activity held by the
    // anonymous listeners.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    ((TextView) inputIdView).removeTextChangedListener(inputIdTextWatcher);
    // The watcher was removed just above using the saved instance. Both references are dropped
    // here.
    inputIdTextWatcher = null;
    inputIdView = null;
    muteButtonView.setOnClickListener(null);
    muteButtonView = null;
    audioButtonView.setOnClickListener(null);
    audioButtonView = null;
    videoButtonView.setOnClickListener(null);
    videoButtonView = null;
    joinMeetingLayoutView.setOnClickListener(null);
    joinMeetingLayoutView = null;
    exitButtonView.setOnClickListener(null);
    exitButtonView = null;
  }
}
