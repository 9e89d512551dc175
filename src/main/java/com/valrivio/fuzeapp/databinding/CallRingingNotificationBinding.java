package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

/**
 * Provides direct access to the views of the call_ringing_notification layout.
 */
public final class CallRingingNotificationBinding {
  /**
   * Unlike the other bindings, this one uses platform Button, ImageView and TextView types.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNegative;

  @NonNull
  public final Button buttonNeutral;

  @NonNull
  public final Button buttonPositive;

  @NonNull
  public final ImageView contentIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView contentTitle;

  /**
   * Only bind() calls this, after every view has been found, so no field is ever null.
   */
  private CallRingingNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonNegative, @NonNull Button buttonNeutral, @NonNull Button buttonPositive,
      @NonNull ImageView contentIcon, @NonNull TextView contentText,
      @NonNull TextView contentTitle) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonNeutral = buttonNeutral;
    this.buttonPositive = buttonPositive;
    this.contentIcon = contentIcon;
    this.contentText = contentText;
    this.contentTitle = contentTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the views of this layout without attaching them to a parent.
   *
   * @param inflater The LayoutInflater used to inflate the views.
   * @return a new CallRingingNotificationBinding instance
   *
   * @see CallRingingNotificationBinding#inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static CallRingingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the views in view hierarchy for this binding and optionally adds them to
   * {@code parent}.
   *
   * @param inflater The LayoutInflater used to inflate the views.
   * @param parent Optional view to be the parent of the generated hierarchy.
   * @return a new CallRingingNotificationBinding instance.
   *
   * @see CallRingingNotificationBinding#inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static CallRingingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so it comes back itself. With attachToParent true, the
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.call_ringing_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CallRingingNotificationBinding.bind(root);
  }

  /**
   * Returns a new CallRingingNotificationBinding instance that corresponds to the given view
   * hierarchy.
   *
   * @param rootView The root of an already inflated call_ringing_notification hierarchy.
   * @return a new CallRingingNotificationBinding instance.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static CallRingingNotificationBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the failure message can name it.
    int viewId;
    rootView: {
      // 1. View com.valrivio.fuzeapp.R.id.button_negative with id button_negative
      viewId = R.id.button_negative;
      // Any subclass of Button passes this cast. A view of an unrelated type throws
      // ClassCastException here.
      Button _v1 = ViewBindings.findChildViewById(rootView, viewId);
      if (_v1 == null) {
        break rootView;
      }
      Button buttonNegative = _v1;

      // 2. View com.valrivio.fuzeapp.R.id.button_neutral with id button_neutral
      viewId = R.id.button_neutral;
      Button _v2 = ViewBindings.findChildViewById(rootView, viewId);
      if (_v2 == null) {
        break rootView;
      }
      Button buttonNeutral = _v2;

      // 3. View com.valrivio.fuzeapp.R.id.button_positive with id button_positive
      viewId = R.id.button_positive;
      Button _v3 = ViewBindings.findChildViewById(rootView, viewId);
      if (_v3 == null) {
        break rootView;
      }
      Button buttonPositive = _v3;

      // 4. View com.valrivio.fuzeapp.R.id.content_icon with id content_icon
      viewId = R.id.content_icon;
      ImageView _v4 = ViewBindings.findChildViewById(rootView, viewId);
      if (_v4 == null) {
        break rootView;
      }
      ImageView contentIcon = _v4;

      // 5. View com.valrivio.fuzeapp.R.id.content_text with id content_text
      viewId = R.id.content_text;
      TextView _v5 = ViewBindings.findChildViewById(rootView, viewId);
      if (_v5 == null) {
        break rootView;
      }
      TextView contentText = _v5;

      // 6. View com.valrivio.fuzeapp.R.id.content_title with id content_title
      viewId = R.id.content_title;
      TextView _v6 = ViewBindings.findChildViewById(rootView, viewId);
      if (_v6 == null) {
        break rootView;
      }
      TextView contentTitle = _v6;

      // Requires the layout's root to be a LinearLayout. Reached only after all six views were
      // found.
      return new CallRingingNotificationBinding((LinearLayout) rootView, buttonNegative,
          buttonNeutral, buttonPositive, contentIcon, contentText, contentTitle);
    }
    // Lookups stop at the first absent view. If button_negative and content_title are both
    // missing, only button_negative is named.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
