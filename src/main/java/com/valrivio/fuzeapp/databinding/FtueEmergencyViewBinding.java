/*
 * Binds the views of the emergency first-run screen layout to typed fields. inflate inflates the
 * layout, optionally adds it to a parent, and passes the root to bind. bind looks up seven
 * required children in order, throws naming the first one that is absent, and otherwise wraps them
 * with the ConstraintLayout root in a new binding.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class FtueEmergencyViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final FuzeButton allowButton;

  @NonNull
  public final FuzeTextView knowMore;

  @NonNull
  public final ScrollView scroll1;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final FuzeTextView subtitle;

  @NonNull
  public final FuzeTextView title;

  /**
   * Private and only stores references; bind is the one caller and has already null-checked every
   * child.
   */
  private FtueEmergencyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actions, @NonNull FuzeButton allowButton,
      @NonNull FuzeTextView knowMore, @NonNull ScrollView scroll1, @NonNull Button skipButton,
      @NonNull FuzeTextView subtitle, @NonNull FuzeTextView title) {
    this.rootView = rootView;
    this.actions = actions;
    this.allowButton = allowButton;
    this.knowMore = knowMore;
    this.scroll1 = scroll1;
    this.skipButton = skipButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtueEmergencyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and its layout_ attributes unresolved, since there is no parent to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtueEmergencyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root rather than parent,
    // while a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.ftue_emergency_view, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtueEmergencyViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out to the throw below, with id left at the id that was not found.
    missingId: {
      // The lookup sequence is also the reporting order: if actions and title are both absent,
      // actions is the one named.
      id = R.id.actions;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.allow_button;
      FuzeButton allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.know_more;
      FuzeTextView knowMore = ViewBindings.findChildViewById(rootView, id);
      if (knowMore == null) {
        break missingId;
      }

      id = R.id.scroll1;
      ScrollView scroll1 = ViewBindings.findChildViewById(rootView, id);
      if (scroll1 == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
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

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though every lookup succeeded.
      return new FtueEmergencyViewBinding((ConstraintLayout) rootView, actions, allowButton,
          knowMore, scroll1, skipButton, subtitle, title);
    }
    // Resolves the failed id to its resource name, for example one ending in id/skip_button, so
    // the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
