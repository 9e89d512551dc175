/*
 * Binds a no-voice information layout that has a close image and an OK button under a root
 * LinearLayout. bind looks up close before ok_button and throws a NullPointerException naming the
 * first id it cannot find. The inflate overloads inflate the layout and pass its root to bind,
 * attaching it to a parent only when asked.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentNoVoiceInfoBinding {
  private final @NonNull LinearLayout rootView;

  public final @NonNull ImageView close;

  public final @NonNull FuzeButton okButton;

  private FragmentNoVoiceInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull FuzeButton okButton) {
    this.rootView = rootView;
    this.close = close;
    this.okButton = okButton;
  }

  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull FragmentNoVoiceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull FragmentNoVoiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root. Attachment is done below with
    // addView, so bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_no_voice_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull FragmentNoVoiceInfoBinding bind(@NonNull View rootView) {
    int id;
    // Example: if only ok_button is absent, close is found, id becomes R.id.ok_button, and the
    // message ends with id/ok_button.
    missingId: {
      ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        id = R.id.close;
        break missingId;
      }

      FuzeButton okButton = ViewBindings.findChildViewById(rootView, R.id.ok_button);
      if (okButton == null) {
        id = R.id.ok_button;
        break missingId;
      }

      return new FragmentNoVoiceInfoBinding((LinearLayout) rootView, close, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
