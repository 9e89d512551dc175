/*
 * Binds the sip_selector_view layout: a LinearLayout root with a network settings label and
 * wrapper, two network description texts, a selector description, an OK button and a RecyclerView,
 * each exposed as a final field. The inflate methods create the root and hand it to bind. bind
 * looks the seven children up by id in declaration order and returns a binding only when all are
 * found; otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class SipSelectorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView callNetworkSettings;

  @NonNull
  public final LinearLayout callNetworkWrapper;

  @NonNull
  public final FuzeTextView networkCurrentlyUsing;

  @NonNull
  public final FuzeTextView networkDescription;

  @NonNull
  public final Button okButton;

  @NonNull
  public final FuzeTextView selectorDescription;

  /**
   * Only the view is held; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView selectorRecyclerView;

  private SipSelectorViewBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView callNetworkSettings, @NonNull LinearLayout callNetworkWrapper,
      @NonNull FuzeTextView networkCurrentlyUsing, @NonNull FuzeTextView networkDescription,
      @NonNull Button okButton, @NonNull FuzeTextView selectorDescription,
      @NonNull RecyclerView selectorRecyclerView) {
    this.rootView = rootView;
    this.callNetworkSettings = callNetworkSettings;
    this.callNetworkWrapper = callNetworkWrapper;
    this.networkCurrentlyUsing = networkCurrentlyUsing;
    this.networkDescription = networkDescription;
    this.okButton = okButton;
    this.selectorDescription = selectorDescription;
    this.selectorRecyclerView = selectorRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SipSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SipSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but not attached, so the root gets layout params matching parent; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.sip_selector_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SipSelectorViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Each step stores the id before its lookup, so a break leaves id on the missing view: if
    // ok_button is absent, the four earlier lookups succeed and the message names ok_button's
    // resource.
    missingId: {
      id = R.id.call_network_settings;
      FuzeTextView callNetworkSettings = ViewBindings.findChildViewById(rootView, id);
      if (callNetworkSettings == null) {
        break missingId;
      }

      id = R.id.call_network_wrapper;
      // Searched from rootView like every other child, so the lookup does not depend on where the
      // wrapper sits in the hierarchy.
      LinearLayout callNetworkWrapper = ViewBindings.findChildViewById(rootView, id);
      if (callNetworkWrapper == null) {
        break missingId;
      }

      id = R.id.network_currently_using;
      FuzeTextView networkCurrentlyUsing = ViewBindings.findChildViewById(rootView, id);
      if (networkCurrentlyUsing == null) {
        break missingId;
      }

      id = R.id.network_description;
      FuzeTextView networkDescription = ViewBindings.findChildViewById(rootView, id);
      if (networkDescription == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.selector_description;
      FuzeTextView selectorDescription = ViewBindings.findChildViewById(rootView, id);
      if (selectorDescription == null) {
        break missingId;
      }

      id = R.id.selector_recycler_view;
      RecyclerView selectorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectorRecyclerView == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that isn't a LinearLayout throws
      // ClassCastException only once every child is found.
      return new SipSelectorViewBinding((LinearLayout) rootView, callNetworkSettings,
          callNetworkWrapper, networkCurrentlyUsing, networkDescription, okButton,
          selectorDescription, selectorRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
