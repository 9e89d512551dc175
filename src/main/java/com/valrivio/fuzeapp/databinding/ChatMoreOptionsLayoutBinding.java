/*
 * Wraps the chat_more_options_layout: a LinearLayout root containing an option ListView and a
 * FuzeTextView title. inflate builds the layout and calls bind. bind looks up the list, then the
 * title, and throws a NullPointerException with the resource name of the first one missing.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ChatMoreOptionsLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView chatMoreOptionsList;

  @NonNull
  public final FuzeTextView titleText;

  private ChatMoreOptionsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView chatMoreOptionsList, @NonNull FuzeTextView titleText) {
    this.rootView = rootView;
    this.chatMoreOptionsList = chatMoreOptionsList;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMoreOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMoreOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent layout params apply, then adds the root itself when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.chat_more_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMoreOptionsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The list is checked before the title, so when both are absent the list's id is reported.
      id = R.id.chat_more_options_list;
      ListView chatMoreOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (chatMoreOptionsList == null) {
        break missingId;
      }

      id = R.id.title_text;
      FuzeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ChatMoreOptionsLayoutBinding((LinearLayout) rootView, chatMoreOptionsList,
          titleText);
    }
    // The name comes from the view's Resources, giving the full form ending in id/ and the view
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
