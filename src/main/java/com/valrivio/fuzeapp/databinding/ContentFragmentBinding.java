/*
 * Wraps a content_fragment layout with a RelativeLayout root and ten required descendants: three
 * Buttons, two FuzeTextViews, two RelativeLayouts, a LinearLayout, a ListView and an ImageView.
 * Inflation always ends in bind, which checks each id in a fixed order and builds the binding only
 * when all ten are present. Callers then reach the views through the public final fields, which
 * keep the objects found at bind time for the life of the binding.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ContentFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addContentArrow;

  @NonNull
  public final LinearLayout addContentButtonsRow;

  /**
   * Declared as Button. Because findChildViewById returns a generic type, a view of another class
   * under add_content_camera fails with ClassCastException at the assignment in bind, not with the
   * missing-view message.
   */
  @NonNull
  public final Button addContentCamera;

  @NonNull
  public final FuzeTextView addContentCancelButton;

  @NonNull
  public final FuzeTextView addContentFiles;

  @NonNull
  public final RelativeLayout addContentHeader;

  /**
   * bind sets no adapter or content on this list; it stores the ListView as found.
   */
  @NonNull
  public final ListView addContentList;

  @NonNull
  public final Button addContentNotepad;

  @NonNull
  public final RelativeLayout addContentStopRow;

  @NonNull
  public final Button addContentWhiteboard;

  /**
   * Private; only bind calls it, after each of the ten arguments has been checked for null.
   */
  private ContentFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addContentArrow, @NonNull LinearLayout addContentButtonsRow,
      @NonNull Button addContentCamera, @NonNull FuzeTextView addContentCancelButton,
      @NonNull FuzeTextView addContentFiles, @NonNull RelativeLayout addContentHeader,
      @NonNull ListView addContentList, @NonNull Button addContentNotepad,
      @NonNull RelativeLayout addContentStopRow, @NonNull Button addContentWhiteboard) {
    this.rootView = rootView;
    this.addContentArrow = addContentArrow;
    this.addContentButtonsRow = addContentButtonsRow;
    this.addContentCamera = addContentCamera;
    this.addContentCancelButton = addContentCancelButton;
    this.addContentFiles = addContentFiles;
    this.addContentHeader = addContentHeader;
    this.addContentList = addContentList;
    this.addContentNotepad = addContentNotepad;
    this.addContentStopRow = addContentStopRow;
    this.addContentWhiteboard = addContentWhiteboard;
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
  public static ContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params; addView does the
    // attaching and throws NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.content_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFragmentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // The lookups run in the order written below, and id is overwritten before each one, so a
    // break reports the first absent id in that order. For example, it reports
    // R.id.add_content_camera when the arrow and buttons row exist but the camera button does not.
    missingId: {
      id = R.id.add_content_arrow;
      ImageView addContentArrow = ViewBindings.findChildViewById(rootView, id);
      if (addContentArrow == null) {
        break missingId;
      }

      id = R.id.add_content_buttons_row;
      LinearLayout addContentButtonsRow = ViewBindings.findChildViewById(rootView, id);
      if (addContentButtonsRow == null) {
        break missingId;
      }

      id = R.id.add_content_camera;
      Button addContentCamera = ViewBindings.findChildViewById(rootView, id);
      if (addContentCamera == null) {
        break missingId;
      }

      id = R.id.add_content_cancel_button;
      FuzeTextView addContentCancelButton =
          ViewBindings.findChildViewById(rootView, id);
      if (addContentCancelButton == null) {
        break missingId;
      }

      id = R.id.add_content_files;
      FuzeTextView addContentFiles = ViewBindings.findChildViewById(rootView, id);
      if (addContentFiles == null) {
        break missingId;
      }

      id = R.id.add_content_header;
      RelativeLayout addContentHeader = ViewBindings.findChildViewById(rootView, id);
      if (addContentHeader == null) {
        break missingId;
      }

      id = R.id.add_content_list;
      ListView addContentList = ViewBindings.findChildViewById(rootView, id);
      if (addContentList == null) {
        break missingId;
      }

      id = R.id.add_content_notepad;
      Button addContentNotepad = ViewBindings.findChildViewById(rootView, id);
      if (addContentNotepad == null) {
        break missingId;
      }

      id = R.id.add_content_stop_row;
      RelativeLayout addContentStopRow = ViewBindings.findChildViewById(rootView, id);
      if (addContentStopRow == null) {
        break missingId;
      }

      id = R.id.add_content_whiteboard;
      Button addContentWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (addContentWhiteboard == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast is the last step that can fail.
      return new ContentFragmentBinding((RelativeLayout) rootView, addContentArrow,
          addContentButtonsRow, addContentCamera, addContentCancelButton, addContentFiles,
          addContentHeader, addContentList, addContentNotepad, addContentStopRow,
          addContentWhiteboard);
    }
    // Reached only through a break; getResourceName converts the int id into a readable resource
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
