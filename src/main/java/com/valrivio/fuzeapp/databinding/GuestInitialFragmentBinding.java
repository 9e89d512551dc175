/*
 * Gives typed access to the views of the guest_initial_fragment layout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind, and bind can also be called on a tree that already exists. bind looks up each required
 * child in a fixed order, hands the toolbar child to FuzeToolbarBackBinding.bind as a nested
 * binding, and casts the root to RelativeLayout. The constructor is private, so bind is the only
 * way to get an instance, and a returned binding has every field filled.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;

import androidx.viewbinding.ViewBindings;

public final class GuestInitialFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FuzeButton next;

  @NonNull
  public final FrameLayout nextLayout;

  @NonNull
  public final View singleDivider;

  @NonNull
  public final FuzeToolbarBackBinding toolbar;

  private GuestInitialFragmentBinding(@NonNull RelativeLayout rootView, @NonNull FuzeButton next,
      @NonNull FrameLayout nextLayout, @NonNull View singleDivider,
      @NonNull FuzeToolbarBackBinding toolbar) {
    this.rootView = rootView;
    this.next = next;
    this.nextLayout = nextLayout;
    this.singleDivider = singleDivider;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestInitialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestInitialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters, with
    // attachToRoot false. Attaching happens afterwards so that bind gets the inflated layout's own
    // root, not the parent that inflate would return when attaching. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.guest_initial_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestInitialFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the first one not found.
    int id;
    missingId: {
      id = R.id.next;
      // The lookups run in a fixed order and stop at the first failure, so if both next and
      // toolbar are absent, only next is named in the exception.
      FuzeButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_layout;
      FrameLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.single_divider;
      View singleDivider = ViewBindings.findChildViewById(rootView, id);
      if (singleDivider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found toolbar view becomes the root of a nested binding. Any exception from that bind
      // leaves this method directly rather than through the missingId exit.
      FuzeToolbarBackBinding binding_toolbar = FuzeToolbarBackBinding.bind(toolbar);

      return new GuestInitialFragmentBinding((RelativeLayout) rootView, next, nextLayout,
          singleDivider, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
