/*
 * Assigns the date, time, description and duration text views of a ProfileCallViewHolder from
 * source, then nulls them on unbind. The holder is kept in target between the two calls, and a
 * second unbind throws.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ProfileCallViewHolder_ViewBinding implements Unbinder {
  private ProfileCallViewHolder target;

  public ProfileCallViewHolder_ViewBinding(ProfileCallViewHolder target, View source) {
    this.target = target;

    // All four lookups are required and class-checked, so a call log layout missing any of these
    // ids fails as soon as the binding is built.
    target.callLogDate = Utils.findRequiredViewAsType(source, R.id.call_log_date, "field 'callLogDate'", FuzeTextView.class);
    target.callLogTime = Utils.findRequiredViewAsType(source, R.id.call_log_time, "field 'callLogTime'", FuzeTextView.class);
    target.callLogDescription = Utils.findRequiredViewAsType(source, R.id.call_log_description, "field 'callLogDescription'", FuzeTextView.class);
    target.callLogDuration = Utils.findRequiredViewAsType(source, R.id.call_log_duration, "field 'callLogDuration'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    ProfileCallViewHolder target = this.target;
    // target is non-null only between construction and the first unbind; this check turns a
    // repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callLogDate = null;
    target.callLogTime = null;
    target.callLogDescription = null;
    target.callLogDuration = null;
  }
}
