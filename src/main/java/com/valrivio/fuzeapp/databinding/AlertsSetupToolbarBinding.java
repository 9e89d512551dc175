/*
 * Binds the alerts-setup toolbar layout, whose root is itself a Toolbar holding a back-text label
 * and an ImageButton. inflate builds and optionally attaches the Toolbar, then bind looks up the
 * label before the button and throws naming the first one absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class AlertsSetupToolbarBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final FuzeTextView actionbarBacktext;

  @NonNull
  public final ImageButton backButton;

  private AlertsSetupToolbarBinding(@NonNull Toolbar rootView,
      @NonNull FuzeTextView actionbarBacktext, @NonNull ImageButton backButton) {
    this.rootView = rootView;
    this.actionbarBacktext = actionbarBacktext;
    this.backButton = backButton;
  }

  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsSetupToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the Toolbar is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertsSetupToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.alerts_setup_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsSetupToolbarBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID and report it.
    int id;
    // If both children are missing, only actionbar_backtext is reported, because it is checked
    // first and the block exits there.
    missingId: {
      FuzeTextView actionbarBacktext = ViewBindings.findChildViewById(rootView, R.id.actionbar_backtext);
      if (actionbarBacktext == null) {
        id = R.id.actionbar_backtext;
        break missingId;
      }
      ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
      if (backButton == null) {
        id = R.id.backButton;
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a Toolbar.
      return new AlertsSetupToolbarBinding((Toolbar) rootView, actionbarBacktext, backButton);
    }
    // The int ID from the failed lookup becomes its resource name so the exception identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
