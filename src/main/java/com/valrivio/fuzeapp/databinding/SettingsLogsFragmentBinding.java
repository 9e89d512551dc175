/*
 * Binds the settings_logs_fragment layout, whose root view is itself a LogsViewer. inflate creates
 * the view and hands it to bind, which casts the root and stores it in both rootView and logsView,
 * so getRoot() and logsView return the same object.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.LogsViewer;

public final class SettingsLogsFragmentBinding implements ViewBinding {
  @NonNull
  private final LogsViewer rootView;

  @NonNull
  public final LogsViewer logsView;

  private SettingsLogsFragmentBinding(@NonNull LogsViewer rootView, @NonNull LogsViewer logsView) {
    this.rootView = rootView;
    this.logsView = logsView;
  }

  @Override
  @NonNull
  public LogsViewer getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLogsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLogsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.settings_logs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLogsFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the logs viewer is the root; a root of any other type
    // throws ClassCastException here.
    LogsViewer logsView = (LogsViewer) rootView;

    return new SettingsLogsFragmentBinding((LogsViewer) rootView, logsView);
  }
}
