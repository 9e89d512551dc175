/*
 * Binds the contactcenter_alerts_setup_item layout to fifteen typed view fields. It follows the
 * same inflate-then-bind path as the edit item binding above, but its three value fields are
 * FuzeTextView instead of FuzeEditText. Its action views are alert_delete and alert_edit rather
 * than cancel and confirm. bind resolves every id beneath the root before building the object, so
 * a created instance never holds a null view. A missing id stops binding with a
 * NullPointerException that names it.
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
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ContactcenterAlertsSetupItemBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout, and is handed back unchanged by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertDelete;

  @NonNull
  public final ImageView alertEdit;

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
  public final FuzeTextView tvAlert1Value;

  @NonNull
  public final FuzeTextView tvAlert2Value;

  @NonNull
  public final FuzeTextView tvAlert3Value;

  @NonNull
  public final FuzeTextView tvAlertInfo;

  @NonNull
  public final FuzeTextView tvAlertInfo2;

  @NonNull
  public final FuzeTextView tvAlertSubtitle;

  @NonNull
  public final FuzeTextView tvAlertTitle;

  private ContactcenterAlertsSetupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertDelete, @NonNull ImageView alertEdit,
      @NonNull SwitchCompat alertEnableSwitch, @NonNull ImageView alertHelp,
      @NonNull LinearLayout alertWrapper1, @NonNull LinearLayout alertWrapper2,
      @NonNull LinearLayout alertWrapper3, @NonNull FuzeTextView tvAlert1Value,
      @NonNull FuzeTextView tvAlert2Value, @NonNull FuzeTextView tvAlert3Value,
      @NonNull FuzeTextView tvAlertInfo, @NonNull FuzeTextView tvAlertInfo2,
      @NonNull FuzeTextView tvAlertSubtitle, @NonNull FuzeTextView tvAlertTitle) {
    this.rootView = rootView;
    this.alertDelete = alertDelete;
    this.alertEdit = alertEdit;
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
    this.tvAlertSubtitle = tvAlertSubtitle;
    this.tvAlertTitle = tvAlertTitle;
  }

  /**
   * Returns the layout root that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root keeps no layout params from a parent. The caller must attach it and
   * supply params itself.
   */
  @NonNull
  public static ContactcenterAlertsSetupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attach, so it returns the layout root itself, which bind
   * needs. Attachment, when asked for, is done afterwards with addView, which needs parent to be
   * non-null.
   */
  @NonNull
  public static ContactcenterAlertsSetupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contactcenter_alerts_setup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks fifteen ids in the order the fields are declared. Reordering the checks changes which
   * id is reported when several are missing at once. Passing a root that is not a ConstraintLayout
   * makes the final cast fail even if every id is found.
   */
  @NonNull
  public static ContactcenterAlertsSetupItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // The block's only normal exit is the return inside it. Any break skips that return and leads
    // to the throw, with id still holding the failed lookup.
    missingId: {
      id = R.id.alert_delete;
      ImageView alertDelete = ViewBindings.findChildViewById(rootView, id);
      if (alertDelete == null) {
        break missingId;
      }

      id = R.id.alert_edit;
      ImageView alertEdit = ViewBindings.findChildViewById(rootView, id);
      if (alertEdit == null) {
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
      FuzeTextView tvAlert1Value = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert1Value == null) {
        break missingId;
      }

      id = R.id.tv_alert_2_value;
      FuzeTextView tvAlert2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert2Value == null) {
        break missingId;
      }

      id = R.id.tv_alert_3_value;
      FuzeTextView tvAlert3Value = ViewBindings.findChildViewById(rootView, id);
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

      // All fifteen lookups succeeded. The root is cast here, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view error.
      return new ContactcenterAlertsSetupItemBinding((ConstraintLayout) rootView, alertDelete,
          alertEdit, alertEnableSwitch, alertHelp, alertWrapper1, alertWrapper2, alertWrapper3,
          tvAlert1Value, tvAlert2Value, tvAlert3Value, tvAlertInfo, tvAlertInfo2, tvAlertSubtitle,
          tvAlertTitle);
    }
    // getResourceName yields the resource name for id, so the message identifies the missing view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
