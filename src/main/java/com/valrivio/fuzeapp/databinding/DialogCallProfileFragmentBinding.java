/*
 * Binds the dialog_call_profile_fragment layout: a RelativeLayout root holding a call
 * FloatingActionButton, a close ImageView and a FuzeRecyclerViewPager of profile cards. Both
 * inflate overloads inflate unattached and hand the root to bind. bind looks up the three children
 * in a fixed order and creates the binding only when every one is present.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeRecyclerViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class DialogCallProfileFragmentBinding {
  private final RelativeLayout rootView;

  public final FloatingActionButton btnCall;

  public final ImageView close;

  public final FuzeRecyclerViewPager profileCards;

  private DialogCallProfileFragmentBinding(RelativeLayout rootView, FloatingActionButton btnCall,
      ImageView close, FuzeRecyclerViewPager profileCards) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.close = close;
    this.profileCards = profileCards;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  public static DialogCallProfileFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCallProfileFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here so the inflater returns the layout root. attachToParent then decides
    // whether it is added to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_call_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCallProfileFragmentBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_call;
      FloatingActionButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.profile_cards;
      FuzeRecyclerViewPager profileCards =
          ViewBindings.findChildViewById(rootView, id);
      if (profileCards == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a RelativeLayout; any other type
      // throws ClassCastException.
      return new DialogCallProfileFragmentBinding((RelativeLayout) rootView, btnCall, close, profileCards);
    }
    // Lookups stop at the first miss. With btn_call present but close absent, id is R.id.close and
    // profile_cards is never searched, so the message names close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
