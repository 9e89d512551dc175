/*
 * Gives typed access to the three FuzeButtons of the sort_contacts_groups_row layout, held in a
 * LinearLayout root. inflate creates the row, optionally attaches it, and delegates to bind, which
 * can also bind a row inflated elsewhere. bind resolves the buttons one at a time and creates the
 * binding only after all three are found. The first ID that fails to resolve is named in a
 * NullPointerException.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;

import androidx.viewbinding.ViewBindings;

public final class SortContactsGroupsRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeButton contactsButtonSortAll;

  @NonNull
  public final FuzeButton contactsButtonSortDepartments;

  @NonNull
  public final FuzeButton contactsButtonSortGroups;

  private SortContactsGroupsRowBinding(@NonNull final LinearLayout rootView,
      @NonNull final FuzeButton contactsButtonSortAll,
      @NonNull final FuzeButton contactsButtonSortDepartments,
      @NonNull final FuzeButton contactsButtonSortGroups) {
    this.rootView = rootView;
    this.contactsButtonSortAll = contactsButtonSortAll;
    this.contactsButtonSortDepartments = contactsButtonSortDepartments;
    this.contactsButtonSortGroups = contactsButtonSortGroups;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortContactsGroupsRowBinding inflate(@NonNull final LayoutInflater inflater) {
    // The no-parent form gives the row no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortContactsGroupsRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent informs layout parameters only; with attachToParent true it must be non-null for the
    // addView below.
    final View root = inflater.inflate(R.layout.sort_contacts_groups_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortContactsGroupsRowBinding bind(@NonNull final View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Lookup order is all, departments, groups. For instance, a missing contacts_button_sort_all
    // breaks out at once with id on that ID, and neither later button is searched for.
    missingId: {
      id = R.id.contacts_button_sort_all;
      final FuzeButton contactsButtonSortAll = ViewBindings.findChildViewById(rootView, R.id.contacts_button_sort_all);
      if (contactsButtonSortAll == null) {
        break missingId;
      }

      id = R.id.contacts_button_sort_departments;
      final FuzeButton contactsButtonSortDepartments = ViewBindings.findChildViewById(rootView, R.id.contacts_button_sort_departments);
      if (contactsButtonSortDepartments == null) {
        break missingId;
      }

      id = R.id.contacts_button_sort_groups;
      final FuzeButton contactsButtonSortGroups = ViewBindings.findChildViewById(rootView, R.id.contacts_button_sort_groups);
      if (contactsButtonSortGroups == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the three buttons are passed in the same order
      // they were found.
      return new SortContactsGroupsRowBinding((LinearLayout) rootView, contactsButtonSortAll,
          contactsButtonSortDepartments, contactsButtonSortGroups);
    }
    // getResourceName yields the full name of whichever ID was last stored, which is the one that
    // failed.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
