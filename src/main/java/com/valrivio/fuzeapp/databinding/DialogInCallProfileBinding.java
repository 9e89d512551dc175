/*
 * Binds the dialog_in_call_profile layout. Its RelativeLayout root always contains a
 * RecyclerViewPager of profile cards and may contain a call profile actions panel and a divider.
 * The inflate overloads inflate unattached and then call bind. bind tolerates the optional
 * children being absent and throws only when the profile cards are missing.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class DialogInCallProfileBinding {
  private final RelativeLayout rootView;

  /**
   * Null when the layout has no call_profile_actions view. Callers must check before use.
   */
  @Nullable
  public final CallProfileActionsBinding callProfileActions;

  /**
   * Null when the layout contains no divider.
   */
  @Nullable
  public final View divider;

  public final RecyclerViewPager profileCards;

  private DialogInCallProfileBinding(RelativeLayout rootView,
      @Nullable CallProfileActionsBinding callProfileActions, @Nullable View divider,
      RecyclerViewPager profileCards) {
    this.rootView = rootView;
    this.callProfileActions = callProfileActions;
    this.divider = divider;
    this.profileCards = profileCards;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  public static DialogInCallProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogInCallProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_in_call_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogInCallProfileBinding bind(View rootView) {
    // The actions panel and divider are optional; only the profile cards are required.
    int id;
    missingId: {
      // These optional lookups do not set id, so the error path can only ever report
      // profile_cards.
      View callProfileActions = ViewBindings.findChildViewById(rootView, R.id.call_profile_actions);
      CallProfileActionsBinding callProfileActionsBinding;
      if (callProfileActions == null) {
        callProfileActionsBinding = null;
      } else {
        // The found child is handed to CallProfileActionsBinding.bind, which applies that
        // binding's own checks to the actions panel.
        callProfileActionsBinding = CallProfileActionsBinding.bind(callProfileActions);
      }

      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      // id is set here, before the only break, which keeps it definitely assigned when control
      // jumps past the return.
      id = R.id.profile_cards;
      RecyclerViewPager profileCards = ViewBindings.findChildViewById(rootView, id);
      if (profileCards == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogInCallProfileBinding((RelativeLayout) rootView, callProfileActionsBinding,
          divider, profileCards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
