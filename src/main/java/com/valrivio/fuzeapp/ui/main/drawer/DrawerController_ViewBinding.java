/*
 * Wires a DrawerController's view fields to the views found by resource id under a source view,
 * and sends taps on five of those views to controller methods. The constructor does all lookups
 * and listener setup in one pass. unbind reverses that work by nulling the controller's fields and
 * detaching the listeners. The private View fields keep the five clickable views so unbind can
 * still reach them after the controller's own references are cleared. unbind works only once: it
 * nulls target, so a second call throws.
 */
package com.valrivio.fuzeapp.ui.main.drawer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class DrawerController_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings are already
   * gone.
   */
  private DrawerController target;

  /**
   * Kept only so unbind can detach this view's click listener. The next four fields exist for the
   * same reason.
   */
  private View presenceIconView;

  private View reportProblemView;

  private View didSelectorToggleView;

  private View downArrowView;

  private View editIconWrapperView;

  /**
   * Every lookup is required, so a missing id under source throws, and the quoted text names the
   * field or method in the message. The AsType variants also throw when the view is not of the
   * given class.
   */
  public DrawerController_ViewBinding(final DrawerController target, View source) {
    this.target = target;

    // Reused for each view that gets a click handler: one lookup feeds the cast, the saved field
    // and setOnClickListener.
    View view;
    target.mDrawerProfilePic = Utils.findRequiredViewAsType(source, R.id.profile_picture, "field 'mDrawerProfilePic'", ImageView.class);
    target.mChangeProfilePic = Utils.findRequiredViewAsType(source, R.id.change_avatar, "field 'mChangeProfilePic'", ImageView.class);
    target.mDrawerPresenceIcon = Utils.findRequiredViewAsType(source, R.id.presence_imageview, "field 'mDrawerPresenceIcon'", ImageView.class);
    target.mDrawerPresenceIconWrapper = Utils.findRequiredView(source, R.id.presence_circle_bg, "field 'mDrawerPresenceIconWrapper'");
    target.mDrawerUsername = Utils.findRequiredViewAsType(source, R.id.drawer_username, "field 'mDrawerUsername'", FuzeTextView.class);
    target.mDrawerUserStatus = Utils.findRequiredViewAsType(source, R.id.drawer_user_status, "field 'mDrawerUserStatus'", FuzeTextView.class);
    target.mDrawerUserPosition = Utils.findRequiredViewAsType(source, R.id.drawer_user_position, "field 'mDrawerUserPosition'", FuzeTextView.class);
    target.mDrawerEnvironment = Utils.findRequiredViewAsType(source, R.id.environment_label, "field 'mDrawerEnvironment'", FuzeTextView.class);
    // Looked up as a plain View first because it also needs a listener; castView then checks that
    // it is an ImageView before storing it.
    view = Utils.findRequiredView(source, R.id.presence_icon, "field 'mSelectedPresenceIcon' and method 'presenceIconClicked'");
    target.mSelectedPresenceIcon = Utils.castView(view, R.id.presence_icon, "field 'mSelectedPresenceIcon'", ImageView.class);
    presenceIconView = view;
    // DebouncingOnClickListener suppresses a tap that follows another too closely, so a quick
    // double tap calls presenceIconClicked once. Each anonymous listener captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.presenceIconClicked();
      }
    });
    target.mDrawerMessage = Utils.findRequiredViewAsType(source, R.id.drawer_edit_text, "field 'mDrawerMessage'", FuzeEditText.class);
    target.mCustomMessageEditImageView = Utils.findRequiredViewAsType(source, R.id.drawer_edit_imageview, "field 'mCustomMessageEditImageView'", ImageView.class);
    target.mCustomMessageClearImageView = Utils.findRequiredViewAsType(source, R.id.drawer_clear_imageview, "field 'mCustomMessageClearImageView'", ImageView.class);
    target.mDrawerPresenceLayout = Utils.findRequiredViewAsType(source, R.id.drawer_presence_layout, "field 'mDrawerPresenceLayout'", ViewGroup.class);
    target.drawerWhatsNew = Utils.findRequiredView(source, R.id.drawer_whats_new, "field 'drawerWhatsNew'");
    target.drawerSettings = Utils.findRequiredView(source, R.id.drawer_settings, "field 'drawerSettings'");
    target.drawerSupport = Utils.findRequiredView(source, R.id.drawer_support, "field 'drawerSupport'");
    view = Utils.findRequiredView(source, R.id.drawer_report, "field 'drawerReportProblem' and method 'onReportClicked'");
    // Stored as a plain View, so no cast is needed.
    target.drawerReportProblem = view;
    reportProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportClicked();
      }
    });
    target.drawerInvite = Utils.findRequiredView(source, R.id.drawer_invite, "field 'drawerInvite'");
    target.mMultiDiDSelectorView = Utils.findRequiredViewAsType(source, R.id.multi_did_selector_view, "field 'mMultiDiDSelectorView'", MultiDiDSelectorView.class);
    target.didToggleIcon = Utils.findRequiredViewAsType(source, R.id.multi_did_toggle_icon, "field 'didToggleIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.did_selector_toggle, "field 'didSelectorToggle' and method 'didSelectorClicked'");
    target.didSelectorToggle = view;
    didSelectorToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didSelectorClicked();
      }
    });
    target.dndSwitch = Utils.findRequiredViewAsType(source, R.id.dnd_switch, "field 'dndSwitch'", SwitchCompat.class);
    target.mConnectionStatus = Utils.findRequiredViewAsType(source, R.id.conenction_status, "field 'mConnectionStatus'", FuzeTextView.class);
    target.mNavParentLayout = Utils.findRequiredViewAsType(source, R.id.nav_background, "field 'mNavParentLayout'", LinearLayout.class);
    target.editGuestProfileButton = Utils.findRequiredView(source, R.id.edit_guest_profile_button, "field 'editGuestProfileButton'");
    target.dndSummary = Utils.findRequiredView(source, R.id.dnd_summary, "field 'dndSummary'");
    // The down arrow and the edit-icon wrapper have handlers but no controller field, so the
    // private fields below are the only references this class keeps to them.
    view = Utils.findRequiredView(source, R.id.down_arrow, "method 'downArrowClicked'");
    downArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downArrowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_imageview_wrapper, "method 'onCustomEditIconClicked'");
    editIconWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomEditIconClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DrawerController target = this.target;
    // Read into a local before the field is nulled. The remaining steps still need the controller,
    // and a repeat call fails here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerProfilePic = null;
    target.mChangeProfilePic = null;
    target.mDrawerPresenceIcon = null;
    target.mDrawerPresenceIconWrapper = null;
    target.mDrawerUsername = null;
    target.mDrawerUserStatus = null;
    target.mDrawerUserPosition = null;
    target.mDrawerEnvironment = null;
    target.mSelectedPresenceIcon = null;
    target.mDrawerMessage = null;
    target.mCustomMessageEditImageView = null;
    target.mCustomMessageClearImageView = null;
    target.mDrawerPresenceLayout = null;
    target.drawerWhatsNew = null;
    target.drawerSettings = null;
    target.drawerSupport = null;
    target.drawerReportProblem = null;
    target.drawerInvite = null;
    target.mMultiDiDSelectorView = null;
    target.didToggleIcon = null;
    target.didSelectorToggle = null;
    target.dndSwitch = null;
    target.mConnectionStatus = null;
    target.mNavParentLayout = null;
    target.editGuestProfileButton = null;
    target.dndSummary = null;

    // The listeners capture the controller, so detaching them stops these views from holding it
    // after unbind. The saved references still work here because only the controller's fields were
    // nulled.
    presenceIconView.setOnClickListener(null);
    presenceIconView = null;
    reportProblemView.setOnClickListener(null);
    reportProblemView = null;
    didSelectorToggleView.setOnClickListener(null);
    didSelectorToggleView = null;
    downArrowView.setOnClickListener(null);
    downArrowView = null;
    editIconWrapperView.setOnClickListener(null);
    editIconWrapperView = null;
  }
}
