/*
 * Binds the preference_title layout: bind finds the android.R summary and title views under a
 * LinearLayout root and stores them as FuzeTextView fields, throwing if either is absent.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class PreferenceTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView summary;

  @NonNull
  public final FuzeTextView title;

  /**
   * Private, so every instance comes from bind with both text views already found.
   */
  private PreferenceTitleBinding(@NonNull LinearLayout rootView, @NonNull FuzeTextView summary,
      @NonNull FuzeTextView title) {
    this.rootView = rootView;
    this.summary = summary;
    this.title = title;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceTitleBinding bind(@NonNull View rootView) {
    // If summary is missing, the exception names android:id/summary and title is never searched.
    // If only title is missing, id has moved on and the message names title.
    int id;
    missingId: {
      id = android.R.id.summary;
      FuzeTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      FuzeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last, after both children are found, so a wrong root type surfaces as
      // ClassCastException only once the children exist.
      return new PreferenceTitleBinding((LinearLayout) rootView, summary, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
