/*
 * Holds typed references to the views of the contactcenter_agent_watch_list_picker_fragment
 * layout: a RelativeLayout root with a title, a search field with a clear button inside a
 * RelativeLayout wrapper, a RecyclerView list and an empty-state text. Both inflate methods
 * delegate to bind, which finds every child by id and builds the object through the private
 * constructor only when all are present. Otherwise it throws with the resource name of the first
 * missing id. The root is exposed only through getRoot and getRootView, not as a public field.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ContactcenterAgentWatchListPickerFragmentBinding {
  /**
   * The root is kept private; unlike bindings that also publish the root under a child name, this
   * layout's root has no public alias.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FuzeTextView agentsEmpty;

  @NonNull
  public final RecyclerView agentsList;

  @NonNull
  public final ImageButton searchCleanButton;

  @NonNull
  public final RelativeLayout searchWrapper;

  @NonNull
  public final FuzeTextView title;

  @NonNull
  public final FuzeEditText watchlistPickerSearch;

  /**
   * The constructor is private so that only bind, after checking every view, can create an
   * instance.
   */
  private ContactcenterAgentWatchListPickerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FuzeTextView agentsEmpty, @NonNull RecyclerView agentsList,
      @NonNull ImageButton searchCleanButton, @NonNull RelativeLayout searchWrapper,
      @NonNull FuzeTextView title, @NonNull FuzeEditText watchlistPickerSearch) {
    this.rootView = rootView;
    this.agentsEmpty = agentsEmpty;
    this.agentsList = agentsList;
    this.searchCleanButton = searchCleanButton;
    this.searchWrapper = searchWrapper;
    this.title = title;
    this.watchlistPickerSearch = watchlistPickerSearch;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ContactcenterAgentWatchListPickerFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactcenterAgentWatchListPickerFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root itself; attaching during inflation
    // would return the parent, which bind cannot use.
    View root = inflater.inflate(R.layout.contactcenter_agent_watch_list_picker_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactcenterAgentWatchListPickerFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup leaves id on the failing value and breaks to the exception code below. Lookups
    // follow this order, so only the first missing view is reported.
    missingId: {
      id = R.id.agents_empty;
      FuzeTextView agentsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (agentsEmpty == null) {
        break missingId;
      }

      id = R.id.agents_list;
      RecyclerView agentsList = ViewBindings.findChildViewById(rootView, id);
      if (agentsList == null) {
        break missingId;
      }

      id = R.id.search_clean_button;
      ImageButton searchCleanButton = ViewBindings.findChildViewById(rootView, id);
      if (searchCleanButton == null) {
        break missingId;
      }

      id = R.id.search_wrapper;
      RelativeLayout searchWrapper = ViewBindings.findChildViewById(rootView, id);
      if (searchWrapper == null) {
        break missingId;
      }

      // The lookup searches only below rootView, so a view with this id elsewhere in the activity
      // does not satisfy it.
      id = R.id.title;
      FuzeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.watchlist_picker_search;
      FuzeEditText watchlistPickerSearch = ViewBindings.findChildViewById(rootView, id);
      if (watchlistPickerSearch == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed; a root that is not a RelativeLayout then
      // fails with ClassCastException.
      return new ContactcenterAgentWatchListPickerFragmentBinding((RelativeLayout) rootView,
          agentsEmpty, agentsList, searchCleanButton, searchWrapper, title, watchlistPickerSearch);
    }
    // This line is reached only through a break; a missing title, for instance, yields a message
    // ending in a name of the form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
