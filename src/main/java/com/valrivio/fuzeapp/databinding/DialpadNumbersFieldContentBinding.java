/*
 * Binds the views of dialpad_numbers_field_content, which is inflated into a caller-supplied
 * parent rather than built as a standalone tree. inflate attaches the content to parent and then
 * binds parent itself, so getRoot returns the caller's container. bind requires all three views
 * and throws, naming the first one it cannot find.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.CutCopyPasteEditText;

import androidx.viewbinding.ViewBindings;

public final class DialpadNumbersFieldContentBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton backspaceBtn;

  @NonNull
  public final View closeLayout;

  @NonNull
  public final CutCopyPasteEditText phoneNumber;

  private DialpadNumbersFieldContentBinding(@NonNull View rootView,
      @NonNull ImageButton backspaceBtn, @NonNull View closeLayout,
      @NonNull CutCopyPasteEditText phoneNumber) {
    this.rootView = rootView;
    this.backspaceBtn = backspaceBtn;
    this.closeLayout = closeLayout;
    this.phoneNumber = phoneNumber;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialpadNumbersFieldContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the content is bound through it; a null parent is rejected
    // before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the result to parent, so no addView is needed here.
    inflater.inflate(R.layout.dialpad_numbers_field_content, parent);
    return bind(parent);
  }

  @NonNull
  public static DialpadNumbersFieldContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Lookup order is backspace_btn, close_layout, phone_number; id tracks the current one, so the
    // error names the first absent view in that order.
    missingId: {
      id = R.id.backspace_btn;
      ImageButton backspaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (backspaceBtn == null) {
        break missingId;
      }

      id = R.id.close_layout;
      View closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.phone_number;
      CutCopyPasteEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      return new DialpadNumbersFieldContentBinding(rootView, backspaceBtn, closeLayout,
          phoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
