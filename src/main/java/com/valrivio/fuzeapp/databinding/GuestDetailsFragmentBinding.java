/*
 * Binds the guest_details_fragment layout: a RelativeLayout form with name and email fields and
 * their labels, a phone number input, a next button inside its own frame, contact-selection and
 * invite text, a divider and an included back toolbar. bind checks each of the thirteen children
 * in a fixed order and turns the toolbar into a nested FuzeToolbarBackBinding. Only then does it
 * construct the holder, so a caller gets either a fully populated object or an exception naming
 * the first absent view. inflate shares this path after creating the tree from the layout
 * resource.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.PhoneNumberInputView;

import androidx.viewbinding.ViewBindings;

public final class GuestDetailsFragmentBinding {
  private final RelativeLayout rootView;

  public final FuzeEditText emailEdittext;

  public final FuzeTextView firstName;

  public final FuzeEditText firstNameEdittext;

  public final FuzeTextView lastName;

  public final FuzeEditText lastNameEdittext;

  public final FuzeButton next;

  /**
   * Looked up separately from next, so both the button and this FrameLayout must exist; bind does
   * not check that one contains the other.
   */
  public final FrameLayout nextLayout;

  public final PhoneNumberInputView phoneNumberInput;

  public final LinearLayout phoneNumberLayout;

  public final FuzeTextView selectFromContacts;

  public final FuzeTextView sendInviteTo;

  public final View singleDivider;

  public final FuzeToolbarBackBinding toolbar;

  /**
   * Parameter order must match the argument order in bind's final call. There are four
   * FuzeTextView and three FuzeEditText parameters, so swapping two arguments of the same type
   * would still compile but would wire the wrong views to the fields.
   */
  private GuestDetailsFragmentBinding(RelativeLayout rootView,
      FuzeEditText emailEdittext, FuzeTextView firstName,
      FuzeEditText firstNameEdittext, FuzeTextView lastName,
      FuzeEditText lastNameEdittext, FuzeButton next,
      FrameLayout nextLayout, PhoneNumberInputView phoneNumberInput,
      LinearLayout phoneNumberLayout, FuzeTextView selectFromContacts,
      FuzeTextView sendInviteTo, View singleDivider,
      FuzeToolbarBackBinding toolbar) {
    this.rootView = rootView;
    this.emailEdittext = emailEdittext;
    this.firstName = firstName;
    this.firstNameEdittext = firstNameEdittext;
    this.lastName = lastName;
    this.lastNameEdittext = lastNameEdittext;
    this.next = next;
    this.nextLayout = nextLayout;
    this.phoneNumberInput = phoneNumberInput;
    this.phoneNumberLayout = phoneNumberLayout;
    this.selectFromContacts = selectFromContacts;
    this.sendInviteTo = sendInviteTo;
    this.singleDivider = singleDivider;
    this.toolbar = toolbar;
  }

  public View getRoot() {
    return getRootView();
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static GuestDetailsFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GuestDetailsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added by hand only when requested, so bind
    // receives this layout's root. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.guest_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GuestDetailsFragmentBinding bind(View rootView) {
    int id;
    // The thirteen lookups run in sequence. A layout missing both first_name and last_name reports
    // first_name, because its check comes earlier and the break skips the rest.
    missingId: {
      id = R.id.email_edittext;
      FuzeEditText emailEdittext = ViewBindings.findChildViewById(rootView, R.id.email_edittext);
      if (emailEdittext == null) {
        break missingId;
      }

      id = R.id.first_name;
      FuzeTextView firstName = ViewBindings.findChildViewById(rootView, R.id.first_name);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_edittext;
      FuzeEditText firstNameEdittext = ViewBindings.findChildViewById(rootView, R.id.first_name_edittext);
      if (firstNameEdittext == null) {
        break missingId;
      }

      id = R.id.last_name;
      FuzeTextView lastName = ViewBindings.findChildViewById(rootView, R.id.last_name);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_edittext;
      FuzeEditText lastNameEdittext = ViewBindings.findChildViewById(rootView, R.id.last_name_edittext);
      if (lastNameEdittext == null) {
        break missingId;
      }

      id = R.id.next;
      FuzeButton next = ViewBindings.findChildViewById(rootView, R.id.next);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_layout;
      FrameLayout nextLayout = ViewBindings.findChildViewById(rootView, R.id.next_layout);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_input;
      // The generic lookup result is assigned to PhoneNumberInputView, so a view of a different
      // type under this ID throws ClassCastException here instead of reaching the missing-ID path.
      PhoneNumberInputView phoneNumberInput = ViewBindings.findChildViewById(rootView, R.id.phone_number_input);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      LinearLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, R.id.phone_number_layout);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.select_from_contacts;
      FuzeTextView selectFromContacts = ViewBindings.findChildViewById(rootView, R.id.select_from_contacts);
      if (selectFromContacts == null) {
        break missingId;
      }

      id = R.id.send_invite_to;
      FuzeTextView sendInviteTo = ViewBindings.findChildViewById(rootView, R.id.send_invite_to);
      if (sendInviteTo == null) {
        break missingId;
      }

      id = R.id.single_divider;
      View singleDivider = ViewBindings.findChildViewById(rootView, R.id.single_divider);
      if (singleDivider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar becomes a nested binding only after its view is known to exist. Exceptions
      // from this call propagate directly and bypass the message built below.
      FuzeToolbarBackBinding binding_toolbar = FuzeToolbarBackBinding.bind(toolbar);

      return new GuestDetailsFragmentBinding((RelativeLayout) rootView, emailEdittext, firstName,
          firstNameEdittext, lastName, lastNameEdittext, next, nextLayout, phoneNumberInput,
          phoneNumberLayout, selectFromContacts, sendInviteTo, singleDivider, binding_toolbar);
    }
    // Reached only through a break, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
