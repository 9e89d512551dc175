/*
 * Binds the empty_chat_search_screen layout and exposes its no-results text and search-messages
 * button as typed fields. inflate builds the view and passes it to bind. bind checks the two child
 * IDs in order and reports the first absent one by resource name in a NullPointerException. The
 * emptyChatSearchScreen field and the private root refer to the same LinearLayout, because bind
 * passes the root view for both.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class EmptyChatSearchScreenBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyChatSearchScreen;

  @NonNull
  public final FuzeTextView noResultsText;

  @NonNull
  public final FuzeButton searchMessagesButton;

  private EmptyChatSearchScreenBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout emptyChatSearchScreen,
      @NonNull final FuzeTextView noResultsText, @NonNull final FuzeButton searchMessagesButton) {
    this.rootView = rootView;
    this.emptyChatSearchScreen = emptyChatSearchScreen;
    this.noResultsText = noResultsText;
    this.searchMessagesButton = searchMessagesButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyChatSearchScreenBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyChatSearchScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.empty_chat_search_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyChatSearchScreenBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before the missing-ID check runs. This same cast object becomes
      // emptyChatSearchScreen.
      final LinearLayout rootView2 = (LinearLayout) rootView;
      id = R.id.no_results_text;
      final FuzeTextView noResultsText = ViewBindings.findChildViewById(rootView, R.id.no_results_text);
      if (noResultsText == null) {
        break missingId;
      }
      id = R.id.search_messages_button;
      final FuzeButton searchMessagesButton = ViewBindings.findChildViewById(rootView, R.id.search_messages_button);
      if (searchMessagesButton == null) {
        break missingId;
      }
      return new EmptyChatSearchScreenBinding((LinearLayout) rootView, rootView2, noResultsText,
          searchMessagesButton);
    }
    // Reached only through a break, with id holding the last ID tried. getResourceName turns it
    // into a readable name of the form package:id/search_messages_button for the message.
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
