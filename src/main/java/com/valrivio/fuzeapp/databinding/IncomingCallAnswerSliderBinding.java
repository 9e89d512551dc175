/*
 * Binds the answer controls of an incoming call, which are accept and reject image buttons plus a
 * seek bar, found by id inside a parent container. Unlike the other inflate methods here, this
 * inflate always attaches the layout to the given parent and then binds against the parent itself.
 * As a result, getRoot returns that parent rather than a view the layout created.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.valrivio.fuzeapp.R;

import androidx.viewbinding.ViewBindings;

public final class IncomingCallAnswerSliderBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton incomingCallAcceptCall;

  @NonNull
  public final ImageButton incomingCallRejectCall;

  @NonNull
  public final SeekBar incomingCallSliderUnlock;

  private IncomingCallAnswerSliderBinding(@NonNull View rootView,
      @NonNull ImageButton incomingCallAcceptCall, @NonNull ImageButton incomingCallRejectCall,
      @NonNull SeekBar incomingCallSliderUnlock) {
    this.rootView = rootView;
    this.incomingCallAcceptCall = incomingCallAcceptCall;
    this.incomingCallRejectCall = incomingCallRejectCall;
    this.incomingCallSliderUnlock = incomingCallSliderUnlock;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomingCallAnswerSliderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to a non-null parent and
    // returns the parent, which is why bind receives parent rather than a new root.
    inflater.inflate(R.layout.incoming_call_answer_slider, parent);
    return bind(parent);
  }

  @NonNull
  public static IncomingCallAnswerSliderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in field order, and a break leaves id set to the first missing view. For
    // example, with the accept button present and the reject button absent, the error names
    // incoming_call_reject_call.
    missingId: {
      id = R.id.incoming_call_accept_call;
      ImageButton incomingCallAcceptCall = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallAcceptCall == null) {
        break missingId;
      }

      id = R.id.incoming_call_reject_call;
      ImageButton incomingCallRejectCall = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallRejectCall == null) {
        break missingId;
      }

      id = R.id.incoming_call_slider_unlock;
      SeekBar incomingCallSliderUnlock = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallSliderUnlock == null) {
        break missingId;
      }

      return new IncomingCallAnswerSliderBinding(rootView, incomingCallAcceptCall,
          incomingCallRejectCall, incomingCallSliderUnlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
