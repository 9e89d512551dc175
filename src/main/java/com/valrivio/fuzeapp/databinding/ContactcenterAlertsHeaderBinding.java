/*
 * Binds the contactcenter_alerts_header layout, a LinearLayout root with two FuzeTextView toggles
 * and the FrameLayout that holds the status toggle, exposing each as a final field. Either inflate
 * overload produces the root view and passes it to bind, which resolves the three children in a
 * fixed order before building the instance. The same bind also works on an already inflated
 * header, such as the one that ContactcenterAlertsSetupActivityBinding finds by ID and delegates
 * to.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ContactcenterAlertsHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView agentToggle;

  @NonNull
  public final FuzeTextView statusToggle;

  @NonNull
  public final FrameLayout statusToggleContainer;

  private ContactcenterAlertsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView agentToggle, @NonNull FuzeTextView statusToggle,
      @NonNull FrameLayout statusToggleContainer) {
    this.rootView = rootView;
    this.agentToggle = agentToggle;
    this.statusToggle = statusToggle;
    this.statusToggleContainer = statusToggleContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactcenterAlertsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactcenterAlertsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; when attachToParent is true the root is
    // added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.contactcenter_alerts_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactcenterAlertsHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups run agent_toggle, status_toggle, then status_toggle_container, and id is set before
    // each one, so only the first absent view is ever reported and later ones are not searched.
    missingId: {
      id = R.id.agent_toggle;
      FuzeTextView agentToggle = ViewBindings.findChildViewById(rootView, id);
      if (agentToggle == null) {
        break missingId;
      }

      id = R.id.status_toggle;
      FuzeTextView statusToggle = ViewBindings.findChildViewById(rootView, id);
      if (statusToggle == null) {
        break missingId;
      }

      id = R.id.status_toggle_container;
      FrameLayout statusToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusToggleContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast assumes the layout root is a
      // LinearLayout and throws ClassCastException for any other root type.
      return new ContactcenterAlertsHeaderBinding((LinearLayout) rootView, agentToggle,
          statusToggle, statusToggleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
