/*
 * Binds a room information layout whose single bound child is a close image under a root
 * LinearLayout. bind checks for close and either builds the binding or throws a
 * NullPointerException naming the missing id. Both inflate overloads end in bind.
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

import androidx.viewbinding.ViewBindings;

public final class FragmentRoomInfoBinding {
  private final @NonNull LinearLayout rootView;

  public final @NonNull ImageView close;

  private FragmentRoomInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView close) {
    this.rootView = rootView;
    this.close = close;
  }

  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull FragmentRoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull FragmentRoomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull FragmentRoomInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // close is the only required child, so this is the single point where bind can fail with a
      // missing-id error. A root of the wrong type fails at the cast below instead.
      ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        id = R.id.close;
        break missingId;
      }

      return new FragmentRoomInfoBinding((LinearLayout) rootView, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
