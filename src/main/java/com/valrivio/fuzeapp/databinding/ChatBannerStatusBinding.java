/*
 * Binds the chat_banner_status views, which are inflated straight into a caller-supplied parent
 * rather than kept under a root of their own. The single inflate overload adds them to parent and
 * then binds parent itself. getRoot therefore returns that parent, and bind finds the progress
 * bar, action button and status text among its descendants.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class ChatBannerStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar chatBannerProgress;

  @NonNull
  public final Button chatBannerStatusAction;

  @NonNull
  public final TextView chatBannerStatusText;

  private ChatBannerStatusBinding(@NonNull View rootView, @NonNull ProgressBar chatBannerProgress,
      @NonNull Button chatBannerStatusAction, @NonNull TextView chatBannerStatusText) {
    this.rootView = rootView;
    this.chatBannerProgress = chatBannerProgress;
    this.chatBannerStatusAction = chatBannerStatusAction;
    this.chatBannerStatusText = chatBannerStatusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBannerStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the views have nowhere else to go, so null fails at once with the
    // message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to a non-null root, so no separate addView
    // step is needed.
    inflater.inflate(R.layout.chat_banner_status, parent);
    // parent, not the inflated view, becomes the binding root, so lookups run over all of parent's
    // descendants.
    return bind(parent);
  }

  @NonNull
  public static ChatBannerStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_banner_progress;
      ProgressBar chatBannerProgress = ViewBindings.findChildViewById(rootView, R.id.chat_banner_progress);
      if (chatBannerProgress == null) {
        break missingId;
      }

      id = R.id.chat_banner_status_action;
      Button chatBannerStatusAction = ViewBindings.findChildViewById(rootView, R.id.chat_banner_status_action);
      if (chatBannerStatusAction == null) {
        break missingId;
      }

      id = R.id.chat_banner_status_text;
      TextView chatBannerStatusText = ViewBindings.findChildViewById(rootView, R.id.chat_banner_status_text);
      if (chatBannerStatusText == null) {
        break missingId;
      }

      // rootView is stored uncast, as a plain View, so any parent class works.
      return new ChatBannerStatusBinding(rootView, chatBannerProgress, chatBannerStatusAction,
          chatBannerStatusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
