/*
 * Binds the three views of a merge-style calls list layout, two FuzeButtons and a RecyclerView,
 * into one holder whose root is the view they were found under. inflate puts the layout's children
 * straight into the supplied parent and then runs bind on that parent, so bind's lookups search
 * the parent. bind fails with the resource name of the first view it cannot find.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;

import java.util.Objects;

public final class MergeCallsListBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FuzeButton mergeAllBtn;

  @NonNull
  public final RecyclerView mergeList;

  @NonNull
  public final FuzeButton mergeSelectedBtn;

  private MergeCallsListBinding(@NonNull View rootView, @NonNull FuzeButton mergeAllBtn,
      @NonNull RecyclerView mergeList, @NonNull FuzeButton mergeSelectedBtn) {
    this.rootView = rootView;
    this.mergeAllBtn = mergeAllBtn;
    this.mergeList = mergeList;
    this.mergeSelectedBtn = mergeSelectedBtn;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeCallsListBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if it is missing
    int id;
    // A lookup that returns null breaks out of this block and skips the constructor, so the order
    // of lookups decides which id is reported when several are absent.
    missingId: {
      id = R.id.merge_all_btn;
      FuzeButton mergeAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (mergeAllBtn == null) {
        break missingId;
      }
      id = R.id.merge_list;
      RecyclerView mergeList = ViewBindings.findChildViewById(rootView, id);
      if (mergeList == null) {
        break missingId;
      }
      id = R.id.merge_selected_btn;
      FuzeButton mergeSelectedBtn = ViewBindings.findChildViewById(rootView, id);
      if (mergeSelectedBtn == null) {
        break missingId;
      }
      return new MergeCallsListBinding(rootView, mergeAllBtn, mergeList, mergeSelectedBtn);
    }
    // getResourceName turns the int id into a readable "package:type/entry" string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MergeCallsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The layout's views are added straight into parent, so a parent is required; a null parent
    // fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument inflate attaches the result, so parent itself ends
    // up holding the views that bind looks for.
    inflater.inflate(R.layout.merge_calls_list, parent);
    return bind(parent);
  }
}
