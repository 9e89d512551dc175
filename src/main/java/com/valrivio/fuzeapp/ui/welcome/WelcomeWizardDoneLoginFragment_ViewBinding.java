/*
 * Binds and clears the two view fields of WelcomeWizardDoneLoginFragment. The constructor finds
 * the done image and the progress spinner in the inflated view, checks their types, and assigns
 * them. unbind nulls both fields and forgets the target.
 */
package com.valrivio.fuzeapp.ui.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public class WelcomeWizardDoneLoginFragment_ViewBinding implements Unbinder {
  private WelcomeWizardDoneLoginFragment target;

  public WelcomeWizardDoneLoginFragment_ViewBinding(WelcomeWizardDoneLoginFragment target, View source) {
    this.target = target;

    target.mDoneImage = Utils.findRequiredViewAsType(source, R.id.done_image, "field 'mDoneImage'", ImageView.class);

    target.mProgressSpinner = Utils.findRequiredViewAsType(source, R.id.welcome_login_progress_spinner,"field 'mProgressSpinner'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WelcomeWizardDoneLoginFragment target = this.target;
    // After the first unbind the target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDoneImage = null;

    target.mProgressSpinner = null;
  }
}
