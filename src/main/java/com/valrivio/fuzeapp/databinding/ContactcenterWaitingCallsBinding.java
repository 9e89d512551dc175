/*
 * Binds the views of the contactcenter_waiting_calls layout into typed fields so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up ten required children in a fixed order and constructs the binding only
 * when every one is found. The first missing child stops the search and raises a
 * NullPointerException naming that view's resource. Once built, the binding holds only final
 * references and keeps no other state.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ContactcenterWaitingCallsBinding implements ViewBinding {
  /**
   * The layout's root, exposed through getRoot. bind casts it to ConstraintLayout, so a root of
   * another type fails with ClassCastException rather than a missing-view error.
   */
  private final ConstraintLayout rootView;

  public final ImageView averageCallWaitAlertIcon;

  public final LinearLayout averageCallWaitAlertWrapper;

  public final ImageView callsWaitingAlertIcon;

  public final LinearLayout callsWaitingAlertWrapper;

  public final CardView cardview;

  public final FuzeTextView waitingCallsAverageWait;

  public final RecyclerView waitingCallsList;

  public final FuzeTextView waitingCallsNoCalls;

  public final FuzeTextView waitingCallsTitle;

  public final FuzeTextView waitingCallsWaittimeToggle;

  /**
   * Private, so a binding can only come from bind, which has already checked that every argument
   * was found in the tree.
   */
  private ContactcenterWaitingCallsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView averageCallWaitAlertIcon,
      @NonNull LinearLayout averageCallWaitAlertWrapper, @NonNull ImageView callsWaitingAlertIcon,
      @NonNull LinearLayout callsWaitingAlertWrapper, @NonNull CardView cardview,
      @NonNull FuzeTextView waitingCallsAverageWait, @NonNull RecyclerView waitingCallsList,
      @NonNull FuzeTextView waitingCallsNoCalls, @NonNull FuzeTextView waitingCallsTitle,
      @NonNull FuzeTextView waitingCallsWaittimeToggle) {
    this.rootView = rootView;
    this.averageCallWaitAlertIcon = averageCallWaitAlertIcon;
    this.averageCallWaitAlertWrapper = averageCallWaitAlertWrapper;
    this.callsWaitingAlertIcon = callsWaitingAlertIcon;
    this.callsWaitingAlertWrapper = callsWaitingAlertWrapper;
    this.cardview = cardview;
    this.waitingCallsAverageWait = waitingCallsAverageWait;
    this.waitingCallsList = waitingCallsList;
    this.waitingCallsNoCalls = waitingCallsNoCalls;
    this.waitingCallsTitle = waitingCallsTitle;
    this.waitingCallsWaittimeToggle = waitingCallsWaittimeToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactcenterWaitingCallsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so the caller
    // attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactcenterWaitingCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent is used only to build layout params. The
    // add happens separately below, so bind receives the new root rather than the parent that
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.contactcenter_waiting_calls, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, because addView is called
      // on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactcenterWaitingCallsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup assigns id before searching, and any null result breaks out of this block.
    // Falling out of the block therefore means the last assigned id is the one that is missing.
    missingId: {
      id = R.id.average_call_wait_alert_icon;
      ImageView averageCallWaitAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (averageCallWaitAlertIcon == null) {
        break missingId;
      }

      id = R.id.average_call_wait_alert_wrapper;
      LinearLayout averageCallWaitAlertWrapper = ViewBindings.findChildViewById(rootView, id);
      if (averageCallWaitAlertWrapper == null) {
        break missingId;
      }

      id = R.id.calls_waiting_alert_icon;
      ImageView callsWaitingAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (callsWaitingAlertIcon == null) {
        break missingId;
      }

      id = R.id.calls_waiting_alert_wrapper;
      LinearLayout callsWaitingAlertWrapper = ViewBindings.findChildViewById(rootView, id);
      if (callsWaitingAlertWrapper == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.waiting_calls_average_wait;
      FuzeTextView waitingCallsAverageWait = ViewBindings.findChildViewById(rootView, id);
      if (waitingCallsAverageWait == null) {
        break missingId;
      }

      id = R.id.waiting_calls_list;
      RecyclerView waitingCallsList = ViewBindings.findChildViewById(rootView, id);
      if (waitingCallsList == null) {
        break missingId;
      }

      id = R.id.waiting_calls_no_calls;
      FuzeTextView waitingCallsNoCalls = ViewBindings.findChildViewById(rootView, id);
      if (waitingCallsNoCalls == null) {
        break missingId;
      }

      id = R.id.waiting_calls_title;
      FuzeTextView waitingCallsTitle = ViewBindings.findChildViewById(rootView, id);
      if (waitingCallsTitle == null) {
        break missingId;
      }

      id = R.id.waiting_calls_waittime_toggle;
      FuzeTextView waitingCallsWaittimeToggle = ViewBindings.findChildViewById(rootView, id);
      if (waitingCallsWaittimeToggle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new ContactcenterWaitingCallsBinding((ConstraintLayout) rootView,
          averageCallWaitAlertIcon, averageCallWaitAlertWrapper, callsWaitingAlertIcon,
          callsWaitingAlertWrapper, cardview, waitingCallsAverageWait, waitingCallsList,
          waitingCallsNoCalls, waitingCallsTitle, waitingCallsWaittimeToggle);
    }
    // For example, if the first four lookups succeed and cardview is null, id still equals
    // R.id.cardview, and the message ends with a name such as com.valrivio.fuzeapp:id/cardview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
