/*
 * Connects StatusBannerView's message text, action button and progress bar fields to the views
 * with matching ids under a source view, and sets those fields back to null on unbind. Each lookup
 * is required, so a missing id or a view of the wrong type makes binding fail, naming the field in
 * its message. The one-argument constructor uses the banner itself as the source.
 */
package com.valrivio.fuzeapp.ui.ngchat.view;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public final class StatusBannerView_ViewBinding implements Unbinder {
  private StatusBannerView target;

  public StatusBannerView_ViewBinding(StatusBannerView target) {
    this(target, target);
  }

  public StatusBannerView_ViewBinding(StatusBannerView target, View source) {
    this.target = target;

    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.chat_banner_status_text, "field 'mMessageView'", TextView.class);
    target.mActionView = Utils.findRequiredViewAsType(source, R.id.chat_banner_status_action, "field 'mActionView'", Button.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.chat_banner_progress, "field 'mProgressView'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    StatusBannerView target = this.target;
    // Unbinding is allowed once; the target is set to null before the fields are cleared, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageView = null;
    target.mActionView = null;
    target.mProgressView = null;
  }
}
