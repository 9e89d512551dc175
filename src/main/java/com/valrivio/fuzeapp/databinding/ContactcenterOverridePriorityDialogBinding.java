/*
 * Binds the priority-override dialog layout's four child views to fields: an apply text, a close
 * image, a description text and a NumberPicker. Either inflate overload builds the layout and
 * passes its root to bind. bind finds each child by id and throws on the first missing one, so a
 * returned binding holds only non-null views.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private; callers always get all four
 * views or an exception.
 */
public final class ContactcenterOverridePriorityDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView applyButton;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FuzeTextView description;

  /**
   * The NumberPicker is bound as found; bind sets no range or value, so the caller must configure
   * it before showing the dialog.
   */
  @NonNull
  public final NumberPicker numberPicker;

  private ContactcenterOverridePriorityDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView applyButton, @NonNull ImageView close,
      @NonNull FuzeTextView description, @NonNull NumberPicker numberPicker) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.close = close;
    this.description = description;
    this.numberPicker = numberPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the dialog root has no container layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static ContactcenterOverridePriorityDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactcenterOverridePriorityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens below so that bind receives
    // the dialog's own root rather than the parent.
    View root = inflater.inflate(R.layout.contactcenter_override_priority_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactcenterOverridePriorityDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The order of the four lookups decides which id is named when more than one is missing;
      // applyButton is checked first.
      id = R.id.applyButton;
      FuzeTextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      FuzeTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.number_picker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // views were found.
      return new ContactcenterOverridePriorityDialogBinding((LinearLayout) rootView, applyButton,
          close, description, numberPicker);
    }
    // The message holds the full resource name of the last id tried, for example one ending in
    // id/number_picker when only the picker is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
