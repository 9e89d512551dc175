/*
 * Holds typed references for the contactcenter_agents_topsection layout, a CardView root
 * containing four included sections. Each included section is wrapped in its own
 * ContactcenterAgentsTopsectionItemBinding. The bind method finds each included view by id and
 * immediately hands it to that item binding's bind. It stores the resulting nested bindings, so
 * callers reach a section's views through the nested object rather than directly. Both inflate
 * methods end in the same bind call.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class ContactcenterAgentsTopsectionBinding {
  @NonNull
  private final CardView rootView;

  /**
   * These fields hold nested bindings, not views; the included section's root view is reachable
   * through the nested binding.
   */
  @NonNull
  public final ContactcenterAgentsTopsectionItemBinding active;

  /**
   * This is the root itself, cast in bind, so it is the same CardView as rootView.
   */
  @NonNull
  public final CardView agents;

  @NonNull
  public final ContactcenterAgentsTopsectionItemBinding completed;

  @NonNull
  public final ContactcenterAgentsTopsectionItemBinding oncall;

  @NonNull
  public final ContactcenterAgentsTopsectionItemBinding signedin;

  /**
   * The constructor is private, so instances exist only after bind has found all four included
   * views.
   */
  private ContactcenterAgentsTopsectionBinding(@NonNull CardView rootView,
      @NonNull ContactcenterAgentsTopsectionItemBinding active, @NonNull CardView agents,
      @NonNull ContactcenterAgentsTopsectionItemBinding completed,
      @NonNull ContactcenterAgentsTopsectionItemBinding oncall,
      @NonNull ContactcenterAgentsTopsectionItemBinding signedin) {
    this.rootView = rootView;
    this.active = active;
    this.agents = agents;
    this.completed = completed;
    this.oncall = oncall;
    this.signedin = signedin;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public CardView getRootView() {
    return rootView;
  }

  @NonNull
  public static ContactcenterAgentsTopsectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactcenterAgentsTopsectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the CardView root is what bind receives; attaching during inflation
    // would return the parent instead.
    View root = inflater.inflate(R.layout.contactcenter_agents_topsection, parent, false);
    // With attachToParent true, parent has to be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactcenterAgentsTopsectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing included view breaks out of this block with id set to its id; reaching the return
    // means all four were found.
    missingId: {
      id = R.id.active;
      // The included section is looked up as a plain View, because its own children are resolved
      // by the nested binding rather than here.
      View active = ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so any exception it throws propagates
      // straight out of this method and is not turned into the message below.
      ContactcenterAgentsTopsectionItemBinding binding_active = ContactcenterAgentsTopsectionItemBinding.bind(active);

      // The root is cast rather than looked up; a non-CardView root throws ClassCastException once
      // active has been bound.
      CardView agents = (CardView) rootView;

      id = R.id.completed;
      View completed = ViewBindings.findChildViewById(rootView, id);
      if (completed == null) {
        break missingId;
      }
      ContactcenterAgentsTopsectionItemBinding binding_completed = ContactcenterAgentsTopsectionItemBinding.bind(completed);

      id = R.id.oncall;
      View oncall = ViewBindings.findChildViewById(rootView, id);
      if (oncall == null) {
        break missingId;
      }
      ContactcenterAgentsTopsectionItemBinding binding_oncall = ContactcenterAgentsTopsectionItemBinding.bind(oncall);

      id = R.id.signedin;
      View signedin = ViewBindings.findChildViewById(rootView, id);
      if (signedin == null) {
        break missingId;
      }
      ContactcenterAgentsTopsectionItemBinding binding_signedin = ContactcenterAgentsTopsectionItemBinding.bind(signedin);

      return new ContactcenterAgentsTopsectionBinding((CardView) rootView, binding_active, agents,
          binding_completed, binding_oncall, binding_signedin);
    }
    // This line is reached only by a break; if oncall is absent, the message ends with a name of
    // the form package:id/oncall.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
