/*
 * Binds the drawer_menu_content layout, a LinearLayout root with ten required children and no
 * optional ones. Both inflate overloads inflate the layout and pass its root to bind. bind
 * resolves each id in declaration order and throws, naming the first one it cannot find.
 * drawerPresenceLayout is not looked up: it is the root itself, so it and getRoot return the same
 * LinearLayout. After construction every field is non-null, so callers need no checks.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class DrawerMenuContentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View currentStatusSeparator;

  @NonNull
  public final FuzeTextView currentStatusTitle;

  @NonNull
  public final FuzeTextView dndSummary;

  @NonNull
  public final SwitchCompat dndSwitch;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final ImageView drawerClearImageview;

  @NonNull
  public final ImageView drawerEditImageview;

  @NonNull
  public final FuzeEditText drawerEditText;

  @NonNull
  public final RelativeLayout drawerImageviewWrapper;

  /**
   * Same object as rootView; bind sets it from a cast of the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout drawerPresenceLayout;

  @NonNull
  public final ImageView presenceIcon;

  private DrawerMenuContentBinding(@NonNull LinearLayout rootView,
      @NonNull View currentStatusSeparator, @NonNull FuzeTextView currentStatusTitle,
      @NonNull FuzeTextView dndSummary, @NonNull SwitchCompat dndSwitch,
      @NonNull ImageView downArrow, @NonNull ImageView drawerClearImageview,
      @NonNull ImageView drawerEditImageview, @NonNull FuzeEditText drawerEditText,
      @NonNull RelativeLayout drawerImageviewWrapper, @NonNull LinearLayout drawerPresenceLayout,
      @NonNull ImageView presenceIcon) {
    this.rootView = rootView;
    this.currentStatusSeparator = currentStatusSeparator;
    this.currentStatusTitle = currentStatusTitle;
    this.dndSummary = dndSummary;
    this.dndSwitch = dndSwitch;
    this.downArrow = downArrow;
    this.drawerClearImageview = drawerClearImageview;
    this.drawerEditImageview = drawerEditImageview;
    this.drawerEditText = drawerEditText;
    this.drawerImageviewWrapper = drawerImageviewWrapper;
    this.drawerPresenceLayout = drawerPresenceLayout;
    this.presenceIcon = presenceIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here lets parent supply layout params only; attaching is done by addView below, and
    // bind is given the layout root in both cases.
    View root = inflater.inflate(R.layout.drawer_menu_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMenuContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Ten lookups run in a fixed order, and id is updated before each one, so after a break it
    // names the first absent view. For example, if dnd_summary is missing, the message names it
    // even when presence_icon is also missing, because the block exits before the later lookups.
    missingId: {
      id = R.id.current_status_separator;
      View currentStatusSeparator = ViewBindings.findChildViewById(rootView, id);
      if (currentStatusSeparator == null) {
        break missingId;
      }

      id = R.id.current_status_title;
      FuzeTextView currentStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentStatusTitle == null) {
        break missingId;
      }

      id = R.id.dnd_summary;
      FuzeTextView dndSummary = ViewBindings.findChildViewById(rootView, id);
      if (dndSummary == null) {
        break missingId;
      }

      id = R.id.dnd_switch;
      SwitchCompat dndSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dndSwitch == null) {
        break missingId;
      }

      id = R.id.down_arrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.drawer_clear_imageview;
      ImageView drawerClearImageview = ViewBindings.findChildViewById(rootView, id);
      if (drawerClearImageview == null) {
        break missingId;
      }

      id = R.id.drawer_edit_imageview;
      ImageView drawerEditImageview = ViewBindings.findChildViewById(rootView, id);
      if (drawerEditImageview == null) {
        break missingId;
      }

      id = R.id.drawer_edit_text;
      FuzeEditText drawerEditText = ViewBindings.findChildViewById(rootView, id);
      if (drawerEditText == null) {
        break missingId;
      }

      id = R.id.drawer_imageview_wrapper;
      RelativeLayout drawerImageviewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (drawerImageviewWrapper == null) {
        break missingId;
      }

      // This cast sits between lookups, so it throws ClassCastException for a non-LinearLayout
      // root only if the nine views before it were found; an earlier missing view is reported
      // first.
      LinearLayout drawerPresenceLayout = (LinearLayout) rootView;

      id = R.id.presence_icon;
      ImageView presenceIcon = ViewBindings.findChildViewById(rootView, id);
      if (presenceIcon == null) {
        break missingId;
      }

      return new DrawerMenuContentBinding((LinearLayout) rootView, currentStatusSeparator,
          currentStatusTitle, dndSummary, dndSwitch, downArrow, drawerClearImageview,
          drawerEditImageview, drawerEditText, drawerImageviewWrapper, drawerPresenceLayout,
          presenceIcon);
    }
    // Runs only after a break; the full resource name makes the message identify which layout id
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
