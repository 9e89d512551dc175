/*
 * Connects views in a chat screen's layout to fields and click handlers on NGChatFragment, then
 * undoes the connection. The constructor looks up each view by id under the given root, casts it
 * to the declared type and stores it on the fragment. For clickable views it also keeps the view
 * in a field here and attaches a listener that forwards the click to a no-argument fragment
 * method. unbind must follow the constructor at most once. It nulls every fragment field it set,
 * detaches every listener and drops the local view references, and a second call throws.
 */
package com.valrivio.fuzeapp.ui.ngchat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.calls.widget.CallRipple;
import com.valrivio.fuzeapp.ui.ngchat.view.Chat911SMSView;
import com.valrivio.fuzeapp.ui.ngchat.view.QuoteReplyView;
import com.valrivio.fuzeapp.ui.ngchat.view.RecordingAudioView;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditTextImeChange;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.audio.FileAudioPlayer;
import com.valrivio.fuzeapp.ui.widget.banner.QuietModeConversationBanner;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class NGChatFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled; set to null by unbind, which then uses the null as its
   * "already cleared" signal.
   */
  private NGChatFragment target;

  /**
   * Kept only so unbind can remove the click listeners; camera, album and close have no fragment
   * field, so these fields are their only handles here.
   */
  private View openArrowView;
  private View moreView;
  private View mediaView;
  private View docsView;
  private View fabView;
  private View cameraIconView;
  private View albumIconView;
  private View closeView;

  /**
   * Every lookup is a required one: if an id is absent under source, or a view has the wrong
   * class, construction stops with an exception whose message includes the quoted description
   * string, so each id in this constructor must exist in whatever layout source comes from.
   */
  public NGChatFragment_ViewBinding(final NGChatFragment fragment, View source) {
    this.target = fragment;

    // Scratch reference reused for each view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType does the lookup and cast in one step; the class argument has to match
    // the real widget class in the layout or the cast fails.
    fragment.mContainerTyping = Utils.findRequiredViewAsType(source, R.id.container_typing_view, "field 'mContainerTyping'", LinearLayout.class);
    fragment.mViewTyping = Utils.findRequiredViewAsType(source, R.id.typing_animation_view, "field 'mViewTyping'", SpinKitView.class);
    fragment.mTypingTextView = Utils.findRequiredViewAsType(source, R.id.typing_text, "field 'mTypingTextView'", FuzeTextView.class);
    fragment.m911SMScreen = Utils.findRequiredViewAsType(source, R.id.chat_911, "field 'm911SMScreen'", Chat911SMSView.class);
    fragment.mEmptyChat = Utils.findRequiredViewAsType(source, R.id.empty_chat, "field 'mEmptyChat'", LinearLayout.class);
    fragment.mEmptyChatSubtitle = Utils.findRequiredViewAsType(source, R.id.empty_chat_subtitle, "field 'mEmptyChatSubtitle'", FuzeTextView.class);
    fragment.mEmptyName = Utils.findRequiredViewAsType(source, R.id.empty_name, "field 'mEmptyName'", FuzeTextView.class);
    fragment.mEmptyAvatar = Utils.findRequiredViewAsType(source, R.id.empty_avatar, "field 'mEmptyAvatar'", ImageView.class);
    fragment.mEmptyNameGroupButton = Utils.findRequiredViewAsType(source, R.id.empty_name_group_button, "field 'mEmptyNameGroupButton'", FuzeButton.class);
    fragment.mGroupNameFrameLayout = Utils.findRequiredViewAsType(source, R.id.group_name_fragment, "field 'mGroupNameFrameLayout'", FrameLayout.class);
    fragment.mMessageInput = Utils.findRequiredViewAsType(source, R.id.messageInputText, "field 'mMessageInput'", FuzeEditTextImeChange.class);
    fragment.mActionButtonLayout = Utils.findRequiredViewAsType(source, R.id.action_button_layout, "field 'mActionButtonLayout'", LinearLayout.class);
    fragment.mGalleryLayout = Utils.findRequiredViewAsType(source, R.id.gallery_layout, "field 'mGalleryLayout'", RelativeLayout.class);
    fragment.mGalleryGridView = Utils.findRequiredViewAsType(source, R.id.gallery_grid_view, "field 'mGalleryGridView'", GridView.class);
    fragment.mChatMoreList = Utils.findRequiredViewAsType(source, R.id.chat_more_options_list, "field 'mChatMoreList'", ListView.class);
    fragment.mSlidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mSlidingUpPanelLayout'", SlidingUpPanelLayout.class);
    fragment.mFileAudioPlayer = Utils.findRequiredViewAsType(source, R.id.file_audio_player, "field 'mFileAudioPlayer'", FileAudioPlayer.class);
    fragment.mSendButtonLayout = Utils.findRequiredViewAsType(source, R.id.sendButtonLayout, "field 'mSendButtonLayout'", ViewGroup.class);
    fragment.mSendButton = Utils.findRequiredViewAsType(source, R.id.sendButton, "field 'mSendButton'", ImageView.class);
    fragment.mRecordingAudioView = Utils.findRequiredViewAsType(source, R.id.recording_audio_view, "field 'mRecordingAudioView'", RecordingAudioView.class);
    fragment.mRecordButtonContainer = Utils.findRequiredViewAsType(source, R.id.record_button_container, "field 'mRecordButtonContainer'", ViewGroup.class);
    fragment.mRippleWave = Utils.findRequiredViewAsType(source, R.id.ripple_wave, "field 'mRippleWave'", CallRipple.class);
    fragment.mRecordButton = Utils.findRequiredViewAsType(source, R.id.recordButton, "field 'mRecordButton'", ImageButton.class);
    // Looked up and cast in two steps because the same uncast view also receives the listener; the
    // description names both the field and the method so a failure points at either use.
    view = Utils.findRequiredView(source, R.id.open_arrow_button, "field 'mOpenArrowButton' and method 'onOpenArrow'");
    fragment.mOpenArrowButton = Utils.castView(view, R.id.open_arrow_button, "field 'mOpenArrowButton'", ImageButton.class);
    // Stored so unbind can later call setOnClickListener(null) on exactly this view.
    openArrowView = view;
    // Butter Knife's debouncing listener passes a click on to doClick only while its shared enable
    // flag is set, and clears the flag until the main thread next runs. A quick double tap, even
    // across two of these buttons, therefore reaches only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is ignored; the fragment method takes no arguments.
        fragment.onOpenArrow();
      }
    });
    fragment.mInputLayout = Utils.findRequiredViewAsType(source, R.id.chat_message_layout, "field 'mInputLayout'", ConstraintLayout.class);
    fragment.mInputContainer = Utils.findRequiredViewAsType(source, R.id.message_input_layout, "field 'mInputContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'mMoreButton' and method 'onMoreClick'");
    fragment.mMoreButton = Utils.castView(view, R.id.more, "field 'mMoreButton'", ImageButton.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.media, "field 'mMediaButton' and method 'onMediaClick'");
    fragment.mMediaButton = Utils.castView(view, R.id.media, "field 'mMediaButton'", ImageButton.class);
    mediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onMediaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.docs, "field 'mDocsButton' and method 'onDocsClick'");
    fragment.mDocsButton = Utils.castView(view, R.id.docs, "field 'mDocsButton'", ImageButton.class);
    docsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onDocsClick();
      }
    });
    // Assigned straight from findRequiredView with no cast, so this field accepts any View type.
    fragment.loadingView = Utils.findRequiredView(source, R.id.loading, "field 'loadingView'");
    fragment.mBannerInfoView = Utils.findRequiredView(source, R.id.info_banner, "field 'mBannerInfoView'");
    // The floating action button's click is routed to onScrollDownClicked; the view is also kept
    // as both a typed field and fabView.
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFloatingActionButton' and method 'onScrollDownClicked'");
    fragment.mFloatingActionButton = Utils.castView(view, R.id.fab, "field 'mFloatingActionButton'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onScrollDownClicked();
      }
    });
    fragment.mFormatInfo = Utils.findRequiredView(source, R.id.format_info, "field 'mFormatInfo'");
    fragment.mFormatInfoWrapper = Utils.findRequiredView(source, R.id.format_info_bottom_sheet, "field 'mFormatInfoWrapper'");
    fragment.mQuietModeBanner = Utils.findRequiredViewAsType(source, R.id.quiet_mode_banner, "field 'mQuietModeBanner'", QuietModeConversationBanner.class);
    fragment.mNewMessagesBanner = Utils.findRequiredView(source, R.id.jump_to_new_messages_banner, "field 'mNewMessagesBanner'");
    fragment.mNewMessagesBannerTitle = Utils.findRequiredViewAsType(source, R.id.jump_to_unread_title, "field 'mNewMessagesBannerTitle'", TextView.class);
    fragment.mChatPresenceBanner = Utils.findRequiredView(source, R.id.chat_presence_banner, "field 'mChatPresenceBanner'");
    fragment.mChatPresenceBannerText = Utils.findRequiredViewAsType(source, R.id.chat_presence_title, "field 'mChatPresenceBannerText'", FuzeTextView.class);
    fragment.mChatPresenceBannerDescription = Utils.findRequiredViewAsType(source, R.id.chat_presence_description, "field 'mChatPresenceBannerDescription'", FuzeTextView.class);
    fragment.mQuoteView = Utils.findRequiredViewAsType(source, R.id.quote_view, "field 'mQuoteView'", QuoteReplyView.class);
    fragment.mRecyclerviewWrapper = Utils.findRequiredView(source, R.id.recyclerview_wrapper, "field 'mRecyclerviewWrapper'");
    fragment.mOnCallBanner = Utils.findRequiredView(source, R.id.oncall_banner, "field 'mOnCallBanner'");
    fragment.mOnCallBannerTitle = Utils.findRequiredViewAsType(source, R.id.oncall_banner_title, "field 'mOnCallBannerTitle'", FuzeTextView.class);
    // Subtitle slot is bound as a Chronometer, not a text view, so the layout element with this id
    // must be a Chronometer or subclass.
    fragment.mOnCallBannerSubtitle = Utils.findRequiredViewAsType(source, R.id.oncall_banner_subtitle, "field 'mOnCallBannerSubtitle'", Chronometer.class);
    fragment.mOnCallBannerRightIcon = Utils.findRequiredViewAsType(source, R.id.oncall_banner_right_icon, "field 'mOnCallBannerRightIcon'", ImageView.class);
    fragment.mOnCallBannerRightIconSubtitle = Utils.findRequiredViewAsType(source, R.id.oncall_banner_right_icon_subtitle, "field 'mOnCallBannerRightIconSubtitle'", FuzeTextView.class);
    fragment.baseInputView = Utils.findRequiredViewAsType(source, R.id.base_input_layout, "field 'baseInputView'", LinearLayout.class);
    // The camera, album and close views bind only a method, so the description names just the
    // method and nothing is assigned on the fragment.
    view = Utils.findRequiredView(source, R.id.icon_camera, "method 'onCameraClick'");
    cameraIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_album, "method 'onAlbumClick'");
    albumIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onAlbumClick();
      }
    });
    // A click on the close view is forwarded to hideInfoBanner.
    view = Utils.findRequiredView(source, R.id.close, "method 'hideInfoBanner'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.hideInfoBanner();
      }
    });
  }

  /**
   * Allowed once per binding: the null check on target rejects any repeat call with
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    NGChatFragment fragment = this.target;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the binding counts as spent as soon as unbinding begins.
    this.target = null;

    // After this block every field set by the constructor is null, so fragment code must not
    // dereference them once unbind has run.
    fragment.mContainerTyping = null;
    fragment.mViewTyping = null;
    fragment.mTypingTextView = null;
    fragment.m911SMScreen = null;
    fragment.mEmptyChat = null;
    fragment.mEmptyChatSubtitle = null;
    fragment.mEmptyName = null;
    fragment.mEmptyAvatar = null;
    fragment.mEmptyNameGroupButton = null;
    fragment.mGroupNameFrameLayout = null;
    fragment.mMessageInput = null;
    fragment.mActionButtonLayout = null;
    fragment.mGalleryLayout = null;
    fragment.mGalleryGridView = null;
    fragment.mChatMoreList = null;
    fragment.mSlidingUpPanelLayout = null;
    fragment.mFileAudioPlayer = null;
    fragment.mSendButtonLayout = null;
    fragment.mSendButton = null;
    fragment.mRecordingAudioView = null;
    fragment.mRecordButtonContainer = null;
    fragment.mRippleWave = null;
    fragment.mRecordButton = null;
    fragment.mOpenArrowButton = null;
    fragment.mInputLayout = null;
    fragment.mInputContainer = null;
    fragment.mMoreButton = null;
    fragment.mMediaButton = null;
    fragment.mDocsButton = null;
    fragment.loadingView = null;
    fragment.mBannerInfoView = null;
    fragment.mFloatingActionButton = null;
    fragment.mFormatInfo = null;
    fragment.mFormatInfoWrapper = null;
    fragment.mQuietModeBanner = null;
    fragment.mNewMessagesBanner = null;
    fragment.mNewMessagesBannerTitle = null;
    fragment.mChatPresenceBanner = null;
    fragment.mChatPresenceBannerText = null;
    fragment.mChatPresenceBannerDescription = null;
    fragment.mQuoteView = null;
    fragment.mRecyclerviewWrapper = null;
    fragment.mOnCallBanner = null;
    fragment.mOnCallBannerTitle = null;
    fragment.mOnCallBannerSubtitle = null;
    fragment.mOnCallBannerRightIcon = null;
    fragment.mOnCallBannerRightIconSubtitle = null;
    fragment.baseInputView = null;

    // Each anonymous listener holds the fragment, so the listener is removed before the view
    // reference is dropped; this lets the views stop keeping the fragment alive.
    openArrowView.setOnClickListener(null);
    openArrowView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    mediaView.setOnClickListener(null);
    mediaView = null;
    docsView.setOnClickListener(null);
    docsView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    cameraIconView.setOnClickListener(null);
    cameraIconView = null;
    albumIconView.setOnClickListener(null);
    albumIconView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
