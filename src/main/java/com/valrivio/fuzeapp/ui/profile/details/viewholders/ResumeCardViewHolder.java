/*
 * Holds the views of a contact summary card: name, position, photo and avatar, a quiet-mode
 * message, address and roster texts, chat, video and call controls with their dividers, and
 * Salesforce, Yelp and manage-contact links. The factory creates it for both the standard and the
 * in-call resume layouts. All fields are bound once in the constructor.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.viewholders.BaseViewHolder;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class ResumeCardViewHolder extends BaseViewHolder {

    /**
     * The name text sits inside this layout; both are bound so the wrapper and the text can be
     * handled separately.
     */
    @BindView(R.id.card_name_layout)
    public LinearLayout cardNameLayout;
    @BindView(R.id.card_name)
    public FuzeTextView cardName;
    @BindView(R.id.card_position)
    public FuzeTextView cardPosition;
    @BindView(R.id.card_photo)
    public ImageView cardPhoto;
    @BindView(R.id.card_avatar)
    public ImageView cardAvatar;
    @BindView(R.id.quiet_mode_message)
    public FuzeTextView quietModeMessage;

    @BindView(R.id.card_address)
    public FuzeTextView cardAddress;
    @BindView(R.id.card_roster)
    public FuzeTextView cardRoster;
    /**
     * The field name says button, but the id refers to a plus badge next to the roster text; it is
     * a FuzeTextView, not a button widget.
     */
    @BindView(R.id.roster_plus_badge)
    public FuzeTextView cardRosterPlusBtn;
    @BindView(R.id.chat_button_layout)
    public View chatButtonLayout;
    /**
     * chatButton is the image; the id chat_button belongs to chatButtonText further down, not to
     * this field.
     */
    @BindView(R.id.chat_button_image)
    public ImageView chatButton;
    /**
     * videoButton is bound to the layout container id, unlike callButton, which is the image
     * inside callButtonLayout.
     */
    @BindView(R.id.video_button_layout)
    public View videoButton;
    @BindView(R.id.chat_button)
    public FuzeTextView chatButtonText;
    @BindView(R.id.chat_button_divider)
    public View chatButtonDivider;
    @BindView(R.id.call_button_divider)
    public View callButtonDivider;
    @BindView(R.id.call_button)
    public ImageView callButton;
    @BindView(R.id.call_button_layout)
    public View callButtonLayout;
    @BindView(R.id.salesforce_profile)
    public FuzeTextView salesforceProfile;
    @BindView(R.id.yelp_provider_view)
    public FuzeTextView yelpProviderView;
    @BindView(R.id.manage_contact_layout)
    public LinearLayout manageContactLayout;
    @BindView(R.id.manage_contact)
    public FuzeTextView manageContactText;
    @BindView(R.id.contact_actions_layout)
    public View contactActionsLayout;

    public ResumeCardViewHolder(View itemView) {
        super(itemView);
        // These references are set once here and reused each time a recycled row is rebound.
        ButterKnife.bind(this, itemView);
    }
}
