/*
 * Gives typed access to the new_conversation_row layout: a root RelativeLayout holding a
 * display-name text view, an ImageView named ico and a message text view. The inflate overloads
 * build the row and hand it to bind. bind looks up the three children in order and wraps them with
 * the root in a new binding. If a child is missing, it reports the first missing id through a
 * NullPointerException.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class NewConversationRowBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FuzeTextView displaynameTpntextview;

  @NonNull
  public final ImageView ico;

  @NonNull
  public final FuzeTextView messageTpntextview;

  private NewConversationRowBinding(@NonNull RelativeLayout rootView,
      @NonNull FuzeTextView displaynameTpntextview, @NonNull ImageView ico,
      @NonNull FuzeTextView messageTpntextview) {
    this.rootView = rootView;
    this.displaynameTpntextview = displaynameTpntextview;
    this.ico = ico;
    this.messageTpntextview = messageTpntextview;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewConversationRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row without parent layout params, for example for a caller that adds it
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewConversationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; the row is added below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.new_conversation_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewConversationRowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id always holds the id of the current lookup. A row that lacks ico but has both text views
    // therefore reports R.id.ico, and message_tpntextview is never searched.
    missingId: {
      id = R.id.displayname_tpntextview;
      FuzeTextView displaynameTpntextview = ViewBindings.findChildViewById(rootView, id);
      if (displaynameTpntextview == null) {
        break missingId;
      }

      id = R.id.ico;
      // ico is taken as a plain ImageView, so any ImageView subclass under this id satisfies the
      // lookup.
      ImageView ico = ViewBindings.findChildViewById(rootView, id);
      if (ico == null) {
        break missingId;
      }

      id = R.id.message_tpntextview;
      FuzeTextView messageTpntextview = ViewBindings.findChildViewById(rootView, id);
      if (messageTpntextview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a different root class fails here with a
      // ClassCastException after all three lookups succeed.
      return new NewConversationRowBinding((RelativeLayout) rootView,
          displaynameTpntextview, ico, messageTpntextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
