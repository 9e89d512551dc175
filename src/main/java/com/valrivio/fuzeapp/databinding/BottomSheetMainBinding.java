/*
 * Holds typed references to the views of the bottom_sheet_main layout: a LinearLayout root with a
 * header row, its text, a divider and a RecyclerView. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up each child by id and either returns a finished binding or
 * throws. Callers reach the tree through getRoot and the public fields, which are final and are
 * set once in the private constructor.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class BottomSheetMainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final FuzeTextView headerText;

  @NonNull
  public final View lowerAllFlagsDivider;

  @NonNull
  public final RecyclerView recyclerView;

  private BottomSheetMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull FuzeTextView headerText, @NonNull View lowerAllFlagsDivider,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.headerText = headerText;
    this.lowerAllFlagsDivider = lowerAllFlagsDivider;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root, while
    // attaching is left to attachToParent. With attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMainBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup below leaves this block on null, with id still holding the view that failed.
    // Lookups run in field order, so if header is found but header_text is not, the message names
    // header_text and the later ids are never checked.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_text;
      FuzeTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.lower_all_flags_divider;
      View lowerAllFlagsDivider = ViewBindings.findChildViewById(rootView, id);
      if (lowerAllFlagsDivider == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BottomSheetMainBinding((LinearLayout) rootView, header, headerText,
          lowerAllFlagsDivider, recyclerView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
