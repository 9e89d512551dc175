/*
 * Gives typed access to the search_conversation_card layout, a CardView holding a text view and an
 * image. The inflate overloads inflate the layout and defer to bind, which finds the text first
 * and the image second and returns a holder only when both exist. A missing child raises a
 * NullPointerException naming its resource id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class SearchConversationCardBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FuzeTextView searchConversationText;

  @NonNull
  public final AppCompatImageView searchImage;

  private SearchConversationCardBinding(@NonNull CardView rootView,
      @NonNull FuzeTextView searchConversationText, @NonNull AppCompatImageView searchImage) {
    this.rootView = rootView;
    this.searchConversationText = searchConversationText;
    this.searchImage = searchImage;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchConversationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchConversationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is never attached by the inflater itself; addView below does that, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.search_conversation_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchConversationCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; if search_conversation_text is missing, the image is never
    // searched and id names the text view.
    missingId: {
      id = R.id.search_conversation_text;
      FuzeTextView searchConversationText = ViewBindings.findChildViewById(rootView, id);
      if (searchConversationText == null) {
        break missingId;
      }

      id = R.id.search_image;
      AppCompatImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated top view is not a CardView.
      return new SearchConversationCardBinding((CardView) rootView, searchConversationText,
          searchImage);
    }
    // id holds the failed lookup's value here, since every break happens right after it is set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
