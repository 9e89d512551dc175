/*
 * Binds call_dialpad_numbers_field_content, a layout whose views are placed into a caller-supplied
 * parent rather than under a root of their own. inflate adds the views to parent and binds against
 * parent, so getRoot returns that parent. bind resolves the backspace button, the close layout and
 * the phone number field by id, and throws on the first one absent.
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

public final class CallDialpadNumbersFieldContentBinding {
  /**
   * Typed only as View because the root is whichever container the views were added to; no cast is
   * applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton backspaceBtn;

  @NonNull
  public final View closeLayout;

  @NonNull
  public final CutCopyPasteEditText phoneNumber;

  private CallDialpadNumbersFieldContentBinding(@NonNull View rootView,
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

  // The layout is inflated straight into parent, which then serves as the root.
  @NonNull
  public static CallDialpadNumbersFieldContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the non-null parent. Its return
    // value is not kept, because bind is given parent directly.
    inflater.inflate(R.layout.call_dialpad_numbers_field_content, parent);
    return bind(parent);
  }

  @NonNull
  public static CallDialpadNumbersFieldContentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run backspace_btn, close_layout, phone_number, and this order decides which name the
    // error reports when more than one view is absent.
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

      // rootView is passed uncast, so any View, including the parent given to inflate, can serve
      // as the root here.
      return new CallDialpadNumbersFieldContentBinding(rootView, backspaceBtn, closeLayout,
          phoneNumber);
    }
    // getResourceName turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
