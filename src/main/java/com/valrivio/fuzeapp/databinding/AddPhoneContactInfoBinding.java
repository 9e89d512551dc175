/*
 * Binds one phone-contact-info row: a LinearLayout root with a dropdown arrow, an image button, an
 * inner layout, an edit field, a source label and a Spinner. The root is exposed twice, as
 * getRoot() and as addContactInfoLayout, and both refer to the same object. bind looks up the six
 * children in a fixed order and returns the holder only if every one is found. The first absent ID
 * is reported in an NPE.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class AddPhoneContactInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout object as rootView; it is not a separate child found by lookup.
   */
  @NonNull
  public final LinearLayout addContactInfoLayout;

  @NonNull
  public final ImageView dropdownArrow;

  @NonNull
  public final ImageButton phoneInfoImage;

  @NonNull
  public final LinearLayout phoneInfoLayout;

  @NonNull
  public final FuzeEditText phoneInfoText;

  @NonNull
  public final FuzeTextView phoneSourceText;

  @NonNull
  public final Spinner phoneSpinner;

  private AddPhoneContactInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addContactInfoLayout, @NonNull ImageView dropdownArrow,
      @NonNull ImageButton phoneInfoImage, @NonNull LinearLayout phoneInfoLayout,
      @NonNull FuzeEditText phoneInfoText, @NonNull FuzeTextView phoneSourceText,
      @NonNull Spinner phoneSpinner) {
    this.rootView = rootView;
    this.addContactInfoLayout = addContactInfoLayout;
    this.dropdownArrow = dropdownArrow;
    this.phoneInfoImage = phoneInfoImage;
    this.phoneInfoLayout = phoneInfoLayout;
    this.phoneInfoText = phoneInfoText;
    this.phoneSourceText = phoneSourceText;
    this.phoneSpinner = phoneSpinner;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPhoneContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPhoneContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.add_phone_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPhoneContactInfoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID and report it.
    int id;
    missingId: {
      // Taken from the root itself rather than searched for, so it can never be the missing view.
      // Because this cast runs before any lookup, a root of another type fails with
      // ClassCastException ahead of any missing-ID error.
      LinearLayout addContactInfoLayout = (LinearLayout) rootView;
      // Lookups run in the order arrow, image, inner layout, text, source, spinner. For example,
      // if phone_info_text and phone_spinner are both missing, only phone_info_text is reported.
      ImageView dropdownArrow = ViewBindings.findChildViewById(rootView, R.id.dropdown_arrow);
      if (dropdownArrow == null) {
        id = R.id.dropdown_arrow;
        break missingId;
      }
      ImageButton phoneInfoImage = ViewBindings.findChildViewById(rootView, R.id.phone_info_image);
      if (phoneInfoImage == null) {
        id = R.id.phone_info_image;
        break missingId;
      }
      LinearLayout phoneInfoLayout = ViewBindings.findChildViewById(rootView, R.id.phone_info_layout);
      if (phoneInfoLayout == null) {
        id = R.id.phone_info_layout;
        break missingId;
      }
      FuzeEditText phoneInfoText = ViewBindings.findChildViewById(rootView, R.id.phone_info_text);
      if (phoneInfoText == null) {
        id = R.id.phone_info_text;
        break missingId;
      }
      FuzeTextView phoneSourceText = ViewBindings.findChildViewById(rootView, R.id.phone_source_text);
      if (phoneSourceText == null) {
        id = R.id.phone_source_text;
        break missingId;
      }
      Spinner phoneSpinner = ViewBindings.findChildViewById(rootView, R.id.phone_spinner);
      if (phoneSpinner == null) {
        id = R.id.phone_spinner;
        break missingId;
      }

      // The first two arguments are the same view, so getRoot() and addContactInfoLayout always
      // return one object.
      return new AddPhoneContactInfoBinding((LinearLayout) rootView, addContactInfoLayout,
          dropdownArrow, phoneInfoImage, phoneInfoLayout, phoneInfoText, phoneSourceText,
          phoneSpinner);
    }
    // getResourceName converts the int ID kept from the failed lookup into its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
