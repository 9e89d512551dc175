/*
 * Binds the quiet_mode_message_preference layout to typed fields for a header, a description, an
 * editable custom message and a char limit label under a ConstraintLayout root. inflate creates
 * the tree and calls bind, which checks char_limit, custom_message, description and header in that
 * order. It returns a binding only when all four exist; the first missing one stops the checks and
 * is named in the thrown NullPointerException.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class QuietModeMessagePreferenceBinding {
  public final FuzeTextView charLimit;

  /**
   * The only input field in this binding. The binding holds the reference but attaches no
   * listener, so nothing here updates charLimit as the text changes.
   */
  public final FuzeEditText customMessage;

  public final FuzeTextView description;

  public final FuzeTextView header;

  private final ConstraintLayout rootView;

  private QuietModeMessagePreferenceBinding(ConstraintLayout rootView,
      FuzeTextView charLimit, FuzeEditText customMessage,
      FuzeTextView description, FuzeTextView header) {
    this.rootView = rootView;
    this.charLimit = charLimit;
    this.customMessage = customMessage;
    this.description = description;
    this.header = header;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static QuietModeMessagePreferenceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static QuietModeMessagePreferenceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quiet_mode_message_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuietModeMessagePreferenceBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.char_limit;
      FuzeTextView charLimit = ViewBindings.findChildViewById(rootView, id);
      if (charLimit == null) {
        break missingId;
      }

      id = R.id.custom_message;
      FuzeEditText customMessage = ViewBindings.findChildViewById(rootView, id);
      if (customMessage == null) {
        break missingId;
      }

      // The quiet-mode confirmation dialog binding uses the same R.id.description.
      // findChildViewById searches only under this root, so the shared id does not cross layouts.
      id = R.id.description;
      FuzeTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      FuzeTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new QuietModeMessagePreferenceBinding((ConstraintLayout) rootView, charLimit,
          customMessage, description, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
