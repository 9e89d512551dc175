/*
 * Binds an ActiveMeetingMenuFragment's view fields to views found in a source hierarchy, and
 * routes clicks on menu rows to the fragment's handler methods. The constructor does all the work:
 * it looks up each view id, stores it in the fragment field, and attaches a debouncing click
 * listener for views that have a handler. Every clickable view is also kept in a private field of
 * this binding, so unbind can detach its listener later. The fragment holds its views from
 * construction until unbind is called, which can happen only once.
 */
package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class ActiveMeetingMenuFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, which stays non-null until unbind. Clearing it is how unbind tells a
   * second call from the first.
   */
  private ActiveMeetingMenuFragment target;

  /**
   * This field and the view fields below it keep only the views that received a click listener.
   * Some of them, such as the auto-accept, notes, scene mode and close rows, have no matching
   * fragment field, so these references are the only way unbind can reach them to remove their
   * listeners.
   */
  private View viewReportProblem;

  private View viewLayoutRecord;

  private View viewLayoutContent;

  private View viewInvite;

  private View viewMeetingParticipants;

  private View viewChatRow;

  private View viewRaiseFlag;

  private View viewLayoutScreenShare;

  private View viewLayoutStopScreenShare;

  private View viewLayoutStopContent;

  private View viewAutoAcceptGuest;

  private View viewLowerAllFlags;

  private View viewNotesRow;

  private View viewSceneMode;

  private View viewDisableVideo;

  private View viewMuteAll;

  private View viewClose;

  private View viewHelpRow;

  private View viewLaunchRoom;

  /**
   * Each lookup uses the butterknife "required" helpers, which throw an IllegalStateException that
   * includes the quoted description if the id is absent from source. A layout missing any of these
   * ids therefore fails here rather than leaving a null field in the fragment. The order of
   * lookups does not matter to the result, but each view must exist before its listener is set.
   */
  public ActiveMeetingMenuFragment_ViewBinding(final ActiveMeetingMenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup with a type check, so a view with this id that is
    // not an ImageView fails at bind time, not at first use.
    target.mImageDisableVideo = Utils.findRequiredViewAsType(source, R.id.image_disable_video, "field 'mImageDisableVideo'", ImageView.class);
    target.mTextDisableVideo = Utils.findRequiredViewAsType(source, R.id.text_disable_video, "field 'mTextDisableVideo'", FuzeTextView.class);
    target.mImageSceneMode = Utils.findRequiredViewAsType(source, R.id.image_scene_mode, "field 'mImageSceneMode'", ImageView.class);
    target.mTextSceneMode = Utils.findRequiredViewAsType(source, R.id.text_scene_mode, "field 'mTextSceneMode'", FuzeTextView.class);
    target.mTextFlag = Utils.findRequiredViewAsType(source, R.id.text_flag, "field 'mTextFlag'", FuzeTextView.class);
    target.mImageFlag = Utils.findRequiredViewAsType(source, R.id.image_flag, "field 'mImageFlag'", ImageView.class);
    target.mImageRecord = Utils.findRequiredViewAsType(source, R.id.image_record, "field 'mImageRecord'", ImageView.class);
    target.mTextRecord = Utils.findRequiredViewAsType(source, R.id.text_record, "field 'mTextRecord'", FuzeTextView.class);
    target.mAdminLayout = Utils.findRequiredViewAsType(source, R.id.layout_admin, "field 'mAdminLayout'", LinearLayout.class);
    // For views that are both stored and clickable, the lookup and the cast are split. The found
    // view is reused for the listener, and the description names both the field and the method so
    // a missing id points at both users.
    view = Utils.findRequiredView(source, R.id.report_problem, "field 'mReportProblem' and method 'onReportProblem'");
    // castView checks that the found view is a LinearLayout before it is stored, with the same
    // error style as findRequiredViewAsType.
    target.mReportProblem = Utils.castView(view, R.id.report_problem, "field 'mReportProblem'", LinearLayout.class);
    // Kept so unbind can clear the listener even after the fragment's field has been nulled.
    viewReportProblem = view;
    // DebouncingOnClickListener turns rapid repeated taps into a single doClick call. The handler
    // only runs once the earlier click's re-enable step has been posted back to the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportProblem();
      }
    });
    target.mReportProblemDivider = Utils.findRequiredView(source, R.id.report_problem_divider, "field 'mReportProblemDivider'");
    target.mTextAutoAcceptGuest = Utils.findRequiredViewAsType(source, R.id.text_auto_accept_guest, "field 'mTextAutoAcceptGuest'", FuzeTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_record, "field 'mLayoutRecord' and method 'onRecord'");
    target.mLayoutRecord = Utils.castView(view, R.id.layout_record, "field 'mLayoutRecord'", LinearLayout.class);
    viewLayoutRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecord();
      }
    });
    target.mDividerRecord = Utils.findRequiredView(source, R.id.record_divider, "field 'mDividerRecord'");
    view = Utils.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent' and method 'onContent'");
    target.mLayoutContent = Utils.castView(view, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    viewLayoutContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContent();
      }
    });
    target.mDividerContent = Utils.findRequiredView(source, R.id.content_divider, "field 'mDividerContent'");
    // onInvite, like onMeetingParticipants, onChat, onNotes and onClose, receives the clicked
    // view. The other handlers take no arguments.
    view = Utils.findRequiredView(source, R.id.invite, "field 'mLayoutInviteParticipants' and method 'onInvite'");
    target.mLayoutInviteParticipants = Utils.castView(view, R.id.invite, "field 'mLayoutInviteParticipants'", LinearLayout.class);
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInvite(v);
      }
    });
    target.mDividerInviteParticipants = Utils.findRequiredView(source, R.id.divider_invite_participants, "field 'mDividerInviteParticipants'");
    view = Utils.findRequiredView(source, R.id.meeting_participants, "field 'mMeetingParticipants' and method 'onMeetingParticipants'");
    target.mMeetingParticipants = Utils.castView(view, R.id.meeting_participants, "field 'mMeetingParticipants'", LinearLayout.class);
    viewMeetingParticipants = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMeetingParticipants(v);
      }
    });
    target.mDividerParticipants = Utils.findRequiredView(source, R.id.divider_participants, "field 'mDividerParticipants'");
    view = Utils.findRequiredView(source, R.id.chat_row, "field 'mLayoutChat' and method 'onChat'");
    target.mLayoutChat = Utils.castView(view, R.id.chat_row, "field 'mLayoutChat'", LinearLayout.class);
    viewChatRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChat(v);
      }
    });
    target.mDividerChat = Utils.findRequiredView(source, R.id.divider_chat, "field 'mDividerChat'");
    view = Utils.findRequiredView(source, R.id.raise_flag, "field 'mLayoutRaiseFlag' and method 'onFlag'");
    target.mLayoutRaiseFlag = Utils.castView(view, R.id.raise_flag, "field 'mLayoutRaiseFlag'", LinearLayout.class);
    viewRaiseFlag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlag();
      }
    });
    target.mDividerRaiseFlag = Utils.findRequiredView(source, R.id.divider_raise_flag, "field 'mDividerRaiseFlag'");
    target.mImageAutoAccept = Utils.findRequiredViewAsType(source, R.id.image_auto_accept, "field 'mImageAutoAccept'", ImageView.class);
    target.mDividerScreenShare = Utils.findRequiredView(source, R.id.divider_screenshare, "field 'mDividerScreenShare'");
    view = Utils.findRequiredView(source, R.id.layout_screenshare, "field 'mLayoutScreenShare' and method 'onScreenShare'");
    target.mLayoutScreenShare = Utils.castView(view, R.id.layout_screenshare, "field 'mLayoutScreenShare'", LinearLayout.class);
    viewLayoutScreenShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScreenShare();
      }
    });
    target.mTextScreenShareText = Utils.findRequiredViewAsType(source, R.id.text_screenshare, "field 'mTextScreenShareText'", FuzeTextView.class);
    target.mImageScreenShare = Utils.findRequiredViewAsType(source, R.id.image_view_screenshare, "field 'mImageScreenShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_stop_screenshare, "field 'mLayoutStopScreenShare' and method 'onStopScreenShare'");
    target.mLayoutStopScreenShare = Utils.castView(view, R.id.layout_stop_screenshare, "field 'mLayoutStopScreenShare'", LinearLayout.class);
    viewLayoutStopScreenShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStopScreenShare();
      }
    });
    target.mTextStopScreenShareText = Utils.findRequiredViewAsType(source, R.id.text_stop_screenshare, "field 'mTextStopScreenShareText'", FuzeTextView.class);
    target.mImageStopScreenShare = Utils.findRequiredViewAsType(source, R.id.image_view_stop_screenshare, "field 'mImageStopScreenShare'", ImageView.class);
    // The stop-content view is stored as a plain View without castView, so any view type under
    // this id is accepted.
    view = Utils.findRequiredView(source, R.id.layout_stop_content, "field 'mStopContentShareView' and method 'onStopContent'");
    target.mStopContentShareView = view;
    viewLayoutStopContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStopContent();
      }
    });
    // The dex-mode controller is stored but gets no click listener, so unbind only clears the
    // fragment field for it.
    target.mDexModeController = Utils.findRequiredView(source, R.id.dex_mode, "field 'mDexModeController'");
    // Views from here down are needed only for their click handlers. The description therefore
    // names just the method, and nothing is written into the fragment.
    view = Utils.findRequiredView(source, R.id.auto_accept_guest, "method 'onAutoAcceptGuest'");
    viewAutoAcceptGuest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAutoAcceptGuest();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lower_all_flags, "method 'onLowerAllFlags'");
    viewLowerAllFlags = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLowerAllFlags();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_row, "method 'onNotes'");
    viewNotesRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotes(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_mode, "method 'onSceneMode'");
    viewSceneMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSceneMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.disable_video, "method 'onDisableVideo'");
    viewDisableVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDisableVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mute_all, "method 'onMuteAll'");
    viewMuteAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMuteAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_row, "method 'onHelpClicked'");
    viewHelpRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.launch_room, "method 'onLaunchRoomClicked'");
    viewLaunchRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLaunchRoomClicked();
      }
    });
  }

  /**
   * Releases every view reference and click listener this binding created, so the fragment no
   * longer points at a destroyed view hierarchy. A second call throws instead of repeating the
   * work.
   */
  @Override
  public void unbind() {
    ActiveMeetingMenuFragment target = this.target;
    // The field is read into a local before the null check, so the check and the clearing below
    // act on the same reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as used before any field is touched. If a later step throws, a retry
    // still reports the bindings as cleared instead of running again.
    this.target = null;

    // Every field the constructor set on the fragment is nulled, including those without click
    // handlers.
    target.mImageDisableVideo = null;
    target.mTextDisableVideo = null;
    target.mImageSceneMode = null;
    target.mTextSceneMode = null;
    target.mTextFlag = null;
    target.mImageFlag = null;
    target.mImageRecord = null;
    target.mTextRecord = null;
    target.mAdminLayout = null;
    target.mReportProblem = null;
    target.mReportProblemDivider = null;
    target.mTextAutoAcceptGuest = null;
    target.mLayoutRecord = null;
    target.mDividerRecord = null;
    target.mLayoutContent = null;
    target.mDividerContent = null;
    target.mLayoutInviteParticipants = null;
    target.mDividerInviteParticipants = null;
    target.mMeetingParticipants = null;
    target.mDividerParticipants = null;
    target.mLayoutChat = null;
    target.mDividerChat = null;
    target.mLayoutRaiseFlag = null;
    target.mDividerRaiseFlag = null;
    target.mImageAutoAccept = null;
    target.mDividerScreenShare = null;
    target.mLayoutScreenShare = null;
    target.mTextScreenShareText = null;
    target.mImageScreenShare = null;
    target.mLayoutStopScreenShare = null;
    target.mTextStopScreenShareText = null;
    target.mImageStopScreenShare = null;
    target.mStopContentShareView = null;
    target.mDexModeController = null;

    // Each listener is removed before its reference is dropped. The listener's inner class holds
    // the fragment through the captured target, so leaving it attached would keep the fragment
    // reachable from the view.
    viewReportProblem.setOnClickListener(null);
    viewReportProblem = null;
    viewLayoutRecord.setOnClickListener(null);
    viewLayoutRecord = null;
    viewLayoutContent.setOnClickListener(null);
    viewLayoutContent = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewMeetingParticipants.setOnClickListener(null);
    viewMeetingParticipants = null;
    viewChatRow.setOnClickListener(null);
    viewChatRow = null;
    viewRaiseFlag.setOnClickListener(null);
    viewRaiseFlag = null;
    viewLayoutScreenShare.setOnClickListener(null);
    viewLayoutScreenShare = null;
    viewLayoutStopScreenShare.setOnClickListener(null);
    viewLayoutStopScreenShare = null;
    viewLayoutStopContent.setOnClickListener(null);
    viewLayoutStopContent = null;
    viewAutoAcceptGuest.setOnClickListener(null);
    viewAutoAcceptGuest = null;
    viewLowerAllFlags.setOnClickListener(null);
    viewLowerAllFlags = null;
    viewNotesRow.setOnClickListener(null);
    viewNotesRow = null;
    viewSceneMode.setOnClickListener(null);
    viewSceneMode = null;
    viewDisableVideo.setOnClickListener(null);
    viewDisableVideo = null;
    viewMuteAll.setOnClickListener(null);
    viewMuteAll = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewHelpRow.setOnClickListener(null);
    viewHelpRow = null;
    viewLaunchRoom.setOnClickListener(null);
    viewLaunchRoom = null;
  }
}
