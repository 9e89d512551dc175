/*
 * Connects LogsSettingsFragment.mLogsView to the logs_view view under a given root, failing if
 * that view is missing or is not a LogsViewer. unbind nulls the field and may run once only,
 * because a second call throws IllegalStateException.
 */
package com.valrivio.fuzeapp.ui.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.LogsViewer;

public class LogsSettingsFragment_ViewBinding implements Unbinder {
  private LogsSettingsFragment fragment;

  public LogsSettingsFragment_ViewBinding(LogsSettingsFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mLogsView = Utils.findRequiredViewAsType(source, R.id.logs_view, "field 'mLogsView'", LogsViewer.class);
  }

  @Override
  public void unbind() {
    LogsSettingsFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mLogsView = null;
  }
}
