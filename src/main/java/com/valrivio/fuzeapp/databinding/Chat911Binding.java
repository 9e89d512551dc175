/*
 * Binds the chat_911 layout, a RelativeLayout with an icon, a description, call and send_sms text
 * views and an action Space. Callers get views either by inflate, which creates the layout and
 * then binds it, or by bind on an already inflated root. Either way all five children must be
 * present, or a NullPointerException names the first missing one.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class Chat911Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Space actionSpace;

  @NonNull
  public final TextView call;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView sendSms;

  private Chat911Binding(@NonNull RelativeLayout rootView, @NonNull Space actionSpace,
      @NonNull TextView call, @NonNull TextView description, @NonNull ImageView icon,
      @NonNull TextView sendSms) {
    this.rootView = rootView;
    this.actionSpace = actionSpace;
    this.call = call;
    this.description = description;
    this.icon = icon;
    this.sendSms = sendSms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Chat911Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Chat911Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached. Attaching happens only through
    // addView below, which throws if parent is null.
    View root = inflater.inflate(R.layout.chat_911, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Chat911Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search, so the code after the block turns it into the resource
    // name of the child that was not found.
    missingId: {
      id = R.id.action_space;
      // Even the Space is required: without it bind throws instead of returning.
      Space actionSpace = ViewBindings.findChildViewById(rootView, R.id.action_space);
      if (actionSpace == null) {
        break missingId;
      }

      id = R.id.call;
      TextView call = ViewBindings.findChildViewById(rootView, R.id.call);
      if (call == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.send_sms;
      TextView sendSms = ViewBindings.findChildViewById(rootView, R.id.send_sms);
      if (sendSms == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all children
      // were found.
      return new Chat911Binding((RelativeLayout) rootView, actionSpace, call, description, icon,
          sendSms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
