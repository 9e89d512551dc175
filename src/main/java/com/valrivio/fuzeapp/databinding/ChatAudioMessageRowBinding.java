/*
 * Binds the chat_audio_message_row layout: a LinearLayout root containing a UserNameView, a
 * padding View, a FuzeTextView for line information and a ReactionRow. inflate creates the views
 * and calls bind, which must find all four children by id. The binding then exposes them as final
 * fields.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.reactions.ReactionRow;
import com.valrivio.fuzeapp.ui.ngchat.view.UserNameView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ChatAudioMessageRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserNameView chatUserName;

  @NonNull
  public final View containerPadding;

  @NonNull
  public final FuzeTextView lineInformation;

  @NonNull
  public final ReactionRow reactionRow;

  private ChatAudioMessageRowBinding(@NonNull LinearLayout rootView,
      @NonNull UserNameView chatUserName, @NonNull View containerPadding,
      @NonNull FuzeTextView lineInformation, @NonNull ReactionRow reactionRow) {
    this.rootView = rootView;
    this.chatUserName = chatUserName;
    this.containerPadding = containerPadding;
    this.lineInformation = lineInformation;
    this.reactionRow = reactionRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatAudioMessageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAudioMessageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; addView below attaches the row when requested and
    // would throw if parent were null.
    View root = inflater.inflate(R.layout.chat_audio_message_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAudioMessageRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so breaking out leaves id on the missing child. Lookups go
    // chat_user_name, container_padding, line_information, reaction_row, and the first gap in that
    // order is the one reported.
    missingId: {
      id = R.id.chat_user_name;
      UserNameView chatUserName = ViewBindings.findChildViewById(rootView, R.id.chat_user_name);
      if (chatUserName == null) {
        break missingId;
      }

      id = R.id.container_padding;
      View containerPadding = ViewBindings.findChildViewById(rootView, R.id.container_padding);
      if (containerPadding == null) {
        break missingId;
      }

      id = R.id.line_information;
      FuzeTextView lineInformation = ViewBindings.findChildViewById(rootView, R.id.line_information);
      if (lineInformation == null) {
        break missingId;
      }

      id = R.id.reaction_row;
      // ReactionRow and UserNameView are matched by the variable's declared type, so a different
      // class under the same id throws ClassCastException.
      ReactionRow reactionRow = ViewBindings.findChildViewById(rootView, R.id.reaction_row);
      if (reactionRow == null) {
        break missingId;
      }

      // Every child was found, so the constructor receives no nulls; the root must be a
      // LinearLayout for the cast to succeed.
      return new ChatAudioMessageRowBinding((LinearLayout) rootView, chatUserName, containerPadding,
          lineInformation, reactionRow);
    }
    // Example message: "Missing required view with ID: com.valrivio.fuzeapp:id/reaction_row".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
