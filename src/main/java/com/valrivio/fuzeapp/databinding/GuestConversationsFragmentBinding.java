/*
 * Binds the guest_conversations_fragment layout: a RelativeLayout root with a next button, a
 * recycler view, a search field, a title and an included toolbar. The toolbar is a sub-layout
 * rather than a single widget, so bind finds its root view, passes it to
 * FuzeToolbarBackBinding.bind and stores the resulting nested holder. Every other child is stored
 * directly, and the holder is built only after all five lookups succeed.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class GuestConversationsFragmentBinding {
  private final RelativeLayout rootView;

  public final FuzeButton nextButton;

  public final RecyclerView recyclerview;

  public final FuzeEditText searchEditText;

  public final FuzeTextView title;

  /**
   * Nested binding for the toolbar sub-layout; its views are reached through that object's own
   * fields rather than directly from this class.
   */
  public final FuzeToolbarBackBinding toolbar;

  private GuestConversationsFragmentBinding(RelativeLayout rootView,
      FuzeButton nextButton, RecyclerView recyclerview,
      FuzeEditText searchEditText, FuzeTextView title,
      FuzeToolbarBackBinding toolbar) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.recyclerview = recyclerview;
    this.searchEditText = searchEditText;
    this.title = title;
    this.toolbar = toolbar;
  }

  public View getRoot() {
    return getRootView();
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static GuestConversationsFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GuestConversationsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guest_conversations_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GuestConversationsFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.next_button;
      FuzeButton nextButton = ViewBindings.findChildViewById(rootView, R.id.next_button);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, R.id.recyclerview);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      FuzeEditText searchEditText = ViewBindings.findChildViewById(rootView, R.id.search_edit_text);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.title;
      FuzeTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, since only its root is needed to build the nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null. Any
      // exception thrown inside it propagates from this call rather than through the missing-ID
      // message below.
      FuzeToolbarBackBinding binding_toolbar = FuzeToolbarBackBinding.bind(toolbar);

      return new GuestConversationsFragmentBinding((RelativeLayout) rootView, nextButton,
          recyclerview, searchEditText, title, binding_toolbar);
    }
    // For example, a missing search field yields "Missing required view with ID:
    // com.valrivio.fuzeapp:id/search_edit_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
