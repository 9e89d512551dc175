/*
 * Binds the contactcenter_watchlist_empty_fragment layout, whose LinearLayout root also serves as
 * the emptyScreen field, along with a button and a title found beneath it. inflate builds the tree
 * and hands its root to bind. bind returns a binding only when both child lookups succeed, and
 * otherwise throws a NullPointerException naming the missing id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ContactcenterWatchlistEmptyFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FuzeButton addAgentsButton;

  /**
   * The same object as rootView, so getRoot() and emptyScreen always refer to one view.
   */
  public final LinearLayout emptyScreen;

  public final FuzeTextView watchlistNoAgentsTitle;

  private ContactcenterWatchlistEmptyFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeButton addAgentsButton, @NonNull LinearLayout emptyScreen,
      @NonNull FuzeTextView watchlistNoAgentsTitle) {
    this.rootView = rootView;
    this.addAgentsButton = addAgentsButton;
    this.emptyScreen = emptyScreen;
    this.watchlistNoAgentsTitle = watchlistNoAgentsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactcenterWatchlistEmptyFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactcenterWatchlistEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root. Attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contactcenter_watchlist_empty_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactcenterWatchlistEmptyFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.add_agents_button;
      FuzeButton addAgentsButton = ViewBindings.findChildViewById(rootView, id);
      if (addAgentsButton == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, so it needs no null check. The cast fails if
      // the root is not a LinearLayout.
      LinearLayout emptyScreen = (LinearLayout) rootView;

      id = R.id.watchlist_no_agents_title;
      FuzeTextView watchlistNoAgentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (watchlistNoAgentsTitle == null) {
        break missingId;
      }

      return new ContactcenterWatchlistEmptyFragmentBinding((LinearLayout) rootView,
          addAgentsButton, emptyScreen, watchlistNoAgentsTitle);
    }
    // id still holds whichever lookup returned null: either add_agents_button or
    // watchlist_no_agents_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
