/*
 * Binds the quote_view layout, a ConstraintLayout root with author and quote text views and a
 * dismiss ImageView, to typed fields. inflate hands the tree to bind, which finds author,
 * dismissBtn and quote_text_view in that order. It throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class QuoteViewBinding {
  public final FuzeTextView author;

  public final ImageView dismissBtn;

  public final FuzeTextView quoteTextView;

  private final ConstraintLayout rootView;

  private QuoteViewBinding(ConstraintLayout rootView, FuzeTextView author,
      ImageView dismissBtn, FuzeTextView quoteTextView) {
    this.rootView = rootView;
    this.author = author;
    this.dismissBtn = dismissBtn;
    this.quoteTextView = quoteTextView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static QuoteViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static QuoteViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.quote_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuoteViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.author;
      FuzeTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      // Unlike the others, this id is camelCase in R. Renaming it in the layout to another form
      // changes the generated constant, so this line must change with it or it no longer compiles.
      id = R.id.dismissBtn;
      ImageView dismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.quote_text_view;
      FuzeTextView quoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (quoteTextView == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose root is not a ConstraintLayout
      // fails here with ClassCastException after all three children were found.
      return new QuoteViewBinding((ConstraintLayout) rootView, author, dismissBtn, quoteTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
