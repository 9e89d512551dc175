/*
 * Binds the meeting_no_data_for_list_item layout, whose root is a RelativeLayout, to typed fields
 * for its child views. inflate creates the tree detached, adds it to a parent only on request, and
 * always ends in bind. bind looks up each child by ID in a fixed order and stops at the first one
 * absent, throwing with that ID's resource name. The constructor runs only after every lookup has
 * passed, so each field of a built binding is non-null. The root is exposed both through getRoot
 * and as mainContainerNoData.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class MeetingNoDataForListItemBinding {
  /**
   * Root view returned by getRoot; bind stores the same object in mainContainerNoData.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout conectCalendarLayout;

  @NonNull
  public final LinearLayout connectLayout;

  @NonNull
  public final FrameLayout emptyLayout;

  /**
   * Not a child lookup: bind fills this with the root itself, so it is the same view as getRoot().
   */
  @NonNull
  public final RelativeLayout mainContainerNoData;

  @NonNull
  public final FuzeTextView mainDescNoData;

  @NonNull
  public final FuzeTextView mainHeaderNoData;

  @NonNull
  public final LinearLayout mainImagesNoLayout;

  @NonNull
  public final ImageView mainImgNoData;

  @NonNull
  public final FuzeTextView mainLegendNoData;

  @NonNull
  public final FuzeTextView mainLinkNoData;

  @NonNull
  public final FuzeTextView mainTitleNoData;

  @NonNull
  public final RelativeLayout searchEmptyLayout;

  /**
   * Private so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private MeetingNoDataForListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout conectCalendarLayout, @NonNull LinearLayout connectLayout,
      @NonNull FrameLayout emptyLayout, @NonNull RelativeLayout mainContainerNoData,
      @NonNull FuzeTextView mainDescNoData, @NonNull FuzeTextView mainHeaderNoData,
      @NonNull LinearLayout mainImagesNoLayout, @NonNull ImageView mainImgNoData,
      @NonNull FuzeTextView mainLegendNoData, @NonNull FuzeTextView mainLinkNoData,
      @NonNull FuzeTextView mainTitleNoData, @NonNull RelativeLayout searchEmptyLayout) {
    this.rootView = rootView;
    this.conectCalendarLayout = conectCalendarLayout;
    this.connectLayout = connectLayout;
    this.emptyLayout = emptyLayout;
    this.mainContainerNoData = mainContainerNoData;
    this.mainDescNoData = mainDescNoData;
    this.mainHeaderNoData = mainHeaderNoData;
    this.mainImagesNoLayout = mainImagesNoLayout;
    this.mainImgNoData = mainImgNoData;
    this.mainLegendNoData = mainLegendNoData;
    this.mainLinkNoData = mainLinkNoData;
    this.mainTitleNoData = mainTitleNoData;
    this.searchEmptyLayout = searchEmptyLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingNoDataForListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and cannot be
    // attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingNoDataForListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps the parent's layout
    // params for the root while attachment follows the flag; a true flag with a null parent fails
    // at addView with NullPointerException.
    View root = inflater.inflate(R.layout.meeting_no_data_for_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingNoDataForListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.conect_calendar_layout;
      // The result type is inferred from the variable, so a view with this ID but a different
      // class fails with ClassCastException rather than yielding null.
      LinearLayout conectCalendarLayout = ViewBindings.findChildViewById(rootView, R.id.conect_calendar_layout);
      if (conectCalendarLayout == null) {
        break missingId;
      }

      id = R.id.connect_layout;
      LinearLayout connectLayout = ViewBindings.findChildViewById(rootView, R.id.connect_layout);
      if (connectLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, R.id.empty_layout);
      if (emptyLayout == null) {
        break missingId;
      }

      // The root itself serves as this field, taken by cast rather than by lookup; a root that is
      // not a RelativeLayout fails here with ClassCastException.
      RelativeLayout mainContainerNoData = (RelativeLayout) rootView;

      id = R.id.main_desc_no_data;
      FuzeTextView mainDescNoData = ViewBindings.findChildViewById(rootView, R.id.main_desc_no_data);
      if (mainDescNoData == null) {
        break missingId;
      }

      id = R.id.main_header_no_data;
      FuzeTextView mainHeaderNoData = ViewBindings.findChildViewById(rootView, R.id.main_header_no_data);
      if (mainHeaderNoData == null) {
        break missingId;
      }

      id = R.id.main_images_no_layout;
      LinearLayout mainImagesNoLayout = ViewBindings.findChildViewById(rootView, R.id.main_images_no_layout);
      if (mainImagesNoLayout == null) {
        break missingId;
      }

      id = R.id.main_img_no_data;
      ImageView mainImgNoData = ViewBindings.findChildViewById(rootView, R.id.main_img_no_data);
      if (mainImgNoData == null) {
        break missingId;
      }

      id = R.id.main_legend_no_data;
      FuzeTextView mainLegendNoData = ViewBindings.findChildViewById(rootView, R.id.main_legend_no_data);
      if (mainLegendNoData == null) {
        break missingId;
      }

      id = R.id.main_link_no_data;
      FuzeTextView mainLinkNoData = ViewBindings.findChildViewById(rootView, R.id.main_link_no_data);
      if (mainLinkNoData == null) {
        break missingId;
      }

      id = R.id.main_title_no_data;
      FuzeTextView mainTitleNoData = ViewBindings.findChildViewById(rootView, R.id.main_title_no_data);
      if (mainTitleNoData == null) {
        break missingId;
      }

      id = R.id.search_empty_layout;
      RelativeLayout searchEmptyLayout = ViewBindings.findChildViewById(rootView, R.id.search_empty_layout);
      if (searchEmptyLayout == null) {
        break missingId;
      }

      // Every lookup succeeded; returning from inside the labeled block skips the error path
      // below.
      return new MeetingNoDataForListItemBinding((RelativeLayout) rootView, conectCalendarLayout,
          connectLayout, emptyLayout, mainContainerNoData, mainDescNoData, mainHeaderNoData,
          mainImagesNoLayout, mainImgNoData, mainLegendNoData, mainLinkNoData, mainTitleNoData,
          searchEmptyLayout);
    }
    // Reached only through a break, when id holds the first missing view. For example, if
    // empty_layout is absent, the conect_calendar_layout and connect_layout lookups have passed,
    // id is R.id.empty_layout, and the message ends with its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
