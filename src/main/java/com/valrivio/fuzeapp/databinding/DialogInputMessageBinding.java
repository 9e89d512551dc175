/*
 * Binds the dialog_input_message layout: a LinearLayout root with a FuzeTextView title, a
 * FuzeEditText for the message and a FuzeTextView for a character count. The inflate overloads
 * inflate unattached and pass the root to bind. bind resolves the three children in order and
 * throws on the first absent one, so a returned binding has every field set.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class DialogInputMessageBinding {
  private final LinearLayout rootView;

  public final FuzeTextView charCountTextview;

  public final FuzeEditText messageEdittext;

  public final FuzeTextView title;

  private DialogInputMessageBinding(LinearLayout rootView, FuzeTextView charCountTextview,
      FuzeEditText messageEdittext, FuzeTextView title) {
    this.rootView = rootView;
    this.charCountTextview = charCountTextview;
    this.messageEdittext = messageEdittext;
    this.title = title;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  public static DialogInputMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogInputMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach stays false so the layout root is returned. attachToParent adds it afterwards and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogInputMessageBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run count, then edit text, then title. If only title is missing, the first two
      // succeed and the error names title.
      id = R.id.char_count_textview;
      FuzeTextView charCountTextview = ViewBindings.findChildViewById(rootView, id);
      if (charCountTextview == null) {
        break missingId;
      }

      id = R.id.message_edittext;
      FuzeEditText messageEdittext = ViewBindings.findChildViewById(rootView, id);
      if (messageEdittext == null) {
        break missingId;
      }

      id = R.id.title;
      FuzeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the root is a LinearLayout.
      return new DialogInputMessageBinding((LinearLayout) rootView, charCountTextview,
          messageEdittext, title);
    }
    // The resource name is looked up only on failure, from the ID recorded just before the lookup
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
