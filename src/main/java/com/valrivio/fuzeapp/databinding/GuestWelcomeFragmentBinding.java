/*
 * Gives typed access to the five required views of the guest_welcome_fragment layout under a
 * RelativeLayout root, including a nested FuzeToolbarBackBinding built from the toolbar child. The
 * inflate overloads create the tree and pass its root to bind, and bind may also be called
 * directly on an existing tree. Each child is looked up in a fixed order. The first absent one
 * ends the lookup with a NullPointerException that names its resource. Only bind reaches the
 * private constructor, so a returned binding has no null field.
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
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

import androidx.viewbinding.ViewBindings;

public final class GuestWelcomeFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FuzeEditText invitationMessageEdittext;

  @NonNull
  public final FuzeButton next;

  @NonNull
  public final FrameLayout nextLayout;

  @NonNull
  public final View singleDivider;

  @NonNull
  public final FuzeToolbarBackBinding toolbar;

  private GuestWelcomeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FuzeEditText invitationMessageEdittext, @NonNull FuzeButton next,
      @NonNull FrameLayout nextLayout, @NonNull View singleDivider,
      @NonNull FuzeToolbarBackBinding toolbar) {
    this.rootView = rootView;
    this.invitationMessageEdittext = invitationMessageEdittext;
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
  public static GuestWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root and not the parent. The parent
    // only contributes layout parameters unless attachToParent is true, in which case it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.guest_welcome_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestWelcomeFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the first one not found.
    int id;
    missingId: {
      id = R.id.invitation_message_edittext;
      // The lookup order decides which view is reported. If the invitation message field and the
      // next button are both absent, only invitation_message_edittext appears in the message.
      FuzeEditText invitationMessageEdittext = ViewBindings.findChildViewById(rootView, id);
      if (invitationMessageEdittext == null) {
        break missingId;
      }

      id = R.id.next;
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
      // This field is declared as a plain View, so any view class carrying this id is accepted.
      View singleDivider = ViewBindings.findChildViewById(rootView, id);
      if (singleDivider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view serves as the root of a nested binding. Failures inside that call
      // propagate directly and do not use the missingId message.
      FuzeToolbarBackBinding binding_toolbar = FuzeToolbarBackBinding.bind(toolbar);

      // The RelativeLayout cast is checked only after all children are found. Another root type
      // causes a ClassCastException.
      return new GuestWelcomeFragmentBinding((RelativeLayout) rootView, invitationMessageEdittext,
          next, nextLayout, singleDivider, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
