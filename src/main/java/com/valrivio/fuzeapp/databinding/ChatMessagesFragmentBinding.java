/*
 * Holds the views of chat_messages_fragment: four RecyclerViews for chat search results, filters,
 * mentions and recent searches, plus a NestedScrollView, all under a ConstraintLayout root. The
 * inflate overloads create the layout and delegate to bind. bind resolves each view by id in a
 * fixed sequence and throws on the first absent one, so a returned binding has all five non-null.
 * getRoot exposes the root for the fragment to return as its view.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class ChatMessagesFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chatSearchRecyclerview;

  @NonNull
  public final RecyclerView filtersRecyclerview;

  @NonNull
  public final RecyclerView mentionsRecyclerView;

  /**
   * The only non-RecyclerView child field; it is found by id like the others and need not be a
   * direct child of the root.
   */
  @NonNull
  public final NestedScrollView nestedChatSearchScroll;

  @NonNull
  public final RecyclerView recentSearchRecyclerview;

  private ChatMessagesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatSearchRecyclerview, @NonNull RecyclerView filtersRecyclerview,
      @NonNull RecyclerView mentionsRecyclerView, @NonNull NestedScrollView nestedChatSearchScroll,
      @NonNull RecyclerView recentSearchRecyclerview) {
    this.rootView = rootView;
    this.chatSearchRecyclerview = chatSearchRecyclerview;
    this.filtersRecyclerview = filtersRecyclerview;
    this.mentionsRecyclerView = mentionsRecyclerView;
    this.nestedChatSearchScroll = nestedChatSearchScroll;
    this.recentSearchRecyclerview = recentSearchRecyclerview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessagesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root carries no container layout params until
    // someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessagesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false in the inflater call and done by addView afterwards, so the inflated
    // root rather than the parent is passed to bind.
    View root = inflater.inflate(R.layout.chat_messages_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessagesFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order is chat_search, filters, mentions, nested scroll, recent search; id is updated
    // before each lookup so a break always leaves the failing id in it.
    missingId: {
      id = R.id.chat_search_recyclerview;
      RecyclerView chatSearchRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (chatSearchRecyclerview == null) {
        break missingId;
      }

      id = R.id.filters_recyclerview;
      RecyclerView filtersRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecyclerview == null) {
        break missingId;
      }

      id = R.id.mentions_recycler_view;
      RecyclerView mentionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mentionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.nested_chat_search_scroll;
      NestedScrollView nestedChatSearchScroll =
          ViewBindings.findChildViewById(rootView, id);
      if (nestedChatSearchScroll == null) {
        break missingId;
      }

      id = R.id.recent_search_recyclerview;
      RecyclerView recentSearchRecyclerview =
          ViewBindings.findChildViewById(rootView, id);
      if (recentSearchRecyclerview == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new ChatMessagesFragmentBinding((ConstraintLayout) rootView, chatSearchRecyclerview,
          filtersRecyclerview, mentionsRecyclerView, nestedChatSearchScroll,
          recentSearchRecyclerview);
    }
    // For example, a missing recent search list yields a message whose resource name ends in
    // id/recent_search_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
