/*
 * Binds the typing animation view of ProfileImageCallAware by id, searching its own hierarchy when
 * no source is given. unbind clears the field and throws if it has already been called.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class ProfileImageCallAware_ViewBinding implements Unbinder {
  private ProfileImageCallAware target;

  @UiThread
  public ProfileImageCallAware_ViewBinding(ProfileImageCallAware target) {
    this(target, target);
  }

  @UiThread
  public ProfileImageCallAware_ViewBinding(ProfileImageCallAware target, View source) {
    this.target = target;

    // Throws if the layout lacks typing_animation_view or it is not a SpinKitView.
    target.mViewTyping = Utils.findRequiredViewAsType(source, R.id.typing_animation_view, "field 'mViewTyping'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileImageCallAware target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTyping = null;
  }
}
