/*
 * Binds the alert view layout: a RelativeLayout root with two text buttons, a button row, a close
 * icon, a content area, description and message texts, a group-action button and an icon. inflate
 * builds the tree and hands it to bind, which checks all nine children in a fixed order. Only when
 * every lookup succeeds are the references passed, in that same order, to the private constructor.
 * A missing child ends the search at once and is reported by its resource name.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class AlertViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FuzeTextView alertViewButton1;

  @NonNull
  public final FuzeTextView alertViewButton2;

  @NonNull
  public final LinearLayout alertViewButtons;

  @NonNull
  public final ImageView alertViewCloseButton;

  @NonNull
  public final LinearLayout alertViewContent;

  @NonNull
  public final TextView alertViewDescriptionText;

  @NonNull
  public final FuzeTextView alertViewGroupActionButton;

  @NonNull
  public final ImageView alertViewIcon;

  @NonNull
  public final TextView alertViewMessageText;

  /**
   * Parameters are positional and several share a type (three FuzeTextViews, two LinearLayouts,
   * two ImageViews, two TextViews). Any reordering must match the call in bind, since a swap among
   * same-typed parameters would still compile.
   */
  private AlertViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FuzeTextView alertViewButton1, @NonNull FuzeTextView alertViewButton2,
      @NonNull LinearLayout alertViewButtons, @NonNull ImageView alertViewCloseButton,
      @NonNull LinearLayout alertViewContent, @NonNull TextView alertViewDescriptionText,
      @NonNull FuzeTextView alertViewGroupActionButton, @NonNull ImageView alertViewIcon,
      @NonNull TextView alertViewMessageText) {
    this.rootView = rootView;
    this.alertViewButton1 = alertViewButton1;
    this.alertViewButton2 = alertViewButton2;
    this.alertViewButtons = alertViewButtons;
    this.alertViewCloseButton = alertViewCloseButton;
    this.alertViewContent = alertViewContent;
    this.alertViewDescriptionText = alertViewDescriptionText;
    this.alertViewGroupActionButton = alertViewGroupActionButton;
    this.alertViewIcon = alertViewIcon;
    this.alertViewMessageText = alertViewMessageText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; the add below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID and report it.
    int id;
    // Example: if both alert_view_button2 and alert_view_icon are absent, the block stops at the
    // second check with id set to alert_view_button2. The icon is never searched, and only button2
    // is named in the exception.
    missingId: {
      FuzeTextView alertViewButton1 = ViewBindings.findChildViewById(rootView, R.id.alert_view_button1);
      if (alertViewButton1 == null) {
        id = R.id.alert_view_button1;
        break missingId;
      }
      FuzeTextView alertViewButton2 = ViewBindings.findChildViewById(rootView, R.id.alert_view_button2);
      if (alertViewButton2 == null) {
        id = R.id.alert_view_button2;
        break missingId;
      }
      LinearLayout alertViewButtons = ViewBindings.findChildViewById(rootView, R.id.alert_view_buttons);
      if (alertViewButtons == null) {
        id = R.id.alert_view_buttons;
        break missingId;
      }
      ImageView alertViewCloseButton = ViewBindings.findChildViewById(rootView, R.id.alert_view_close_button);
      if (alertViewCloseButton == null) {
        id = R.id.alert_view_close_button;
        break missingId;
      }
      LinearLayout alertViewContent = ViewBindings.findChildViewById(rootView, R.id.alert_view_content);
      if (alertViewContent == null) {
        id = R.id.alert_view_content;
        break missingId;
      }
      TextView alertViewDescriptionText = ViewBindings.findChildViewById(rootView, R.id.alert_view_description_text);
      if (alertViewDescriptionText == null) {
        id = R.id.alert_view_description_text;
        break missingId;
      }
      FuzeTextView alertViewGroupActionButton = ViewBindings.findChildViewById(rootView, R.id.alert_view_group_action_button);
      if (alertViewGroupActionButton == null) {
        id = R.id.alert_view_group_action_button;
        break missingId;
      }
      ImageView alertViewIcon = ViewBindings.findChildViewById(rootView, R.id.alert_view_icon);
      if (alertViewIcon == null) {
        id = R.id.alert_view_icon;
        break missingId;
      }
      TextView alertViewMessageText = ViewBindings.findChildViewById(rootView, R.id.alert_view_message_text);
      if (alertViewMessageText == null) {
        id = R.id.alert_view_message_text;
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new AlertViewBinding((RelativeLayout) rootView, alertViewButton1, alertViewButton2,
          alertViewButtons, alertViewCloseButton, alertViewContent, alertViewDescriptionText,
          alertViewGroupActionButton, alertViewIcon, alertViewMessageText);
    }
    // getResourceName maps the int ID kept from the failed lookup to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
