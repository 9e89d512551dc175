/*
 * Wraps the agent profile layout with a binding that exposes only its LinearLayout root, with no
 * child view fields. inflate builds and optionally attaches the tree, and bind null-checks and
 * casts the root.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivio.fuzeapp.R;

public final class AgentProfileFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  private AgentProfileFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only gives layout params; the add below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.agent_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentProfileFragmentBinding bind(@NonNull View rootView) {
    // No child lookups exist here, so this check alone turns a null root into an NPE named
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new AgentProfileFragmentBinding((LinearLayout) rootView);
  }
}
