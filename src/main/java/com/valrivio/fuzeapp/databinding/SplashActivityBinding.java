/*
 * Binds the splash_activity layout: a LinearLayout root containing an AppCompatImageView with ID
 * splash_logo. inflate builds the tree and optionally adds it to a parent before bind resolves the
 * logo. bind throws with the resource name when the logo is absent, so splashLogo is never null on
 * a constructed binding.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class SplashActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView splashLogo;

  private SplashActivityBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatImageView splashLogo) {
    this.rootView = rootView;
    this.splashLogo = splashLogo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull final LayoutInflater inflater) {
    // The no-parent form leaves the root without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The tree is inflated detached; addView attaches it only on request, which needs a non-null
    // parent.
    final View root = inflater.inflate(R.layout.splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull final View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.splash_logo;
      // Only views beneath rootView are searched; null means splash_logo is not in the tree.
      final AppCompatImageView splashLogo = ViewBindings.findChildViewById(rootView, R.id.splash_logo);
      if (splashLogo == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout.
      return new SplashActivityBinding((LinearLayout) rootView, splashLogo);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
