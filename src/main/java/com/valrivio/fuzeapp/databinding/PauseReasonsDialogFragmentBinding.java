/*
 * Holds the views of the pause_reasons_dialog_fragment layout: a LinearLayout root with a Button,
 * a RecyclerView and two FuzeTextViews. The inflate overloads create the layout, attach it only on
 * request, and delegate to bind. bind resolves the four children by id in a fixed order and either
 * returns the filled holder or throws a NullPointerException naming the missing id.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class PauseReasonsDialogFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final FuzeTextView subtitle;

  @NonNull
  public final FuzeTextView title;

  private PauseReasonsDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmButton, @NonNull RecyclerView recyclerview,
      @NonNull FuzeTextView subtitle, @NonNull FuzeTextView title) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.recyclerview = recyclerview;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PauseReasonsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and has no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PauseReasonsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pause_reasons_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PauseReasonsDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run confirm_button, recyclerview, subtitle, title, and id is reassigned before each.
    // If only subtitle is absent, the block breaks with id equal to R.id.subtitle and the message
    // reports that name.
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.subtitle;
      FuzeTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      FuzeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PauseReasonsDialogFragmentBinding((LinearLayout) rootView, confirmButton,
          recyclerview, subtitle, title);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
