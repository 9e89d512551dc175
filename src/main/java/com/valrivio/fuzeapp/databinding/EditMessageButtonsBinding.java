/*
 * Binds the edit_message_buttons layout, a RelativeLayout root holding a cancel text view, a save
 * text view and a LinearLayout around the save control. The inflate overloads create the tree
 * without attaching it, add it to the parent if asked, then call bind. bind casts the root first,
 * resolves the three child ids in order, and either returns a fixed holder or throws with the
 * resource name of the first id that could not be found.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class EditMessageButtonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * This is the same object as root, because bind casts rootView once and passes it for both.
   */
  @NonNull
  public final RelativeLayout editMessageButtonsLayout;

  @NonNull
  public final FuzeTextView editMessageCancel;

  @NonNull
  public final FuzeTextView editMessageSave;

  @NonNull
  public final LinearLayout editMessageSaveLayout;

  private EditMessageButtonsBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout editMessageButtonsLayout, @NonNull FuzeTextView editMessageCancel,
      @NonNull FuzeTextView editMessageSave, @NonNull LinearLayout editMessageSaveLayout) {
    this.root = root;
    this.editMessageButtonsLayout = editMessageButtonsLayout;
    this.editMessageCancel = editMessageCancel;
    this.editMessageSave = editMessageSave;
    this.editMessageSaveLayout = editMessageSaveLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditMessageButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditMessageButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is deferred to the following lines, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_message_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditMessageButtonsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    RelativeLayout editMessageButtonsLayout = (RelativeLayout) rootView;

    int id;
    missingId: {
      // Order matters for the report. For example, if edit_message_cancel is present but
      // edit_message_save and edit_message_save_layout are both absent, id holds edit_message_save
      // at the break, and only that name is thrown.
      id = R.id.edit_message_cancel;
      FuzeTextView editMessageCancel = ViewBindings.findChildViewById(rootView, id);
      if (editMessageCancel == null) {
        break missingId;
      }

      id = R.id.edit_message_save;
      FuzeTextView editMessageSave = ViewBindings.findChildViewById(rootView, id);
      if (editMessageSave == null) {
        break missingId;
      }

      id = R.id.edit_message_save_layout;
      LinearLayout editMessageSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (editMessageSaveLayout == null) {
        break missingId;
      }

      // rootView was already cast to RelativeLayout at the top of bind. So a wrong root type fails
      // with ClassCastException before any child lookup, not here.
      return new EditMessageButtonsBinding((RelativeLayout) rootView, editMessageButtonsLayout,
          editMessageCancel, editMessageSave, editMessageSaveLayout);
    }
    // This is reached only via a break. getResourceName turns the int id into a package-qualified
    // name such as one ending in id/edit_message_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
