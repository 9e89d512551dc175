/*
 * Gives typed access to the views of the main_common_no_data layout so callers can reach them
 * without repeated lookups. Both inflate overloads lead into bind. bind resolves each required
 * child by id in a fixed order. It either builds an instance holding all of them or throws an
 * exception naming the first id it could not find. The root must be a RelativeLayout: it is kept
 * privately for getRoot and also exposed as mainContainerNoData. Every field is final, so an
 * instance never changes once built.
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
import androidx.viewbinding.ViewBinding;

import com.valrivio.fuzeapp.R;

import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class MainCommonNoDataBinding implements ViewBinding {
  /**
   * Same object as mainContainerNoData; kept private so the root is reached through getRoot, as
   * ViewBinding expects.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout federationLayout;

  @NonNull
  public final LinearLayout guestFederationLayout;

  @NonNull
  public final LinearLayout guestLayout;

  @NonNull
  public final FuzeButton inviteGuestButton;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is always the same
   * object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainContainerNoData;

  @NonNull
  public final ImageView mainImgNoData;

  @NonNull
  public final FuzeTextView mainLegendNoData;

  @NonNull
  public final FuzeTextView mainTitleNoData;

  @NonNull
  public final FuzeButton newContactButton;

  @NonNull
  public final LinearLayout newContactLayout;

  @NonNull
  public final FuzeButton searchMessagesButton;

  @NonNull
  public final FuzeTextView sendFederationButton;

  private MainCommonNoDataBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout federationLayout, @NonNull LinearLayout guestFederationLayout,
      @NonNull LinearLayout guestLayout, @NonNull FuzeButton inviteGuestButton,
      @NonNull RelativeLayout mainContainerNoData, @NonNull ImageView mainImgNoData,
      @NonNull FuzeTextView mainLegendNoData, @NonNull FuzeTextView mainTitleNoData,
      @NonNull FuzeButton newContactButton, @NonNull LinearLayout newContactLayout,
      @NonNull FuzeButton searchMessagesButton, @NonNull FuzeTextView sendFederationButton) {
    this.rootView = rootView;
    this.federationLayout = federationLayout;
    this.guestFederationLayout = guestFederationLayout;
    this.guestLayout = guestLayout;
    this.inviteGuestButton = inviteGuestButton;
    this.mainContainerNoData = mainContainerNoData;
    this.mainImgNoData = mainImgNoData;
    this.mainLegendNoData = mainLegendNoData;
    this.mainTitleNoData = mainTitleNoData;
    this.newContactButton = newContactButton;
    this.newContactLayout = newContactLayout;
    this.searchMessagesButton = searchMessagesButton;
    this.sendFederationButton = sendFederationButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainCommonNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // result is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainCommonNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here so inflate returns the inflated root rather
    // than the parent. The parent is still used to build the root's layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.main_common_no_data, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainCommonNoDataBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that failed and the
    // error message can name it.
    int id;
    // Each break from this labeled block skips the return and falls through to the throw below.
    // The block never finishes normally because it ends in a return.
    missingId: {
      id = R.id.federation_layout;
      // findChildViewById searches below rootView and returns null when no view has this id. A
      // view of the wrong class fails instead at the cast implied by this assignment.
      LinearLayout federationLayout = ViewBindings.findChildViewById(rootView, id);
      if (federationLayout == null) {
        break missingId;
      }

      id = R.id.guest_federation_layout;
      LinearLayout guestFederationLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestFederationLayout == null) {
        break missingId;
      }

      id = R.id.guest_layout;
      LinearLayout guestLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestLayout == null) {
        break missingId;
      }

      id = R.id.invite_guest_button;
      FuzeButton inviteGuestButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteGuestButton == null) {
        break missingId;
      }

      // A cast, not a lookup, so id is not updated. If the root is not a RelativeLayout this
      // throws ClassCastException rather than the missing-view error, and only after the four
      // lookups above have succeeded.
      RelativeLayout mainContainerNoData = (RelativeLayout) rootView;

      id = R.id.main_img_no_data;
      ImageView mainImgNoData = ViewBindings.findChildViewById(rootView, id);
      if (mainImgNoData == null) {
        break missingId;
      }

      id = R.id.main_legend_no_data;
      FuzeTextView mainLegendNoData = ViewBindings.findChildViewById(rootView, id);
      if (mainLegendNoData == null) {
        break missingId;
      }

      id = R.id.main_title_no_data;
      FuzeTextView mainTitleNoData = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleNoData == null) {
        break missingId;
      }

      id = R.id.new_contact_button;
      FuzeButton newContactButton = ViewBindings.findChildViewById(rootView, id);
      if (newContactButton == null) {
        break missingId;
      }

      id = R.id.new_contact_layout;
      LinearLayout newContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (newContactLayout == null) {
        break missingId;
      }

      id = R.id.search_messages_button;
      FuzeButton searchMessagesButton = ViewBindings.findChildViewById(rootView, id);
      if (searchMessagesButton == null) {
        break missingId;
      }

      id = R.id.send_federation_button;
      FuzeTextView sendFederationButton = ViewBindings.findChildViewById(rootView, id);
      if (sendFederationButton == null) {
        break missingId;
      }

      // The root is cast again for the private root field; it is the same object already held in
      // mainContainerNoData.
      return new MainCommonNoDataBinding((RelativeLayout) rootView, federationLayout,
          guestFederationLayout, guestLayout, inviteGuestButton, mainContainerNoData, mainImgNoData,
          mainLegendNoData, mainTitleNoData, newContactButton, newContactLayout,
          searchMessagesButton, sendFederationButton);
    }
    // Example: if new_contact_button is absent, id still holds R.id.new_contact_button, and
    // getResourceName gives its full package:id/name form, which ends the message. Lookups after
    // the failing one are never attempted, so only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
