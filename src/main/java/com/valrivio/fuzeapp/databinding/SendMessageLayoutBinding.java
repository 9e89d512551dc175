/*
 * Gives typed access to the send_message_layout views: the message input, quote reply, attachment
 * buttons, audio recording and playback views, and the send button, all under a ConstraintLayout
 * root. Both inflate overloads inflate the layout and pass the root to bind, which runs sixteen id
 * lookups in a fixed order and aborts at the first one that returns null. One more field,
 * chatMessageLayout, is the root itself, cast rather than looked up. Only when every lookup
 * succeeds is the seventeen-field holder built, so a returned instance never has a null field.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.calls.widget.CallRipple;
import com.valrivio.fuzeapp.ui.ngchat.view.QuoteReplyView;
import com.valrivio.fuzeapp.ui.ngchat.view.RecordingAudioView;
import com.valrivio.fuzeapp.ui.widget.FuzeEditTextImeChange;
import com.valrivio.fuzeapp.ui.widget.audio.FileAudioPlayer;

import androidx.viewbinding.ViewBindings;

public final class SendMessageLayoutBinding {
  /**
   * The top view returned by getRoot; chatMessageLayout refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionButtonLayout;

  @NonNull
  public final LinearLayout baseInputLayout;

  /**
   * Filled from the root by a cast in bind, not by id lookup, so it cannot cause the missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout chatMessageLayout;

  @NonNull
  public final ImageButton docs;

  @NonNull
  public final FileAudioPlayer fileAudioPlayer;

  @NonNull
  public final ImageButton media;

  @NonNull
  public final LinearLayout messageInputLayout;

  @NonNull
  public final FuzeEditTextImeChange messageInputText;

  @NonNull
  public final ImageButton more;

  @NonNull
  public final ImageButton openArrowButton;

  @NonNull
  public final QuoteReplyView quoteView;

  @NonNull
  public final ImageButton recordButton;

  @NonNull
  public final FrameLayout recordButtonContainer;

  @NonNull
  public final RecordingAudioView recordingAudioView;

  @NonNull
  public final CallRipple rippleWave;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final FrameLayout sendButtonLayout;

  /**
   * Takes the root plus seventeen views in the order bind found them; bind is its only caller, so
   * the order of arguments must match that of the fields.
   */
  private SendMessageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionButtonLayout, @NonNull LinearLayout baseInputLayout,
      @NonNull ConstraintLayout chatMessageLayout, @NonNull ImageButton docs,
      @NonNull FileAudioPlayer fileAudioPlayer, @NonNull ImageButton media,
      @NonNull LinearLayout messageInputLayout, @NonNull FuzeEditTextImeChange messageInputText,
      @NonNull ImageButton more, @NonNull ImageButton openArrowButton,
      @NonNull QuoteReplyView quoteView, @NonNull ImageButton recordButton,
      @NonNull FrameLayout recordButtonContainer, @NonNull RecordingAudioView recordingAudioView,
      @NonNull CallRipple rippleWave, @NonNull ImageView sendButton,
      @NonNull FrameLayout sendButtonLayout) {
    this.rootView = rootView;
    this.actionButtonLayout = actionButtonLayout;
    this.baseInputLayout = baseInputLayout;
    this.chatMessageLayout = chatMessageLayout;
    this.docs = docs;
    this.fileAudioPlayer = fileAudioPlayer;
    this.media = media;
    this.messageInputLayout = messageInputLayout;
    this.messageInputText = messageInputText;
    this.more = more;
    this.openArrowButton = openArrowButton;
    this.quoteView = quoteView;
    this.recordButton = recordButton;
    this.recordButtonContainer = recordButtonContainer;
    this.recordingAudioView = recordingAudioView;
    this.rippleWave = rippleWave;
    this.sendButton = sendButton;
    this.sendButtonLayout = sendButtonLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does it instead, so a true attachToParent
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.send_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendMessageLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup and read only after a break, so it always names the view whose
    // lookup failed.
    int id;
    // Every break leaves this block, skipping the constructor and dropping views already found;
    // for example, if quote_view is missing, the nine views found before it are discarded, the six
    // after it are never searched, and id equals R.id.quote_view when the error is built.
    missingId: {
      id = R.id.action_button_layout;
      LinearLayout actionButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonLayout == null) {
        break missingId;
      }

      id = R.id.base_input_layout;
      LinearLayout baseInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseInputLayout == null) {
        break missingId;
      }

      // Placed between lookups but sets no id, so the error message is unaffected; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout chatMessageLayout = (ConstraintLayout) rootView;

      id = R.id.docs;
      ImageButton docs = ViewBindings.findChildViewById(rootView, id);
      if (docs == null) {
        break missingId;
      }

      id = R.id.file_audio_player;
      FileAudioPlayer fileAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (fileAudioPlayer == null) {
        break missingId;
      }

      id = R.id.media;
      ImageButton media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.message_input_layout;
      LinearLayout messageInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageInputLayout == null) {
        break missingId;
      }

      // The id name is used as it stands; it differs in style from the underscore ids around it,
      // so renaming either side breaks this lookup.
      id = R.id.messageInputText;
      FuzeEditTextImeChange messageInputText =
          ViewBindings.findChildViewById(rootView, id);
      if (messageInputText == null) {
        break missingId;
      }

      id = R.id.more;
      ImageButton more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.open_arrow_button;
      ImageButton openArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (openArrowButton == null) {
        break missingId;
      }

      id = R.id.quote_view;
      QuoteReplyView quoteView = ViewBindings.findChildViewById(rootView, id);
      if (quoteView == null) {
        break missingId;
      }

      id = R.id.recordButton;
      ImageButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.record_button_container;
      FrameLayout recordButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordButtonContainer == null) {
        break missingId;
      }

      id = R.id.recording_audio_view;
      RecordingAudioView recordingAudioView =
          ViewBindings.findChildViewById(rootView, id);
      if (recordingAudioView == null) {
        break missingId;
      }

      id = R.id.ripple_wave;
      CallRipple rippleWave = ViewBindings.findChildViewById(rootView, id);
      if (rippleWave == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all sixteen ids resolved.
      id = R.id.sendButtonLayout;
      FrameLayout sendButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendButtonLayout == null) {
        break missingId;
      }

      // rootView and chatMessageLayout passed here are the same object, cast twice.
      return new SendMessageLayoutBinding((ConstraintLayout) rootView, actionButtonLayout,
          baseInputLayout, chatMessageLayout, docs, fileAudioPlayer, media, messageInputLayout,
          messageInputText, more, openArrowButton, quoteView, recordButton, recordButtonContainer,
          recordingAudioView, rippleWave, sendButton, sendButtonLayout);
    }
    // getResourceName turns the failed id into its resource name, and the failure is raised as a
    // NullPointerException rather than yielding partial bindings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
