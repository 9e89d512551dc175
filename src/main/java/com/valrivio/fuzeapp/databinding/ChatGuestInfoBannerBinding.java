/*
 * Binds the chat_guest_info_banner layout: a RelativeLayout root with a close image and an info
 * message label. The root doubles as the infoBanner field. bind requires both children and
 * otherwise throws a NullPointerException with the missing ID's resource name.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ChatGuestInfoBannerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout infoBanner;

  @NonNull
  public final FuzeTextView infoMessage;

  private ChatGuestInfoBannerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull RelativeLayout infoBanner, @NonNull FuzeTextView infoMessage) {
    this.rootView = rootView;
    this.close = close;
    this.infoBanner = infoBanner;
    this.infoMessage = infoMessage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatGuestInfoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatGuestInfoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned View is the banner root. addView attaches it afterwards
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_guest_info_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatGuestInfoBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // This cast sits between the two lookups and does not update id. A wrong root type therefore
      // surfaces as a ClassCastException after close has been found, and info_message is never
      // searched.
      RelativeLayout infoBanner = (RelativeLayout) rootView;

      id = R.id.info_message;
      FuzeTextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      return new ChatGuestInfoBannerBinding((RelativeLayout) rootView, close, infoBanner, infoMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
