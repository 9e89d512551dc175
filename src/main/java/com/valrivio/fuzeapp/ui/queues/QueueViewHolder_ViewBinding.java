/*
 * Fills a queue row holder's fields with the views from its row layout: name, agent count, sign-in
 * button with its spinner and label, status bar and text, pause icon and extension. Each lookup is
 * required, so a layout missing any id fails here. Unbind nulls every field once, and a repeat
 * call throws.
 */
package com.valrivio.fuzeapp.ui.queues;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class QueueViewHolder_ViewBinding implements Unbinder {
  private QueueViewHolder target;

  public QueueViewHolder_ViewBinding(QueueViewHolder target, View source) {
    this.target = target;

    target.queueName = Utils.findRequiredViewAsType(source, R.id.queue_name, "field 'queueName'", FuzeTextView.class);
    target.agentsOnline = Utils.findRequiredViewAsType(source, R.id.agents_online, "field 'agentsOnline'", FuzeTextView.class);
    // No type is given, so signInButton stays a plain View, like queueStatusBar and pauseIcon.
    target.signInButton = Utils.findRequiredView(source, R.id.sign_in_btn, "field 'signInButton'");
    target.signInLoading = Utils.findRequiredViewAsType(source, R.id.queues_signin_loading, "field 'signInLoading'", ProgressBar.class);
    target.signInLabel = Utils.findRequiredViewAsType(source, R.id.queues_signin_label, "field 'signInLabel'", FuzeTextView.class);
    target.queueStatusBar = Utils.findRequiredView(source, R.id.queue_status_bar, "field 'queueStatusBar'");
    target.queueStatus = Utils.findRequiredViewAsType(source, R.id.queue_status, "field 'queueStatus'", FuzeTextView.class);
    target.pauseIcon = Utils.findRequiredView(source, R.id.pause_icon, "field 'pauseIcon'");
    target.queueExtension = Utils.findRequiredViewAsType(source, R.id.queue_extension, "field 'queueExtension'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    QueueViewHolder target = this.target;
    // Nulling this.target before clearing the fields is what makes a second unbind fail instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.queueName = null;
    target.agentsOnline = null;
    target.signInButton = null;
    target.signInLoading = null;
    target.signInLabel = null;
    target.queueStatusBar = null;
    target.queueStatus = null;
    target.pauseIcon = null;
    target.queueExtension = null;
  }
}
