/*
 * Wires the view fields of a ResumeCardViewHolder to children of a card's root view, and later
 * clears them. The constructor looks up each child by resource id and stores it straight into the
 * holder's fields, so the holder must expose those fields to this package. unbind then drops every
 * reference and marks the binding as spent. All lookups are optional, so a layout that lacks an id
 * leaves that field null instead of failing, and callers must null-check before use.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class ResumeCardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ResumeCardViewHolder target;

  public ResumeCardViewHolder_ViewBinding(ResumeCardViewHolder target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null when no child has the id, and fails only when a child
    // exists but is not of the given class; the quoted field name appears in that error message.
    target.cardAvatar = Utils.findOptionalViewAsType(source, R.id.card_avatar, "field 'cardAvatar'", ImageView.class);
    target.cardName = Utils.findOptionalViewAsType(source, R.id.card_name, "field 'cardName'", FuzeTextView.class);
    target.cardPosition = Utils.findOptionalViewAsType(source, R.id.card_position, "field 'cardPosition'", FuzeTextView.class);
    target.cardAddress = Utils.findOptionalViewAsType(source, R.id.card_address, "field 'cardAddress'", FuzeTextView.class);
    target.cardPhoto = Utils.findOptionalViewAsType(source, R.id.card_photo, "field 'cardPhoto'", ImageView.class);
    target.manageContactLayout = Utils.findOptionalViewAsType(source, R.id.manage_contact_layout, "field 'manageContactLayout'", LinearLayout.class);
    target.manageContactText = Utils.findOptionalViewAsType(source, R.id.manage_contact, "field 'manageContactText'", FuzeTextView.class);
    target.cardNameLayout = Utils.findOptionalViewAsType(source, R.id.card_name_layout, "field 'cardNameLayout'", LinearLayout.class);
    target.salesforceProfile = Utils.findOptionalViewAsType(source, R.id.salesforce_profile, "field 'salesforceProfile'", FuzeTextView.class);
    target.yelpProviderView = Utils.findOptionalViewAsType(source, R.id.yelp_provider_view, "field 'yelpProviderView'", FuzeTextView.class);
    // Plain findViewById does no type check here and also yields null when the id is absent; the
    // same holds for the other layout, divider and actions lookups below.
    target.chatButtonLayout = source.findViewById(R.id.chat_button_layout);
    target.chatButton = Utils.findOptionalViewAsType(source, R.id.chat_button_image, "field 'chatButton'", ImageView.class);
    target.chatButtonText = Utils.findOptionalViewAsType(source, R.id.chat_button, "field 'chatButtonText'", FuzeTextView.class);
    target.callButtonLayout = source.findViewById(R.id.call_button_layout);
    target.callButton = Utils.findOptionalViewAsType(source, R.id.call_button, "field 'callButton'", ImageView.class);
    target.videoButton = source.findViewById(R.id.video_button_layout);
    target.chatButtonDivider = source.findViewById(R.id.chat_button_divider);
    target.callButtonDivider = source.findViewById(R.id.call_button_divider);
    target.quietModeMessage = Utils.findOptionalViewAsType(source, R.id.quiet_mode_message, "field 'quietModeMessage'", FuzeTextView.class);
    target.contactActionsLayout = source.findViewById(R.id.contact_actions_layout);
    target.cardRoster = Utils.findOptionalViewAsType(source, R.id.card_roster, "field 'cardRoster'", FuzeTextView.class);
    target.cardRosterPlusBtn = Utils.findOptionalViewAsType(source, R.id.roster_plus_badge, "field 'cardRosterPlusBtn'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    ResumeCardViewHolder target = this.target;
    // Reading the field into a local lets the check and the clear happen before any holder field
    // is touched, so a repeated unbind throws IllegalStateException rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardAvatar = null;
    target.cardName = null;
    target.cardPosition = null;
    target.cardAddress = null;
    target.cardPhoto = null;
    target.manageContactLayout = null;
    target.manageContactText = null;
    target.cardNameLayout = null;
    target.salesforceProfile = null;
    target.yelpProviderView = null;
    target.chatButtonLayout = null;
    target.chatButton = null;
    target.chatButtonText = null;
    target.callButtonLayout = null;
    target.callButton = null;
    target.videoButton = null;
    target.chatButtonDivider = null;
    target.callButtonDivider = null;
    target.quietModeMessage = null;
    target.contactActionsLayout = null;
    target.cardRoster = null;
    target.cardRosterPlusBtn = null;
  }
}
