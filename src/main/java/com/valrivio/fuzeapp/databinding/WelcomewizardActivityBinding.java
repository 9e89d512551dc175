/*
 * Binds the welcome wizard activity layout, a FrameLayout root holding one required
 * NonSwipeableViewPager; inflate builds the tree and hands it to bind, which returns the binding
 * or throws naming the missing pager ID.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.NonSwipeableViewPager;

import androidx.viewbinding.ViewBindings;

public final class WelcomewizardActivityBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NonSwipeableViewPager welcomeWizardViewPager;

  /**
   * Private, so instances come only from bind after the pager lookup has succeeded.
   */
  private WelcomewizardActivityBinding(@NonNull FrameLayout rootView,
      @NonNull NonSwipeableViewPager welcomeWizardViewPager) {
    this.rootView = rootView;
    this.welcomeWizardViewPager = welcomeWizardViewPager;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomewizardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomewizardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attachment happens below only when asked, and then the
    // parent must not be null.
    View root = inflater.inflate(R.layout.welcomewizard_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomewizardActivityBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup is the only early way out of this block, so a failure here always reports
    // welcome_wizard_view_pager.
    missingId: {
      id = R.id.welcome_wizard_view_pager;
      NonSwipeableViewPager welcomeWizardViewPager = ViewBindings.findChildViewById(rootView, id);
      if (welcomeWizardViewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new WelcomewizardActivityBinding((FrameLayout) rootView, welcomeWizardViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
