/*
 * Binds the voicemail_toolbar layout, whose LinearLayout root must contain a menu image button;
 * bind returns both or throws naming the button's id when it is absent.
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

import androidx.viewbinding.ViewBindings;

public final class VoicemailToolbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton callVmMenuImgBtn;

  private VoicemailToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton callVmMenuImgBtn) {
    this.rootView = rootView;
    this.callVmMenuImgBtn = callVmMenuImgBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoicemailToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicemailToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the toolbar root, not parent, because attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.voicemail_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicemailToolbarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // Only one view is required, so the labelled block has a single exit to the error path.
      id = R.id.call_vm_menu_img_btn;
      ImageButton callVmMenuImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (callVmMenuImgBtn == null) {
        break missingId;
      }

      return new VoicemailToolbarBinding((LinearLayout) rootView, callVmMenuImgBtn);
    }
    // The exception is raised here on purpose with the resource name, so a missing button gives a
    // message ending in the call_vm_menu_img_btn entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
