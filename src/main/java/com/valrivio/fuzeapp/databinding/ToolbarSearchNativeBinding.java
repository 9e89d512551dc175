/*
 * Binds the toolbar_search_native layout: a LinearLayout root serving as the expanded search bar,
 * with a native contact button, a back button and a FuzeEditText. bind looks up these children by
 * id in that order and takes the expanded container from the root itself. It stops at the first
 * absent id and throws a NullPointerException naming it. Both inflate overloads end in bind.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

public final class ToolbarSearchNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first, so when several ids are missing the error names this one.
   */
  @NonNull
  public final ImageButton nativeContact;

  @NonNull
  public final ImageButton toolbarSearchBackButton;

  /**
   * Same object as the root, obtained by a cast in bind rather than an id lookup.
   */
  @NonNull
  public final LinearLayout toolbarSearchExpanded;

  @NonNull
  public final FuzeEditText toolbarSearchView;

  private ToolbarSearchNativeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton nativeContact, @NonNull ImageButton toolbarSearchBackButton,
      @NonNull LinearLayout toolbarSearchExpanded, @NonNull FuzeEditText toolbarSearchView) {
    this.rootView = rootView;
    this.nativeContact = nativeContact;
    this.toolbarSearchBackButton = toolbarSearchBackButton;
    this.toolbarSearchExpanded = toolbarSearchExpanded;
    this.toolbarSearchView = toolbarSearchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_search_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchNativeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.native_contact;
      ImageButton nativeContact = ViewBindings.findChildViewById(rootView, id);
      if (nativeContact == null) {
        break missingId;
      }

      id = R.id.toolbar_search_back_button;
      ImageButton toolbarSearchBackButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchBackButton == null) {
        break missingId;
      }

      // Example: for a FrameLayout root with both buttons present, this cast throws
      // ClassCastException rather than the missing-view error.
      LinearLayout toolbarSearchExpanded = (LinearLayout) rootView;

      id = R.id.toolbar_search_view;
      FuzeEditText toolbarSearchView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchView == null) {
        break missingId;
      }

      return new ToolbarSearchNativeBinding((LinearLayout) rootView, nativeContact,
          toolbarSearchBackButton, toolbarSearchExpanded, toolbarSearchView);
    }
    // Example: with native_contact present but toolbar_search_back_button absent, the break leaves
    // id at R.id.toolbar_search_back_button. The message then ends with
    // id/toolbar_search_back_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
