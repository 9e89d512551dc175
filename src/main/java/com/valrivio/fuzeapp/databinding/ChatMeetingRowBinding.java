/*
 * Holds typed references to the views of one chat meeting row, built either by inflating
 * R.layout.chat_meeting_row or by binding an existing row view. bind checks six descendant ids in
 * a fixed order and throws on the first one absent. chatTitleLayout is not looked up at all but is
 * the root view itself.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.view.UserNameView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Держатель ссылок на представления views для макета <code>chat_meeting_row.xml</code>.
 */
public final class ChatMeetingRowBinding {
  /**
   * Same object as chatTitleLayout: both are filled from the single root view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout chatTitleLayout;

  @NonNull
  public final UserNameView chatUserName;

  @NonNull
  public final View containerPadding;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final RelativeLayout meetingBlock;

  @NonNull
  public final FuzeTextView meetingLink;

  @NonNull
  public final FuzeTextView meetingName;

  /**
   * Private; instances come only from bind, after each looked-up view has passed its null check.
   */
  private ChatMeetingRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatTitleLayout, @NonNull UserNameView chatUserName,
      @NonNull View containerPadding, @NonNull ImageView imageView5,
      @NonNull RelativeLayout meetingBlock, @NonNull FuzeTextView meetingLink,
      @NonNull FuzeTextView meetingName) {
    this.rootView_ = rootView;
    this.chatTitleLayout = chatTitleLayout;
    this.chatUserName = chatUserName;
    this.containerPadding = containerPadding;
    this.imageView5 = imageView5;
    this.meetingBlock = meetingBlock;
    this.meetingLink = meetingLink;
    this.meetingName = meetingName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ChatMeetingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMeetingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added afterwards only on request; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.chat_meeting_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMeetingRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is set, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error. findChildViewById searches only
      // below the root, which is why the root's own field is taken directly.
      LinearLayout chatTitleLayout = (LinearLayout) rootView;

      // Each id is assigned before its lookup so that a break leaves it naming the view that was
      // not found.
      id = R.id.chat_user_name;
      UserNameView chatUserName = ViewBindings.findChildViewById(rootView, id);
      if (chatUserName == null) {
        break missingId;
      }

      id = R.id.container_padding;
      View containerPadding = ViewBindings.findChildViewById(rootView, id);
      if (containerPadding == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.meeting_block;
      RelativeLayout meetingBlock = ViewBindings.findChildViewById(rootView, id);
      if (meetingBlock == null) {
        break missingId;
      }

      id = R.id.meeting_link;
      FuzeTextView meetingLink = ViewBindings.findChildViewById(rootView, id);
      if (meetingLink == null) {
        break missingId;
      }

      id = R.id.meeting_name;
      FuzeTextView meetingName = ViewBindings.findChildViewById(rootView, id);
      if (meetingName == null) {
        break missingId;
      }

      return new ChatMeetingRowBinding((LinearLayout) rootView, chatTitleLayout, chatUserName,
          containerPadding, imageView5, meetingBlock, meetingLink, meetingName);
    }
    // Reports the first absent id in lookup order by its full resource name, so a row lacking
    // meeting_link yields a message ending in ":id/meeting_link".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
