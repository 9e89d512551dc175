/*
 * Binds SupportActivity's title text view and back button by id and clears them on unbind, which
 * throws if called twice. The one-argument constructor searches the activity window's decor view,
 * so the content view must be set before it runs.
 */
package com.valrivio.fuzeapp.ui.support;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class SupportActivity_ViewBinding implements Unbinder {
  private SupportActivity target;

  public SupportActivity_ViewBinding(SupportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupportActivity_ViewBinding(SupportActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'titleView'", FuzeTextView.class);
    target.backButton = Utils.findRequiredView(source, R.id.backButton, "field 'backButton'");
  }

  @Override
  public void unbind() {
    SupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.backButton = null;
  }
}
