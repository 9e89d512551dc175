/*
 * Wraps a content_locker_fragment layout: a RelativeLayout root whose required descendants are two
 * FuzeTextViews, a RelativeLayout, a ListView and a LinearLayout. inflate builds the tree with or
 * without a parent and always ends in bind. bind finds the five views by id in a fixed order and
 * builds the binding only when every one is present; otherwise it throws NullPointerException
 * naming the first absent id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class ContentLockerFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The FuzeTextView type is checked at the assignment in bind, so a view of another class under
   * content_locker_add gives ClassCastException.
   */
  @NonNull
  public final FuzeTextView contentLockerAdd;

  @NonNull
  public final FuzeTextView contentLockerCancelButton;

  @NonNull
  public final RelativeLayout contentLockerHeader;

  @NonNull
  public final ListView contentLockerList;

  @NonNull
  public final LinearLayout contentLockerSearchLayout;

  /**
   * Private; bind is the only caller and passes no null arguments.
   */
  private ContentLockerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FuzeTextView contentLockerAdd, @NonNull FuzeTextView contentLockerCancelButton,
      @NonNull RelativeLayout contentLockerHeader, @NonNull ListView contentLockerList,
      @NonNull LinearLayout contentLockerSearchLayout) {
    this.rootView = rootView;
    this.contentLockerAdd = contentLockerAdd;
    this.contentLockerCancelButton = contentLockerCancelButton;
    this.contentLockerHeader = contentLockerHeader;
    this.contentLockerList = contentLockerList;
    this.contentLockerSearchLayout = contentLockerSearchLayout;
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
  public static ContentLockerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent; the returned tree is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLockerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params; addView does the
    // attaching and throws NullPointerException on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_locker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLockerFragmentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // With content_locker_add and content_locker_cancel_button found but content_locker_header
    // absent, id is R.id.content_locker_header when the break jumps to the throw.
    missingId: {
      id = R.id.content_locker_add;
      FuzeTextView contentLockerAdd = ViewBindings.findChildViewById(rootView, id);
      if (contentLockerAdd == null) {
        break missingId;
      }

      id = R.id.content_locker_cancel_button;
      FuzeTextView contentLockerCancelButton =
          ViewBindings.findChildViewById(rootView, id);
      if (contentLockerCancelButton == null) {
        break missingId;
      }

      id = R.id.content_locker_header;
      RelativeLayout contentLockerHeader =
          ViewBindings.findChildViewById(rootView, id);
      if (contentLockerHeader == null) {
        break missingId;
      }

      id = R.id.content_locker_list;
      ListView contentLockerList = ViewBindings.findChildViewById(rootView, id);
      if (contentLockerList == null) {
        break missingId;
      }

      id = R.id.content_locker_search_layout;
      LinearLayout contentLockerSearchLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (contentLockerSearchLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ContentLockerFragmentBinding((RelativeLayout) rootView, contentLockerAdd,
          contentLockerCancelButton, contentLockerHeader, contentLockerList,
          contentLockerSearchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here although nothing was dereferenced; a caller that catches
    // it gets the resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
