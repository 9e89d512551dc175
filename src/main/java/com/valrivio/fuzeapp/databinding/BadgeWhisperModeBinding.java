package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Binds badge_whisper_mode: a ConstraintLayout root holding a chat icon and the whisper-mode badge
 * text, both required.
 */
public final class BadgeWhisperModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final FuzeTextView whisperModeBadge;

  private BadgeWhisperModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatIcon, @NonNull FuzeTextView whisperModeBadge) {
    this.rootView = rootView;
    this.chatIcon = chatIcon;
    this.whisperModeBadge = whisperModeBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeWhisperModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeWhisperModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.badge_whisper_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeWhisperModeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.chat_icon;
      ImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.whisper_mode_badge;
      FuzeTextView whisperModeBadge = ViewBindings.findChildViewById(rootView, id);
      if (whisperModeBadge == null) {
        break missingId;
      }

      return new BadgeWhisperModeBinding((ConstraintLayout) rootView, chatIcon, whisperModeBadge);
    }
    // Reached only through break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
