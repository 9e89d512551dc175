/*
 * Gives typed access to the views of the contactcenter_alerts_setup_edit_item layout, so callers
 * do not need their own findViewById calls. Both inflate overloads build the layout and pass its
 * root to bind. bind looks up all sixteen child ids in turn and creates an instance only when
 * every lookup succeeds. If any id is missing, bind throws a NullPointerException naming it, so no
 * field of a created instance is null. The instance holds no other state; its fields keep the
 * views found at bind time for as long as the caller keeps the object.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ContactcenterAlertsSetupEditItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot. bind fills it by casting the view
   * it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertCancel;

  @NonNull
  public final ImageView alertConfirm;

  @NonNull
  public final SwitchCompat alertEnableSwitch;

  @NonNull
  public final ImageView alertHelp;

  @NonNull
  public final LinearLayout alertWrapper1;

  @NonNull
  public final LinearLayout alertWrapper2;

  @NonNull
  public final LinearLayout alertWrapper3;

  @NonNull
  public final FuzeEditText tvAlert1Value;

  @NonNull
  public final FuzeEditText tvAlert2Value;

  @NonNull
  public final FuzeEditText tvAlert3Value;

  @NonNull
  public final FuzeTextView tvAlertInfo;

  @NonNull
  public final FuzeTextView tvAlertInfo2;

  @NonNull
  public final FuzeTextView tvAlertInfo3;

  @NonNull
  public final FuzeTextView tvAlertInfo4;

  @NonNull
  public final FuzeTextView tvAlertSubtitle;

  @NonNull
  public final FuzeTextView tvAlertTitle;

  /**
   * Private, so instances come only from bind after all sixteen lookups have returned views. Each
   * argument is stored as given, with no further checks.
   */
  private ContactcenterAlertsSetupEditItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertCancel, @NonNull ImageView alertConfirm,
      @NonNull SwitchCompat alertEnableSwitch, @NonNull ImageView alertHelp,
      @NonNull LinearLayout alertWrapper1, @NonNull LinearLayout alertWrapper2,
      @NonNull LinearLayout alertWrapper3, @NonNull FuzeEditText tvAlert1Value,
      @NonNull FuzeEditText tvAlert2Value, @NonNull FuzeEditText tvAlert3Value,
      @NonNull FuzeTextView tvAlertInfo, @NonNull FuzeTextView tvAlertInfo2,
      @NonNull FuzeTextView tvAlertInfo3, @NonNull FuzeTextView tvAlertInfo4,
      @NonNull FuzeTextView tvAlertSubtitle, @NonNull FuzeTextView tvAlertTitle) {
    this.rootView = rootView;
    this.alertCancel = alertCancel;
    this.alertConfirm = alertConfirm;
    this.alertEnableSwitch = alertEnableSwitch;
    this.alertHelp = alertHelp;
    this.alertWrapper1 = alertWrapper1;
    this.alertWrapper2 = alertWrapper2;
    this.alertWrapper3 = alertWrapper3;
    this.tvAlert1Value = tvAlert1Value;
    this.tvAlert2Value = tvAlert2Value;
    this.tvAlert3Value = tvAlert3Value;
    this.tvAlertInfo = tvAlertInfo;
    this.tvAlertInfo2 = tvAlertInfo2;
    this.tvAlertInfo3 = tvAlertInfo3;
    this.tvAlertInfo4 = tvAlertInfo4;
    this.tvAlertSubtitle = tvAlertSubtitle;
    this.tvAlertTitle = tvAlertTitle;
  }

  /**
   * Returns the same view that was passed to bind, so callers can attach it or set it as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent from which to build layout params for the
   * root. Use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static ContactcenterAlertsSetupEditItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it can still shape the layout
   * params while the call returns the layout's own root. With attach set to true, the inflater
   * would return the parent, and bind would then search the wrong view. When attachToParent is
   * true, parent must be non-null, because it is used directly to add the root.
   */
  @NonNull
  public static ContactcenterAlertsSetupEditItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contactcenter_alerts_setup_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id beneath rootView in field order and stops at the first one not found. For
   * example, if both alert_help and tv_alert_title are absent, the lookup breaks at alert_help and
   * the message names only that id. rootView must be a ConstraintLayout, because the constructor
   * call casts it.
   */
  @NonNull
  public static ContactcenterAlertsSetupEditItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // Every successful lookup falls through to the return at the end of this block. Control
    // reaches the code after the block only through a break, with id set to the id that failed.
    missingId: {
      id = R.id.alert_cancel;
      ImageView alertCancel = ViewBindings.findChildViewById(rootView, id);
      if (alertCancel == null) {
        break missingId;
      }

      id = R.id.alert_confirm;
      ImageView alertConfirm = ViewBindings.findChildViewById(rootView, id);
      if (alertConfirm == null) {
        break missingId;
      }

      id = R.id.alert_enable_switch;
      SwitchCompat alertEnableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertEnableSwitch == null) {
        break missingId;
      }

      id = R.id.alert_help;
      ImageView alertHelp = ViewBindings.findChildViewById(rootView, id);
      if (alertHelp == null) {
        break missingId;
      }

      id = R.id.alert_wrapper_1;
      LinearLayout alertWrapper1 = ViewBindings.findChildViewById(rootView, id);
      if (alertWrapper1 == null) {
        break missingId;
      }

      id = R.id.alert_wrapper_2;
      LinearLayout alertWrapper2 = ViewBindings.findChildViewById(rootView, id);
      if (alertWrapper2 == null) {
        break missingId;
      }

      id = R.id.alert_wrapper_3;
      LinearLayout alertWrapper3 = ViewBindings.findChildViewById(rootView, id);
      if (alertWrapper3 == null) {
        break missingId;
      }

      id = R.id.tv_alert_1_value;
      FuzeEditText tvAlert1Value = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert1Value == null) {
        break missingId;
      }

      id = R.id.tv_alert_2_value;
      FuzeEditText tvAlert2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert2Value == null) {
        break missingId;
      }

      id = R.id.tv_alert_3_value;
      FuzeEditText tvAlert3Value = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert3Value == null) {
        break missingId;
      }

      id = R.id.tv_alert_info;
      FuzeTextView tvAlertInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertInfo == null) {
        break missingId;
      }

      id = R.id.tv_alert_info2;
      FuzeTextView tvAlertInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_alert_info3;
      FuzeTextView tvAlertInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertInfo3 == null) {
        break missingId;
      }

      id = R.id.tv_alert_info4;
      FuzeTextView tvAlertInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertInfo4 == null) {
        break missingId;
      }

      id = R.id.tv_alert_subtitle;
      FuzeTextView tvAlertSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_alert_title;
      FuzeTextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. The cast throws ClassCastException if
      // the root is some other view type.
      return new ContactcenterAlertsSetupEditItemBinding((ConstraintLayout) rootView, alertCancel,
          alertConfirm, alertEnableSwitch, alertHelp, alertWrapper1, alertWrapper2, alertWrapper3,
          tvAlert1Value, tvAlert2Value, tvAlert3Value, tvAlertInfo, tvAlertInfo2, tvAlertInfo3,
          tvAlertInfo4, tvAlertSubtitle, tvAlertTitle);
    }
    // Converts the numeric id into its resource name, so the error message shows a readable name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
