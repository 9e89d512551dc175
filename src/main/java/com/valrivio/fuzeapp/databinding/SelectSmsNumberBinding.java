/*
 * Gives typed access to the select_sms_number layout: a LinearLayout root holding a ListView and a
 * Toolbar. The inflate overloads inflate the layout and defer to bind, which looks up the list
 * first and the toolbar second, returning a holder only when both exist. A missing child raises a
 * NullPointerException naming its resource id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class SelectSmsNumberBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView selectSmsNumberList;

  @NonNull
  public final Toolbar toolbar;

  private SelectSmsNumberBinding(@NonNull LinearLayout rootView,
      @NonNull ListView selectSmsNumberList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.selectSmsNumberList = selectSmsNumberList;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSmsNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSmsNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.select_sms_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSmsNumberBinding bind(@NonNull View rootView) {
    int id;
    // id follows each lookup so the error below names the view that stopped the build.
    missingId: {
      id = R.id.select_sms_number_list;
      ListView selectSmsNumberList = ViewBindings.findChildViewById(rootView, id);
      if (selectSmsNumberList == null) {
        break missingId;
      }

      // Reached only if the list was found; a missing toolbar still discards it.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a LinearLayout.
      return new SelectSmsNumberBinding((LinearLayout) rootView, selectSmsNumberList, toolbar);
    }
    // id is R.id.select_sms_number_list or R.id.toolbar, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
