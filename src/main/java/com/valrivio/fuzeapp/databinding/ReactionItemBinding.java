/*
 * Provides typed access to the reaction_item layout: a count label, a plus icon and an
 * emoji-capable text view for the reaction, all under a LinearLayout root. Both inflate overloads
 * route through bind. bind resolves each child by id and throws NullPointerException with the
 * resource name of the first one missing, so a returned binding always has all three fields set.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class ReactionItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView count;

  @NonNull
  public final ImageView plusAction;

  /**
   * The layout's reaction view must be this androidx.emoji class or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final EmojiAppCompatTextView reaction;

  private ReactionItemBinding(@NonNull LinearLayout rootView, @NonNull FuzeTextView count,
      @NonNull ImageView plusAction, @NonNull EmojiAppCompatTextView reaction) {
    this.rootView = rootView;
    this.count = count;
    this.plusAction = plusAction;
    this.reaction = reaction;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout's root, not the parent; the parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.reaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactionItemBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.count;
      FuzeTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.plus_action;
      ImageView plusAction = ViewBindings.findChildViewById(rootView, id);
      if (plusAction == null) {
        break missingId;
      }

      id = R.id.reaction;
      EmojiAppCompatTextView reaction = ViewBindings.findChildViewById(rootView, id);
      if (reaction == null) {
        break missingId;
      }

      // The root cast happens last, after all three lookups have succeeded.
      return new ReactionItemBinding((LinearLayout) rootView, count, plusAction, reaction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
