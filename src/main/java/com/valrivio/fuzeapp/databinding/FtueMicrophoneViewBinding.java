/*
 * Binds the views of the microphone first-run screen layout, whose root is a RelativeLayout, to
 * typed fields. inflate produces the root and passes it to bind. bind finds four required children
 * by id in order, throws naming the first one absent, and otherwise passes them to the private
 * constructor.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class FtueMicrophoneViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FuzeButton allowButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final FuzeTextView welcomeMicrophoneLegend;

  @NonNull
  public final FuzeTextView welcomeMicrophoneTitle;

  /**
   * Stores the references only; reachable solely through bind, which guarantees none of them is
   * null.
   */
  private FtueMicrophoneViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FuzeButton allowButton, @NonNull Button skipButton,
      @NonNull FuzeTextView welcomeMicrophoneLegend, @NonNull FuzeTextView welcomeMicrophoneTitle) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.skipButton = skipButton;
    this.welcomeMicrophoneLegend = welcomeMicrophoneLegend;
    this.welcomeMicrophoneTitle = welcomeMicrophoneTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtueMicrophoneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtueMicrophoneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout root itself; attaching happens
    // in the next step only on request.
    View root = inflater.inflate(R.layout.ftue_microphone_view, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtueMicrophoneViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Any missing child breaks out of this block to the throw, while id keeps the failing value.
    missingId: {
      // The order here decides which id is reported; for example, with allow_button and
      // welcome_microphone_title both missing, allow_button is named.
      id = R.id.allow_button;
      FuzeButton allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.welcome_microphone_legend;
      FuzeTextView welcomeMicrophoneLegend =
          ViewBindings.findChildViewById(rootView, id);
      if (welcomeMicrophoneLegend == null) {
        break missingId;
      }

      id = R.id.welcome_microphone_title;
      FuzeTextView welcomeMicrophoneTitle =
          ViewBindings.findChildViewById(rootView, id);
      if (welcomeMicrophoneTitle == null) {
        break missingId;
      }

      // Reached only when all four children were found; the cast requires the root to be a
      // RelativeLayout, or it throws ClassCastException.
      return new FtueMicrophoneViewBinding((RelativeLayout) rootView, allowButton, skipButton,
          welcomeMicrophoneLegend, welcomeMicrophoneTitle);
    }
    // Converts the failing integer id to its resource name so the exception points to the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
