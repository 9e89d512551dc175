/*
 * Binds the views of the reacted_list_fragment layout into typed final fields: a drag indicator, a
 * ViewPager, a RecyclerView and a text view. Either inflate overload creates the tree and hands
 * its root to bind. bind resolves each child by id in a fixed order and throws
 * NullPointerException naming the first absent id. The resulting object only holds references and
 * does not configure the views.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class ReactedListFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dragIndicator;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RecyclerView reactedRecyclerview;

  @NonNull
  public final FuzeTextView reactionAlias;

  private ReactedListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dragIndicator, @NonNull ViewPager pager,
      @NonNull RecyclerView reactedRecyclerview, @NonNull FuzeTextView reactionAlias) {
    this.rootView = rootView;
    this.dragIndicator = dragIndicator;
    this.pager = pager;
    this.reactedRecyclerview = reactedRecyclerview;
    this.reactionAlias = reactionAlias;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactedListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater builds no layout params for the root and the root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReactedListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root rather than the parent, which bind
    // needs; the parent only provides layout params.
    View root = inflater.inflate(R.layout.reacted_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactedListFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.drag_indicator;
      ImageView dragIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dragIndicator == null) {
        break missingId;
      }

      // The check order decides which id is reported when several are absent: if both pager and
      // reaction_alias are missing, the break happens at pager.
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.reacted_recyclerview;
      RecyclerView reactedRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (reactedRecyclerview == null) {
        break missingId;
      }

      id = R.id.reaction_alias;
      FuzeTextView reactionAlias = ViewBindings.findChildViewById(rootView, id);
      if (reactionAlias == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ReactedListFragmentBinding((LinearLayout) rootView, dragIndicator, pager,
          reactedRecyclerview, reactionAlias);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
