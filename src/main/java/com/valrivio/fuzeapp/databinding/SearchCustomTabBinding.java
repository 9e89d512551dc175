/*
 * Gives typed access to the single title text view of the search_custom_tab layout, under a
 * LinearLayout root. The inflate overloads inflate the layout and pass the root to bind, which
 * fails with a NullPointerException naming tab_title when that view is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class SearchCustomTabBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView tabTitle;

  private SearchCustomTabBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView tabTitle) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through addView and so
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.search_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCustomTabBinding bind(@NonNull View rootView) {
    int id;
    // With one required child, the labeled block exits only when tab_title is missing.
    missingId: {
      id = R.id.tab_title;
      FuzeTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a LinearLayout.
      return new SearchCustomTabBinding((LinearLayout) rootView, tabTitle);
    }
    // id can only be R.id.tab_title at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
