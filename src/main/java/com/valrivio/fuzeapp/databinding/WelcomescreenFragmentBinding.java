/*
 * Binds the welcome screen layout: a LinearLayout root with three required children, a
 * FrameLayout, a FuzeDots view and a WrapContentHeightViewPager. Both inflate methods end in bind,
 * which looks the children up by ID in order. Bind returns a binding only when all three exist;
 * otherwise it throws with the first missing ID.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeDots;
import com.valrivio.fuzeapp.ui.widget.viewpager.WrapContentHeightViewPager;

import androidx.viewbinding.ViewBindings;

public final class WelcomescreenFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FuzeDots dots;

  @NonNull
  public final WrapContentHeightViewPager viewPager;

  private WelcomescreenFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull FuzeDots dots, @NonNull WrapContentHeightViewPager viewPager) {
    this.rootView = rootView;
    this.content = content;
    this.dots = dots;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomescreenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomescreenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only supplies layout params, and a true
    // attachToParent requires that parent to be non-null for addView.
    View root = inflater.inflate(R.layout.welcomescreen_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomescreenFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming that view and skips the later lookups; the
    // return inside is reached only when all three are found.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dots;
      // Example: with content present but dots missing, id holds R.id.dots at the break,
      // view_pager is never looked up, and the message names dots.
      FuzeDots dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.view_pager;
      WrapContentHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new WelcomescreenFragmentBinding((LinearLayout) rootView, content, dots, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
