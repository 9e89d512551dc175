/*
 * Binds the dialog_country_chooser layout: a ConstraintLayout root containing a RecyclerView
 * country list, a FuzeEditText search field with an ImageButton to clear it, a FuzeButton to
 * select, and two plain separator views. The inflate overloads inflate the layout unattached and
 * delegate to bind. bind checks the six children in declaration order and returns a binding only
 * when none is missing, so every public field is non-null.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class DialogCountryChooserBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView countryList;

  public final ImageButton searchCleanButton;

  public final FuzeEditText searchView;

  public final FuzeButton select;

  /**
   * Typed as plain View because only presence is needed; the lookup accepts any view type under
   * this ID.
   */
  public final View separator1;

  public final View separator2;

  private DialogCountryChooserBinding(ConstraintLayout rootView, RecyclerView countryList,
      ImageButton searchCleanButton, FuzeEditText searchView, FuzeButton select, View separator1,
      View separator2) {
    this.rootView = rootView;
    this.countryList = countryList;
    this.searchCleanButton = searchCleanButton;
    this.searchView = searchView;
    this.select = select;
    this.separator1 = separator1;
    this.separator2 = separator2;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static DialogCountryChooserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCountryChooserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attachment follows separately, when attachToParent
    // is true, so the return value stays this layout's root.
    View root = inflater.inflate(R.layout.dialog_country_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCountryChooserBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of these six lookups fixes which ID is reported. If both search_view and
      // separator2 are missing, the error names search_view because the block breaks there first.
      id = R.id.country_list;
      RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.search_clean_button;
      ImageButton searchCleanButton = ViewBindings.findChildViewById(rootView, id);
      if (searchCleanButton == null) {
        break missingId;
      }

      id = R.id.search_view;
      FuzeEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.select;
      FuzeButton select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new DialogCountryChooserBinding((ConstraintLayout) rootView, countryList,
          searchCleanButton, searchView, select, separator1, separator2);
    }
    // The exception carries the resource name of the first ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
