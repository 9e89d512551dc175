/*
 * Typed view holder for the sms_number_item layout: a LinearLayout root with an ImageView and two
 * FuzeTextViews found by ID. inflate builds the tree, optionally attaches it, and passes it to
 * bind; bind can also be called on a tree inflated elsewhere. A binding is constructed only when
 * all three children are found, so its public fields are never null.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class SmsNumberItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final FuzeTextView rowNumber;

  @NonNull
  public final FuzeTextView rowType;

  private SmsNumberItemBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView checkmark, @NonNull final FuzeTextView rowNumber,
      @NonNull final FuzeTextView rowType) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.rowNumber = rowNumber;
    this.rowType = rowType;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsNumberItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // Without a parent the row gets no layout parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsNumberItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated unattached, with parent used for layout parameters. attachToParent true requires a
    // non-null parent for the addView call.
    final View root = inflater.inflate(R.layout.sms_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsNumberItemBinding bind(@NonNull final View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Lookups run in the order checkmark, row_number, row_type, and later IDs are not checked once
    // one fails. If checkmark exists but row_number does not, id stays R.id.row_number and that
    // name goes into the exception message.
    missingId: {
      id = R.id.checkmark;
      final ImageView checkmark = ViewBindings.findChildViewById(rootView, R.id.checkmark);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.row_number;
      final FuzeTextView rowNumber = ViewBindings.findChildViewById(rootView, R.id.row_number);
      if (rowNumber == null) {
        break missingId;
      }

      id = R.id.row_type;
      final FuzeTextView rowType = ViewBindings.findChildViewById(rootView, R.id.row_type);
      if (rowType == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SmsNumberItemBinding((LinearLayout) rootView, checkmark, rowNumber, rowType);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
