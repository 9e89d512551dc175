/*
 * Binds the contactcenter_alerts_setup_create_item layout, a ConstraintLayout holding cancel and
 * confirm icons, an enable switch, a spinner with its dropdown arrow and wrapper, three
 * LinearLayout wrappers, three FuzeEditText value fields and a set of info, title and subtitle
 * texts. bind resolves all eighteen children by ID in a fixed order and only then calls the
 * private constructor, so a built instance has every field set. The binding can be inflated on its
 * own or reached through the parent screen binding, which calls bind on its included add_alert
 * view.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ContactcenterAlertsSetupCreateItemBinding {
  /**
   * The ConstraintLayout root returned by getRoot; bind casts the passed view to this type.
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
  public final LinearLayout alertWrapper1;

  @NonNull
  public final LinearLayout alertWrapper2;

  @NonNull
  public final LinearLayout alertWrapper3;

  /**
   * Held separately from dropdownArrow and dropdownWrapper below; the binding sets no adapter or
   * listener on it.
   */
  @NonNull
  public final Spinner alertsSpinner;

  @NonNull
  public final ImageView dropdownArrow;

  @NonNull
  public final RelativeLayout dropdownWrapper;

  /**
   * The three FuzeEditText fields are the only editable inputs here; the binding keeps references
   * and leaves their content to its users.
   */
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
   * Parameters follow the same order as the lookups in bind; reordering one without the other
   * would put views into the wrong fields wherever types match, such as the four FuzeTextView info
   * fields.
   */
  private ContactcenterAlertsSetupCreateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertCancel, @NonNull ImageView alertConfirm,
      @NonNull SwitchCompat alertEnableSwitch, @NonNull LinearLayout alertWrapper1,
      @NonNull LinearLayout alertWrapper2, @NonNull LinearLayout alertWrapper3,
      @NonNull Spinner alertsSpinner, @NonNull ImageView dropdownArrow,
      @NonNull RelativeLayout dropdownWrapper, @NonNull FuzeEditText tvAlert1Value,
      @NonNull FuzeEditText tvAlert2Value, @NonNull FuzeEditText tvAlert3Value,
      @NonNull FuzeTextView tvAlertInfo, @NonNull FuzeTextView tvAlertInfo2,
      @NonNull FuzeTextView tvAlertInfo3, @NonNull FuzeTextView tvAlertInfo4,
      @NonNull FuzeTextView tvAlertSubtitle, @NonNull FuzeTextView tvAlertTitle) {
    this.rootView = rootView;
    this.alertCancel = alertCancel;
    this.alertConfirm = alertConfirm;
    this.alertEnableSwitch = alertEnableSwitch;
    this.alertWrapper1 = alertWrapper1;
    this.alertWrapper2 = alertWrapper2;
    this.alertWrapper3 = alertWrapper3;
    this.alertsSpinner = alertsSpinner;
    this.dropdownArrow = dropdownArrow;
    this.dropdownWrapper = dropdownWrapper;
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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactcenterAlertsSetupCreateItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactcenterAlertsSetupCreateItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; the actual attach happens
    // below, and with attachToParent true a null parent cannot be used.
    View root = inflater.inflate(R.layout.contactcenter_alerts_setup_create_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactcenterAlertsSetupCreateItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is updated before each of the eighteen lookups, so on any break it holds the ID of the
    // first missing view and the views after it are never searched.
    missingId: {
      id = R.id.alert_cancel;
      // findChildViewById is generic, so a view found under this ID but of another type fails with
      // ClassCastException at this assignment rather than being reported as missing.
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

      id = R.id.alerts_spinner;
      Spinner alertsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (alertsSpinner == null) {
        break missingId;
      }

      id = R.id.dropdown_arrow;
      ImageView dropdownArrow = ViewBindings.findChildViewById(rootView, id);
      if (dropdownArrow == null) {
        break missingId;
      }

      id = R.id.dropdown_wrapper;
      RelativeLayout dropdownWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dropdownWrapper == null) {
        break missingId;
      }

      // The three value fields are FuzeEditText while the info and title texts are FuzeTextView; a
      // layout that swaps these widget types fails on the cast, not with a null.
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

      // Only reached when all eighteen lookups succeeded; the root cast assumes the layout's top
      // view is a ConstraintLayout.
      return new ContactcenterAlertsSetupCreateItemBinding((ConstraintLayout) rootView, alertCancel,
          alertConfirm, alertEnableSwitch, alertWrapper1, alertWrapper2, alertWrapper3,
          alertsSpinner, dropdownArrow, dropdownWrapper, tvAlert1Value, tvAlert2Value,
          tvAlert3Value, tvAlertInfo, tvAlertInfo2, tvAlertInfo3, tvAlertInfo4, tvAlertSubtitle,
          tvAlertTitle);
    }
    // For example, if every view up to tv_alert_info3 exists but tv_alert_info4 does not, id is
    // R.id.tv_alert_info4 and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
