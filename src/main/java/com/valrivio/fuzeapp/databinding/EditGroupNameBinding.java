/*
 * Binds the edit_group_name layout: a LinearLayout root with a character counter text view, a
 * FuzeEditText for the name, and an androidx Toolbar, all required. The inflate overloads create
 * the tree and pass it to bind. bind resolves the three ids in order and throws at the first
 * absent one, so a returned binding has every field non-null.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class EditGroupNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FuzeTextView charactersCounter;

  @NonNull
  public final FuzeEditText nameInput;

  /**
   * This is the appcompat Toolbar type. findChildViewById casts to the declared field type, so the
   * layout must use a compatible class at this id.
   */
  @NonNull
  public final Toolbar toolbar;

  private EditGroupNameBinding(@NonNull LinearLayout root,
      @NonNull FuzeTextView charactersCounter, @NonNull FuzeEditText nameInput,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.charactersCounter = charactersCounter;
    this.nameInput = nameInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params. A true attachToParent adds the root
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.edit_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditGroupNameBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run in the order characters_counter, name_input, toolbar. If name_input and
      // toolbar are both missing, only name_input appears in the message.
      id = R.id.characters_counter;
      FuzeTextView charactersCounter = ViewBindings.findChildViewById(rootView, id);
      if (charactersCounter == null) {
        break missingId;
      }

      id = R.id.name_input;
      FuzeEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups succeed. A different root type throws
      // ClassCastException here.
      return new EditGroupNameBinding((LinearLayout) rootView, charactersCounter, nameInput,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
