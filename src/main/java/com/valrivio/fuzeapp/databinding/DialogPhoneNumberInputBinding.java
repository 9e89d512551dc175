/*
 * Binds the dialog_phone_number_input layout: a LinearLayout root with a PhoneNumberInputView and
 * two FuzeTextViews for title and subtitle. Both inflate overloads inflate the layout unattached
 * and call bind. bind resolves the input view, then the subtitle, then the title, and yields a
 * binding only when all three are present.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.PhoneNumberInputView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class DialogPhoneNumberInputBinding {
  private final LinearLayout rootView;

  public final PhoneNumberInputView phoneNumberInput;

  public final FuzeTextView subtitle;

  public final FuzeTextView title;

  private DialogPhoneNumberInputBinding(LinearLayout rootView, PhoneNumberInputView phoneNumberInput,
      FuzeTextView subtitle, FuzeTextView title) {
    this.rootView = rootView;
    this.phoneNumberInput = phoneNumberInput;
    this.subtitle = subtitle;
    this.title = title;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static DialogPhoneNumberInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPhoneNumberInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent is given only for layout params. Attaching is done separately, so the returned view
    // is the layout root whether or not it is attached.
    View root = inflater.inflate(R.layout.dialog_phone_number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPhoneNumberInputBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // The input view is searched first, so a layout lacking both it and the title reports
      // phone_number_input.
      id = R.id.phone_number_input;
      PhoneNumberInputView phoneNumberInput =
          ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.subtitle;
      FuzeTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      FuzeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException.
      return new DialogPhoneNumberInputBinding((LinearLayout) rootView, phoneNumberInput, subtitle,
          title);
    }
    // id holds the ID of the lookup that failed, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
