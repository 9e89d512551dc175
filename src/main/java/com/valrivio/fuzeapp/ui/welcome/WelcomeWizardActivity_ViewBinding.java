/*
 * Binds the wizard's view pager: the constructor looks up the pager by id and stores it in the
 * activity's mViewPager field, and unbind clears that field once.
 */
package com.valrivio.fuzeapp.ui.welcome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.NonSwipeableViewPager;

public final class WelcomeWizardActivity_ViewBinding implements Unbinder {
  private WelcomeWizardActivity target;

  public WelcomeWizardActivity_ViewBinding(WelcomeWizardActivity target) {
    // The window's decor view serves as the root that the pager is searched under.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeWizardActivity_ViewBinding(WelcomeWizardActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.welcome_wizard_view_pager,
        "field 'mViewPager'", NonSwipeableViewPager.class);
  }

  @Override
  public void unbind() {
    WelcomeWizardActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
