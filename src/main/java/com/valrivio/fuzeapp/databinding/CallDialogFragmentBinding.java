/*
 * Binds call_dialog_fragment: a LinearLayout root holding a back row, an edit text, a title and a
 * cross button. bind looks these up by id in that order, reuses the root as callDialogContainer,
 * and throws naming the first one absent. A returned binding has every field set, and the root and
 * callDialogContainer point at the same view.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class CallDialogFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  /**
   * The same view as the root.
   */
  @NonNull
  public final LinearLayout callDialogContainer;

  @NonNull
  public final FuzeEditText callDialogEdittext;

  @NonNull
  public final FuzeTextView callDialogTitle;

  @NonNull
  public final ImageButton crossButton;

  private CallDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backLayout, @NonNull LinearLayout callDialogContainer,
      @NonNull FuzeEditText callDialogEdittext, @NonNull FuzeTextView callDialogTitle,
      @NonNull ImageButton crossButton) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.callDialogContainer = callDialogContainer;
    this.callDialogEdittext = callDialogEdittext;
    this.callDialogTitle = callDialogTitle;
    this.crossButton = crossButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params. It is added to
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.call_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDialogFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run back_layout, call_dialog_edittext, call_dialog_title, cross_button. For example,
    // if back_layout is found but call_dialog_edittext is not, id holds call_dialog_edittext when
    // the block exits, and the title and cross button are never searched.
    missingId: {
      id = R.id.back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      // No lookup and no id change happen here. Both this cast and the one in the constructor call
      // require a LinearLayout root.
      LinearLayout callDialogContainer = (LinearLayout) rootView;

      id = R.id.call_dialog_edittext;
      FuzeEditText callDialogEdittext = ViewBindings.findChildViewById(rootView, id);
      if (callDialogEdittext == null) {
        break missingId;
      }

      id = R.id.call_dialog_title;
      FuzeTextView callDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (callDialogTitle == null) {
        break missingId;
      }

      id = R.id.cross_button;
      ImageButton crossButton = ViewBindings.findChildViewById(rootView, id);
      if (crossButton == null) {
        break missingId;
      }

      // callDialogContainer is the same object as the cast root, so getRoot and
      // callDialogContainer return one view.
      return new CallDialogFragmentBinding((LinearLayout) rootView, backLayout,
          callDialogContainer, callDialogEdittext, callDialogTitle, crossButton);
    }
    // The message names the first required view not found, in the lookup order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
