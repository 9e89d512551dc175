/*
 * Collects the views of the reaction_picker_fragment layout: two RecyclerViews for categories and
 * reactions, a search field with a spacer, a drag indicator, and an empty-state layout with its
 * icon. The inflate overloads create the tree without attaching it through the inflater,
 * optionally add it to the parent, then call bind. bind resolves the seven children by id in a
 * fixed order and throws NullPointerException naming the first one absent. A returned binding
 * therefore has every field non-null.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class ReactionPickerFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoriesRecyclerview;

  @NonNull
  public final ImageView dragIndicator;

  /**
   * emptyLayout and emptyLayoutIcon are each looked up from the root, so the icon is found by its
   * id wherever it sits beneath the root.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView emptyLayoutIcon;

  @NonNull
  public final RecyclerView reactionsRecyclerview;

  @NonNull
  public final FuzeEditText searchEditText;

  @NonNull
  public final Space searchSpacer;

  private ReactionPickerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoriesRecyclerview, @NonNull ImageView dragIndicator,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView emptyLayoutIcon,
      @NonNull RecyclerView reactionsRecyclerview, @NonNull FuzeEditText searchEditText,
      @NonNull Space searchSpacer) {
    this.rootView = rootView;
    this.categoriesRecyclerview = categoriesRecyclerview;
    this.dragIndicator = dragIndicator;
    this.emptyLayout = emptyLayout;
    this.emptyLayoutIcon = emptyLayoutIcon;
    this.reactionsRecyclerview = reactionsRecyclerview;
    this.searchEditText = searchEditText;
    this.searchSpacer = searchSpacer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionPickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReactionPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false gives back the layout root, which bind needs; attaching to the
    // parent, if asked, happens on the next lines and requires parent to be non-null.
    View root = inflater.inflate(R.layout.reaction_picker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactionPickerFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.categories_recyclerview;
      RecyclerView categoriesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerview == null) {
        break missingId;
      }

      id = R.id.drag_indicator;
      ImageView dragIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dragIndicator == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout_icon;
      ImageView emptyLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutIcon == null) {
        break missingId;
      }

      id = R.id.reactions_recyclerview;
      RecyclerView reactionsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (reactionsRecyclerview == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      FuzeEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // This is the last lookup: if every other child exists but search_spacer does not, id is
      // R.id.search_spacer when the block breaks, and the message names it.
      id = R.id.search_spacer;
      Space searchSpacer = ViewBindings.findChildViewById(rootView, id);
      if (searchSpacer == null) {
        break missingId;
      }

      return new ReactionPickerFragmentBinding((LinearLayout) rootView, categoriesRecyclerview, dragIndicator, emptyLayout, emptyLayoutIcon, reactionsRecyclerview, searchEditText, searchSpacer);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
