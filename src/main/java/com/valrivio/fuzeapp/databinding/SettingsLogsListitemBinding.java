/*
 * Binds the settings_logs_listitem layout, which is a single FuzeTextView with no children, so the
 * root is the only view held. Both inflate methods end in bind, and bind can also wrap a view the
 * caller already has.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class SettingsLogsListitemBinding implements ViewBinding {
  @NonNull
  private final FuzeTextView rootView;

  private SettingsLogsListitemBinding(@NonNull FuzeTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FuzeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLogsListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLogsListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only sets layout params; the explicit addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.settings_logs_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLogsListitemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FuzeTextView; any other view type throws ClassCastException at this cast.
    return new SettingsLogsListitemBinding((FuzeTextView) rootView);
  }
}
