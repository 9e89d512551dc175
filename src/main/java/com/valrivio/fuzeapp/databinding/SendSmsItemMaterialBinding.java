/*
 * Wraps the root of the send_sms_item_material layout, a LinearLayout, and holds no child
 * references. The inflate overloads inflate the layout and pass it to bind, which only rejects a
 * null root before wrapping it.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

public final class SendSmsItemMaterialBinding {
  @NonNull
  private final LinearLayout rootView;

  private SendSmsItemMaterialBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendSmsItemMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendSmsItemMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching through addView needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.send_sms_item_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendSmsItemMaterialBinding bind(@NonNull View rootView) {
    // The single check bind performs, as this holder has no children to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the top view is not a LinearLayout.
    return new SendSmsItemMaterialBinding((LinearLayout) rootView);
  }
}
