/*
 * Binds the list screen layout, which is inflated directly into a caller-supplied parent, to
 * fields for its recycler views, expandable list, fast scroller, containers and a nested binding
 * for the empty-state view. inflate attaches the layout to parent and binds parent itself, so
 * getRoot returns that parent. All seven lookups are required and run in declaration order, and
 * the first missing id is reported by name.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.RecyclerFastScroller;

import java.util.Objects;

public final class RichRecyclerviewSupportEmptyBinding {
  /**
   * Holds the parent passed to inflate, or any view given to bind, without a cast.
   */
  private final View rootView;

  public final RelativeLayout containerRecycler;

  public final ExpandableListView expandableList;

  public final RecyclerFastScroller fastscroller;

  /**
   * A binding object rather than a view, built from the view found under favorite_empty_screen.
   */
  public final FavoriteEmptyScreenBinding favoriteEmptyScreen;

  public final RecyclerView filteredRecyclerview;

  public final RecyclerView recyclerview;

  public final FrameLayout tabsContent;

  private RichRecyclerviewSupportEmptyBinding(View rootView, RelativeLayout containerRecycler,
      ExpandableListView expandableList, RecyclerFastScroller fastscroller,
      FavoriteEmptyScreenBinding favoriteEmptyScreen, RecyclerView filteredRecyclerview,
      RecyclerView recyclerview, FrameLayout tabsContent) {
    this.rootView = rootView;
    this.containerRecycler = containerRecycler;
    this.expandableList = expandableList;
    this.fastscroller = fastscroller;
    this.favoriteEmptyScreen = favoriteEmptyScreen;
    this.filteredRecyclerview = filteredRecyclerview;
    this.recyclerview = recyclerview;
    this.tabsContent = tabsContent;
  }

  public View getRoot() {
    return rootView;
  }

  public static RichRecyclerviewSupportEmptyBinding bind(View rootView) {
    // id holds the view being looked up so a missing required one can be reported by name.
    int id;
    missingId: {
      id = com.valrivio.fuzeapp.R.id.containerRecycler;
      RelativeLayout containerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (containerRecycler == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.expandable_list;
      ExpandableListView expandableList = ViewBindings.findChildViewById(rootView, id);
      if (expandableList == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.fastscroller;
      RecyclerFastScroller fastscroller = ViewBindings.findChildViewById(rootView, id);
      if (fastscroller == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.favorite_empty_screen;
      // Looked up as a plain View because only its nested binding is kept, not the view itself.
      View favoriteEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (favoriteEmptyScreen == null) {
        break missingId;
      }
      // Created as soon as the view is found, before filtered_recyclerview and the rest are
      // checked, so a failure in the nested bind is raised ahead of any later missing id, and a
      // binding built here is discarded if a later lookup fails.
      FavoriteEmptyScreenBinding binding_favoriteEmptyScreen = FavoriteEmptyScreenBinding.bind(favoriteEmptyScreen);

      id = com.valrivio.fuzeapp.R.id.filtered_recyclerview;
      RecyclerView filteredRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (filteredRecyclerview == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = com.valrivio.fuzeapp.R.id.tabs_content;
      FrameLayout tabsContent = ViewBindings.findChildViewById(rootView, id);
      if (tabsContent == null) {
        break missingId;
      }

      return new RichRecyclerviewSupportEmptyBinding(rootView, containerRecycler, expandableList,
          fastscroller, binding_favoriteEmptyScreen, filteredRecyclerview, recyclerview,
          tabsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RichRecyclerviewSupportEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Required because the two-argument inflate attaches the layout to parent, and bind then
    // searches parent for every id.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rich_recyclerview_support_empty, parent);
    // bind receives parent, so views that parent already held with matching ids may be found ahead
    // of the newly added ones.
    return bind(parent);
  }
}
