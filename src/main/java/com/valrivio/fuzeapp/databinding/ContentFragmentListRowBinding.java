/*
 * Wraps a content_fragment_list_row layout: a RelativeLayout root with eight required descendants.
 * These are a HorizontalScrollView, a LinearLayout, a CheckBox, an ImageView, a ProgressBar and
 * three TextViews. inflate produces the tree, and bind looks up each id in order, throwing for the
 * first one that is absent and otherwise passing all eight views to the private constructor. Each
 * instance ties one inflated row to its views, so a caller holding the binding reaches them
 * without repeated lookups.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class ContentFragmentListRowBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id beneath the root; it is not the root itself, which is the RelativeLayout kept in
   * rootView.
   */
  @NonNull
  public final HorizontalScrollView addContentRow;

  @NonNull
  public final TextView addContentRowDelete;

  @NonNull
  public final LinearLayout addContentRowFrontLayout;

  /**
   * The CheckBox type is enforced by the assignment in bind: a view of another class under
   * add_content_row_select throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CheckBox addContentRowSelect;

  @NonNull
  public final TextView addContentRowSubtitle;

  @NonNull
  public final TextView addContentRowTitle;

  /**
   * Bound from R.id.add_contnet_row_icon; the layout id must keep exactly this spelling for the
   * lookup in bind to compile.
   */
  @NonNull
  public final ImageView addContnetRowIcon;

  /**
   * Required like every other field, so a row layout without progress_bar cannot be bound at all.
   */
  @NonNull
  public final ProgressBar progressBar;

  private ContentFragmentListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView addContentRow, @NonNull TextView addContentRowDelete,
      @NonNull LinearLayout addContentRowFrontLayout, @NonNull CheckBox addContentRowSelect,
      @NonNull TextView addContentRowSubtitle, @NonNull TextView addContentRowTitle,
      @NonNull ImageView addContnetRowIcon, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.addContentRow = addContentRow;
    this.addContentRowDelete = addContentRowDelete;
    this.addContentRowFrontLayout = addContentRowFrontLayout;
    this.addContentRowSelect = addContentRowSelect;
    this.addContentRowSubtitle = addContentRowSubtitle;
    this.addContentRowTitle = addContentRowTitle;
    this.addContnetRowIcon = addContnetRowIcon;
    this.progressBar = progressBar;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ContentFragmentListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFragmentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.content_fragment_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFragmentListRowBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // id is reassigned before every lookup. For example, with add_content_row and
    // add_content_row_delete present but add_content_row_front_layout absent, the break leaves id
    // at R.id.add_content_row_front_layout for the message.
    missingId: {
      id = R.id.add_content_row;
      HorizontalScrollView addContentRow =
          ViewBindings.findChildViewById(rootView, id);
      if (addContentRow == null) {
        break missingId;
      }

      id = R.id.add_content_row_delete;
      TextView addContentRowDelete = ViewBindings.findChildViewById(rootView, id);
      if (addContentRowDelete == null) {
        break missingId;
      }

      id = R.id.add_content_row_front_layout;
      LinearLayout addContentRowFrontLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (addContentRowFrontLayout == null) {
        break missingId;
      }

      id = R.id.add_content_row_select;
      CheckBox addContentRowSelect = ViewBindings.findChildViewById(rootView, id);
      if (addContentRowSelect == null) {
        break missingId;
      }

      id = R.id.add_content_row_subtitle;
      TextView addContentRowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (addContentRowSubtitle == null) {
        break missingId;
      }

      id = R.id.add_content_row_title;
      TextView addContentRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (addContentRowTitle == null) {
        break missingId;
      }

      id = R.id.add_contnet_row_icon;
      ImageView addContnetRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (addContnetRowIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast needs the row root to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new ContentFragmentListRowBinding((RelativeLayout) rootView, addContentRow,
          addContentRowDelete, addContentRowFrontLayout, addContentRowSelect, addContentRowSubtitle,
          addContentRowTitle, addContnetRowIcon, progressBar);
    }
    // Only the first absent id is reported; views later in the order are not checked once a break
    // happens.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
