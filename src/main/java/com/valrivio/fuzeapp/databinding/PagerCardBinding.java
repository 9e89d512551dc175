/*
 * Binds the pager_card layout: a root LinearLayout holding a DotIndicatorView and a ViewPager.
 * Both inflate overloads create the card and pass it to bind. bind looks up dots and then pager,
 * and returns a binding only when both exist. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.DotIndicatorView;

public final class PagerCardBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotIndicatorView dots;

  @NonNull
  public final ViewPager pager;

  private PagerCardBinding(@NonNull LinearLayout rootView,
      @NonNull DotIndicatorView dots, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.dots = dots;
    this.pager = pager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces the card detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params while attachToRoot is false; the card is added by
    // hand below when attachToParent is set.
    View root = inflater.inflate(R.layout.pager_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerCardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id is set before each lookup, so the error names whichever id broke the block. A card
    // lacking only pager reports R.id.pager.
    missingId: {
      id = R.id.dots;
      DotIndicatorView dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws a ClassCastException otherwise, even when
      // both children were found.
      return new PagerCardBinding((LinearLayout) rootView, dots, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
