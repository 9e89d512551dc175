/*
 * Binds the reactionpicker_item layout, whose root is a single EmojiAppCompatTextView. bind checks
 * the view for null, casts it once, and stores the same object as both the root and the reaction
 * field, so getRoot and reaction refer to one view.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.valrivio.fuzeapp.R;

import java.util.Objects;

@SuppressWarnings("all")
public final class ReactionpickerItemBinding {
  @NonNull
  private final EmojiAppCompatTextView rootView;

  @NonNull
  public final EmojiAppCompatTextView reaction;

  private ReactionpickerItemBinding(@NonNull EmojiAppCompatTextView rootView,
      @NonNull EmojiAppCompatTextView reaction) {
    this.rootView = rootView;
    this.reaction = reaction;
  }

  @NonNull
  public EmojiAppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionpickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReactionpickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the item root, not the parent, is what goes to bind.
    View root = inflater.inflate(R.layout.reactionpicker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactionpickerItemBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // The root is the reaction view, so no child lookup is done; a root of another type fails here
    // with ClassCastException.
    EmojiAppCompatTextView reaction = (EmojiAppCompatTextView) rootView;

    return new ReactionpickerItemBinding((EmojiAppCompatTextView) rootView, reaction
    );
  }
}
