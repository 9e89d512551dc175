/*
 * Binds the chat_audio_player layout, whose root is a FuzeLinearLayout that also serves as the
 * chatEventContainer field. inflate builds the views and calls bind, which looks up seven
 * descendants by id. These include a DownloadThenPlayButton, a PlayerView and a RelativeLayout
 * title with its FuzeTextView text, and bind throws naming the first absent one. Because the
 * container is the root itself, it is never searched for and can never be reported missing.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.view.PlayerView;
import com.valrivio.fuzeapp.ui.widget.DownloadThenPlayButton;
import com.valrivio.fuzeapp.ui.widget.FuzeLinearLayout;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ChatAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final FuzeLinearLayout rootView;

  @NonNull
  public final FuzeTextView chatDownloadingText;

  /**
   * Refers to the same object as rootView and getRoot().
   */
  @NonNull
  public final FuzeLinearLayout chatEventContainer;

  @NonNull
  public final RelativeLayout chatEventLeftContainer;

  @NonNull
  public final ImageView chatEventLeftIcon;

  @NonNull
  public final FuzeTextView durationText;

  @NonNull
  public final DownloadThenPlayButton play;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final FuzeTextView titleText;

  private ChatAudioPlayerBinding(@NonNull FuzeLinearLayout rootView,
      @NonNull FuzeTextView chatDownloadingText, @NonNull FuzeLinearLayout chatEventContainer,
      @NonNull RelativeLayout chatEventLeftContainer, @NonNull ImageView chatEventLeftIcon,
      @NonNull FuzeTextView durationText, @NonNull DownloadThenPlayButton play,
      @NonNull PlayerView player, @NonNull RelativeLayout title, @NonNull FuzeTextView titleText) {
    this.rootView = rootView;
    this.chatDownloadingText = chatDownloadingText;
    this.chatEventContainer = chatEventContainer;
    this.chatEventLeftContainer = chatEventLeftContainer;
    this.chatEventLeftIcon = chatEventLeftIcon;
    this.durationText = durationText;
    this.play = play;
    this.player = player;
    this.title = title;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FuzeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.chat_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAudioPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order, each setting id first, so a break leaves id on the first
    // missing child. For example, a layout without player reports player even if title_text is
    // also absent.
    missingId: {
      id = R.id.chat_downloading_text;
      FuzeTextView chatDownloadingText = ViewBindings.findChildViewById(rootView, R.id.chat_downloading_text);
      if (chatDownloadingText == null) {
        break missingId;
      }

      // No lookup and no id update here: the container is the root cast directly. A root of
      // another class throws ClassCastException at this point, before the remaining children are
      // searched.
      FuzeLinearLayout chatEventContainer = (FuzeLinearLayout) rootView;

      id = R.id.chat_event_left_container;
      RelativeLayout chatEventLeftContainer = ViewBindings.findChildViewById(rootView, R.id.chat_event_left_container);
      if (chatEventLeftContainer == null) {
        break missingId;
      }

      id = R.id.chat_event_left_icon;
      ImageView chatEventLeftIcon = ViewBindings.findChildViewById(rootView, R.id.chat_event_left_icon);
      if (chatEventLeftIcon == null) {
        break missingId;
      }

      id = R.id.duration_text;
      FuzeTextView durationText = ViewBindings.findChildViewById(rootView, R.id.duration_text);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.play;
      DownloadThenPlayButton play = ViewBindings.findChildViewById(rootView, R.id.play);
      if (play == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerView player = ViewBindings.findChildViewById(rootView, R.id.player);
      if (player == null) {
        break missingId;
      }

      id = R.id.title;
      // title is a RelativeLayout and title_text a FuzeTextView; both ids must be found as
      // separate views.
      RelativeLayout title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text;
      FuzeTextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (titleText == null) {
        break missingId;
      }

      // rootView and chatEventContainer are passed as two arguments but are the same view.
      return new ChatAudioPlayerBinding((FuzeLinearLayout) rootView, chatDownloadingText,
          chatEventContainer, chatEventLeftContainer, chatEventLeftIcon, durationText, play, player,
          title, titleText);
    }
    // Only ids set by the lookups above can reach this line, never one for the container, since
    // its step sets no id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
