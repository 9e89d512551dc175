/*
 * Binds the contactcenter_your_queues_fragment layout, a LinearLayout root holding two
 * FrameLayouts, banner_wrapper and cc_frag. inflate builds the tree and passes its root to bind.
 * bind requires both children and otherwise throws a NullPointerException naming the first one
 * missing.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;

public final class ContactcenterYourQueuesFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout bannerWrapper;

  /**
   * This class only locates and exposes this view; it places no content into it.
   */
  public final FrameLayout ccFrag;

  private ContactcenterYourQueuesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerWrapper, @NonNull FrameLayout ccFrag) {
    this.rootView = rootView;
    this.bannerWrapper = bannerWrapper;
    this.ccFrag = ccFrag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactcenterYourQueuesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactcenterYourQueuesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root reaches bind. addView below then attaches it and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contactcenter_your_queues_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactcenterYourQueuesFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.banner_wrapper;
      FrameLayout bannerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bannerWrapper == null) {
        break missingId;
      }

      id = R.id.cc_frag;
      FrameLayout ccFrag = ViewBindings.findChildViewById(rootView, id);
      if (ccFrag == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a different root type fails with
      // ClassCastException.
      return new ContactcenterYourQueuesFragmentBinding((LinearLayout) rootView, bannerWrapper,
          ccFrag);
    }
    // If banner_wrapper is absent, cc_frag is never searched and the message names banner_wrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
