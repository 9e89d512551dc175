/*
 * Wraps a contacts_header_section layout: a LinearLayout root holding one required FuzeTextView,
 * sectionName. The inflate overloads build the tree and hand its root to bind, which finds
 * sectionName by id and builds the binding, or throws NullPointerException naming the id if it is
 * absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ContactsHeaderSectionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView sectionName;

  private ContactsHeaderSectionBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView sectionName) {
    this.rootView = rootView;
    this.sectionName = sectionName;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ContactsHeaderSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsHeaderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so parent only supplies layout params; attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.contacts_header_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsHeaderSectionBinding bind(@NonNull View rootView) {
    // With a single required view, the only id that can reach the throw is R.id.section_name.
    int id;
    missingId: {
      id = R.id.section_name;
      FuzeTextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ContactsHeaderSectionBinding((LinearLayout) rootView, sectionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
