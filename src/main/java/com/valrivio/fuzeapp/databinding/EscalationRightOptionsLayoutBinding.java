/*
 * Binds the right-options layout, a LinearLayout holding four floating action buttons, to typed
 * fields. inflate builds the tree from R.layout.escalation_right_options_layout and calls bind.
 * bind requires each button to be present and the root to be a LinearLayout. The escalation
 * fragment binding calls bind directly on its included copy of this layout.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valrivio.fuzeapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class EscalationRightOptionsLayoutBinding {
  /**
   * Typed as LinearLayout, unlike the fragment binding's root, because bind casts the given view
   * to that type.
   */
  private final LinearLayout rootView;

  public final FloatingActionButton dialpadAction;

  public final FloatingActionButton moreAction;

  public final FloatingActionButton pauseAction;

  public final FloatingActionButton plusAction;

  private EscalationRightOptionsLayoutBinding(LinearLayout rootView,
      FloatingActionButton dialpadAction, FloatingActionButton moreAction,
      FloatingActionButton pauseAction, FloatingActionButton plusAction) {
    this.rootView = rootView;
    this.dialpadAction = dialpadAction;
    this.moreAction = moreAction;
    this.pauseAction = pauseAction;
    this.plusAction = plusAction;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static EscalationRightOptionsLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches afterwards, so bind receives the layout root itself; parent
   * must be non-null when attachToParent is true.
   */
  public static EscalationRightOptionsLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.escalation_right_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the four buttons in alphabetical order; the first missing one decides the ID in the
   * exception message.
   */
  public static EscalationRightOptionsLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dialpad_action;
      FloatingActionButton dialpadAction = ViewBindings.findChildViewById(rootView, id);
      if (dialpadAction == null) {
        break missingId;
      }

      id = R.id.more_action;
      FloatingActionButton moreAction = ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
        break missingId;
      }

      id = R.id.pause_action;
      FloatingActionButton pauseAction = ViewBindings.findChildViewById(rootView, id);
      if (pauseAction == null) {
        break missingId;
      }

      id = R.id.plus_action;
      FloatingActionButton plusAction = ViewBindings.findChildViewById(rootView, id);
      if (plusAction == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even after all
      // four buttons were found.
      return new EscalationRightOptionsLayoutBinding((LinearLayout) rootView, dialpadAction,
          moreAction, pauseAction, plusAction);
    }
    // Reached only via break, with id naming the missing button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
