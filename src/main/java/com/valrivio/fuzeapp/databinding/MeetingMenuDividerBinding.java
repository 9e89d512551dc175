/*
 * Wraps the inflated meeting_menu_divider layout, whose root view is all it exposes, so there are
 * no child lookups. inflate builds the view and passes it to bind, which rejects a null root and
 * wraps it; callers read the view back through getRoot.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

public final class MeetingMenuDividerBinding {
  @NonNull
  private final View rootView;

  private MeetingMenuDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingMenuDividerBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming the argument, because no child lookup
    // happens that would fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MeetingMenuDividerBinding(rootView);
  }

  @NonNull
  public static MeetingMenuDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingMenuDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params while attachment follows the flag
    // below; a true flag with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.meeting_menu_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
