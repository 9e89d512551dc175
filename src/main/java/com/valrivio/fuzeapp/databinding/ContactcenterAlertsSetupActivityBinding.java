/*
 * Binds the contactcenter_alerts_setup_activity layout, a LinearLayout screen that combines plain
 * views, such as the alert list RecyclerView, the card, the scroll view and the title texts, with
 * three included layouts. For the included add_alert, alerts_header and toolbar views, bind finds
 * each include's root by ID and delegates to that layout's own bind, storing the resulting child
 * binding instead of the raw view. Callers use either inflate overload or call bind on an existing
 * root, then read the final fields; the whole hierarchy is resolved before the constructor runs.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ContactcenterAlertsSetupActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FuzeTextView actionAddAlert;

  /**
   * Child binding for the included create-alert form; its getRoot is the view found under
   * R.id.add_alert.
   */
  @NonNull
  public final ContactcenterAlertsSetupCreateItemBinding addAlert;

  @NonNull
  public final CardView alertsCard;

  @NonNull
  public final FuzeTextView alertsEmpty;

  /**
   * Child binding for the included header, giving access to its two toggles and their container.
   */
  @NonNull
  public final ContactcenterAlertsHeaderBinding alertsHeader;

  @NonNull
  public final RecyclerView alertsRecyclerview;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Child binding for the included toolbar layout, kept instead of the raw toolbar view.
   */
  @NonNull
  public final AlertsSetupToolbarBinding toolbar;

  @NonNull
  public final FuzeTextView tvAlertsSubtitle;

  @NonNull
  public final FuzeTextView tvAlertsTitle;

  private ContactcenterAlertsSetupActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FuzeTextView actionAddAlert,
      @NonNull ContactcenterAlertsSetupCreateItemBinding addAlert, @NonNull CardView alertsCard,
      @NonNull FuzeTextView alertsEmpty, @NonNull ContactcenterAlertsHeaderBinding alertsHeader,
      @NonNull RecyclerView alertsRecyclerview, @NonNull Guideline guideline,
      @NonNull NestedScrollView scrollView, @NonNull AlertsSetupToolbarBinding toolbar,
      @NonNull FuzeTextView tvAlertsSubtitle, @NonNull FuzeTextView tvAlertsTitle) {
    this.rootView = rootView;
    this.actionAddAlert = actionAddAlert;
    this.addAlert = addAlert;
    this.alertsCard = alertsCard;
    this.alertsEmpty = alertsEmpty;
    this.alertsHeader = alertsHeader;
    this.alertsRecyclerview = alertsRecyclerview;
    this.guideline = guideline;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvAlertsSubtitle = tvAlertsSubtitle;
    this.tvAlertsTitle = tvAlertsTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactcenterAlertsSetupActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactcenterAlertsSetupActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching is decided below; asking to attach with a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.contactcenter_alerts_setup_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactcenterAlertsSetupActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Every lookup sets id before searching, so breaking out of this block leaves id pointing at
    // the first view that was not found.
    missingId: {
      id = R.id.action_add_alert;
      FuzeTextView actionAddAlert = ViewBindings.findChildViewById(rootView, id);
      if (actionAddAlert == null) {
        break missingId;
      }

      id = R.id.add_alert;
      View addAlert = ViewBindings.findChildViewById(rootView, id);
      if (addAlert == null) {
        break missingId;
      }
      // The nested bind runs at once, so a view missing inside the included layout throws from
      // that call with its own ID, before any later view of this layout is checked.
      ContactcenterAlertsSetupCreateItemBinding binding_addAlert = ContactcenterAlertsSetupCreateItemBinding.bind(addAlert);

      id = R.id.alerts_card;
      CardView alertsCard = ViewBindings.findChildViewById(rootView, id);
      if (alertsCard == null) {
        break missingId;
      }

      id = R.id.alerts_empty;
      FuzeTextView alertsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (alertsEmpty == null) {
        break missingId;
      }

      id = R.id.alerts_header;
      View alertsHeader = ViewBindings.findChildViewById(rootView, id);
      if (alertsHeader == null) {
        break missingId;
      }
      // Same delegation as above: the header's own bind must find its three views or it throws
      // first.
      ContactcenterAlertsHeaderBinding binding_alertsHeader = ContactcenterAlertsHeaderBinding.bind(alertsHeader);

      id = R.id.alerts_recyclerview;
      RecyclerView alertsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (alertsRecyclerview == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Delegates to the toolbar layout's bind; a failure there reports that layout's missing ID
      // rather than R.id.toolbar.
      AlertsSetupToolbarBinding binding_toolbar = AlertsSetupToolbarBinding.bind(toolbar);

      id = R.id.tv_alerts_subtitle;
      FuzeTextView tvAlertsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertsSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_alerts_title;
      FuzeTextView tvAlertsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertsTitle == null) {
        break missingId;
      }

      return new ContactcenterAlertsSetupActivityBinding((LinearLayout) rootView, actionAddAlert,
          binding_addAlert, alertsCard, alertsEmpty, binding_alertsHeader, alertsRecyclerview,
          guideline, scrollView, binding_toolbar, tvAlertsSubtitle, tvAlertsTitle);
    }
    // getResourceName turns the numeric id into a package:type/name string, such as
    // com.valrivio.fuzeapp:id/alerts_card when the card is absent, which the exception message
    // then appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
