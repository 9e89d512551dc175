/*
 * Assigns SimpleBannerContent's four view fields by looking up required views by id in a source
 * view and casting each to its expected type. A missing or mismatched view throws an error naming
 * the field. unbind clears the fields, and works only once.
 */
package com.valrivio.fuzeapp.ui.widget.banner;

import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class SimpleBannerContent_ViewBinding implements Unbinder {
  private SimpleBannerContent target;

  public SimpleBannerContent_ViewBinding(SimpleBannerContent target) {
    // The content view itself serves as the view searched.
    this(target, target);
  }

  public SimpleBannerContent_ViewBinding(SimpleBannerContent target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.noticeBannerName, "field 'mName'", TextView.class);
    target.mSuffix = Utils.findRequiredViewAsType(source, R.id.noticeBannerNameSuffix, "field 'mSuffix'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.noticeBannerTime, "field 'mTime'", Chronometer.class);
    target.mNetwork = Utils.findRequiredViewAsType(source, R.id.noticeBannerNetwork, "field 'mNetwork'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleBannerContent target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mSuffix = null;
    target.mTime = null;
    target.mNetwork = null;
  }
}
