/*
 * Collects typed references to the twelve required views of the guest_profile_editor_activity
 * layout under a RelativeLayout root, including a nested FuzeToolbarBackBinding for the toolbar
 * child. Both inflate overloads inflate the layout and forward its root to bind. bind can also be
 * applied on its own to a tree inflated elsewhere. bind walks the children in a fixed sequence,
 * exits the labelled block at the first one that is absent, and turns that id into a
 * NullPointerException message. Instances come only from bind through the private constructor, so
 * all fields are non-null once a binding is returned.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class GuestProfileEditorActivityBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FuzeTextView addAPictureText;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView changePictureIcon;

  @NonNull
  public final FuzeEditText companyEdittext;

  /**
   * This field is declared as FuzeTextView, so the view with id email_edittext only has to be
   * assignable to FuzeTextView.
   */
  @NonNull
  public final FuzeTextView emailEdittext;

  @NonNull
  public final FuzeTextView firstName;

  @NonNull
  public final FuzeEditText firstNameEdittext;

  @NonNull
  public final FuzeTextView lastName;

  @NonNull
  public final FuzeEditText lastNameEdittext;

  @NonNull
  public final FuzeEditText phoneEdittext;

  @NonNull
  public final FuzeEditText titleEdittext;

  @NonNull
  public final FuzeToolbarBackBinding toolbar;

  /**
   * Private, so callers cannot pass in views that bind has not checked. The order of the
   * parameters matches the order of the lookups in bind.
   */
  private GuestProfileEditorActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FuzeTextView addAPictureText, @NonNull ImageView avatar,
      @NonNull ImageView changePictureIcon, @NonNull FuzeEditText companyEdittext,
      @NonNull FuzeTextView emailEdittext, @NonNull FuzeTextView firstName,
      @NonNull FuzeEditText firstNameEdittext, @NonNull FuzeTextView lastName,
      @NonNull FuzeEditText lastNameEdittext, @NonNull FuzeEditText phoneEdittext,
      @NonNull FuzeEditText titleEdittext, @NonNull FuzeToolbarBackBinding toolbar) {
    this.rootView = rootView;
    this.addAPictureText = addAPictureText;
    this.avatar = avatar;
    this.changePictureIcon = changePictureIcon;
    this.companyEdittext = companyEdittext;
    this.emailEdittext = emailEdittext;
    this.firstName = firstName;
    this.firstNameEdittext = firstNameEdittext;
    this.lastName = lastName;
    this.lastNameEdittext = lastNameEdittext;
    this.phoneEdittext = phoneEdittext;
    this.titleEdittext = titleEdittext;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestProfileEditorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestProfileEditorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind receives the layout's own root. The parent, when
    // given, only supplies layout parameters, and addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.guest_profile_editor_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestProfileEditorActivityBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the first one not found.
    int id;
    missingId: {
      // The twelve lookups run in the order shown, and only the first absence is reported. For
      // example, if both avatar and phone_edittext are absent, the message names avatar, and
      // phone_edittext is never looked up.
      id = R.id.add_a_picture_text;
      FuzeTextView addAPictureText = ViewBindings.findChildViewById(rootView, id);
      if (addAPictureText == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.change_picture_icon;
      ImageView changePictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (changePictureIcon == null) {
        break missingId;
      }

      id = R.id.company_edittext;
      FuzeEditText companyEdittext = ViewBindings.findChildViewById(rootView, id);
      if (companyEdittext == null) {
        break missingId;
      }

      id = R.id.email_edittext;
      // The result is cast to FuzeTextView at this assignment. A view with this id but an
      // unrelated type throws ClassCastException here instead of taking the missingId exit.
      FuzeTextView emailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (emailEdittext == null) {
        break missingId;
      }

      id = R.id.first_name;
      FuzeTextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_edittext;
      FuzeEditText firstNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEdittext == null) {
        break missingId;
      }

      id = R.id.last_name;
      FuzeTextView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_edittext;
      FuzeEditText lastNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdittext == null) {
        break missingId;
      }

      id = R.id.phone_edittext;
      FuzeEditText phoneEdittext = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdittext == null) {
        break missingId;
      }

      id = R.id.title_edittext;
      FuzeEditText titleEdittext = ViewBindings.findChildViewById(rootView, id);
      if (titleEdittext == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because it is handed whole to the nested binding's
      // bind, which works on its own children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind leaves this method directly, without passing
      // through the missing-view message below.
      FuzeToolbarBackBinding binding_toolbar = FuzeToolbarBackBinding.bind(toolbar);

      // The root must be a RelativeLayout. This cast runs only after every child was found.
      return new GuestProfileEditorActivityBinding((RelativeLayout) rootView, addAPictureText,
          avatar, changePictureIcon, companyEdittext, emailEdittext, firstName, firstNameEdittext,
          lastName, lastNameEdittext, phoneEdittext, titleEdittext, binding_toolbar);
    }
    // getResourceName turns the stored id into a name of the form package:id/entry, which makes
    // the failing view identifiable in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
