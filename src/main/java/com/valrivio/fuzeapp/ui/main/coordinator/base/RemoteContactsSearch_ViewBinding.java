/*
 * Binds RemoteContactsSearch's four fields by resource id and clears them on unbind. Every lookup
 * is optional and leaves a field null when the view is absent, so the same object works with
 * layouts that lack the search row.
 */
package com.valrivio.fuzeapp.ui.main.coordinator.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class RemoteContactsSearch_ViewBinding implements Unbinder {
  private RemoteContactsSearch target;

  public RemoteContactsSearch_ViewBinding(RemoteContactsSearch target, View source) {
    this.target = target;

    // Only the container's null check is used by RemoteContactsSearch, so a layout with the
    // container needs the other three views too.
    target.mLayoutRemoteContactSearchLoading = Utils.findOptionalViewAsType(source, R.id.layout_remote_contact_search_progress, "field 'mLayoutRemoteContactSearchLoading'", LinearLayout.class);
    target.mTextRemoteContactSearch = Utils.findOptionalViewAsType(source, R.id.textview_remote_contact_search, "field 'mTextRemoteContactSearch'", FuzeTextView.class);
    target.mProgressBarRemoteContactSearch = Utils.findOptionalViewAsType(source, R.id.progressbar_remote_contact_search, "field 'mProgressBarRemoteContactSearch'", ProgressBar.class);
    target.mImageRetry = Utils.findOptionalViewAsType(source, R.id.imageview_retry, "field 'mImageRetry'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteContactsSearch target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutRemoteContactSearchLoading = null;
    target.mTextRemoteContactSearch = null;
    target.mProgressBarRemoteContactSearch = null;
    target.mImageRetry = null;
  }
}
