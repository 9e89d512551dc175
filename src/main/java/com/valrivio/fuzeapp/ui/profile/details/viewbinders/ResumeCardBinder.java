/*
 * Fills the resume card at the top of a contact profile list from a ProfileContact. It sets the
 * display name, photo or avatar, the position and company line, the roster list, the quiet-mode
 * message and the address. canBind decides whether the card applies to a contact, then
 * bindViewHolder fills each view and attaches click handlers. The handlers post bus events, start
 * activities or open roster fragments. Most branches depend on the CardContext fixed at
 * construction, and two constructor flags can suppress the manage-contact and contact-actions
 * areas. Several handlers cast the stored Context to Activity or AppCompatActivity, so the binder
 * needs an activity context.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewbinders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ngchat.CallRequestedEvent;
import com.valrivio.fuzeapp.data.bus.event.ngchat.ShowChatRequestedEvent;
import com.valrivio.fuzeapp.data.bus.event.ngchat.VideoCallRequestedEvent;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.contact.RawContact;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.domain.model.presence.Presence;
import com.valrivio.fuzeapp.domain.model.presence.type.Status;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.presence.NGPresenceCache;
import com.valrivio.fuzeapp.ui.profile.details.ManageContactActivity;
import com.valrivio.fuzeapp.ui.profile.details.RosterListBottomSheetFragment;
import com.valrivio.fuzeapp.ui.profile.details.RosterListTabletFragment;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.ProfileViewHolderTypes;
import com.valrivio.fuzeapp.ui.profile.details.viewholders.ResumeCardViewHolder;
import com.valrivio.fuzeapp.ui.profile.helper.CardContext;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.welcome.connector.ConnectedAccountsHelper;
import com.valrivio.fuzeapp.ui.widget.spans.CenteredImageSpan;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.CountryCodePhoneMatcher;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.ProfileContactUtil;
import com.valrivio.fuzeapp.util.QuietModeUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.ServiceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;

/**
 * Binds only ProfileViewHolderTypes.RESUME rows and expects the holder passed to bindViewHolder to
 * be a ResumeCardViewHolder, since it is cast without a check.
 */
class ResumeCardBinder implements ProfileBaseViewHolderBinder<ProfileContact> {

    /**
     * Used for resources, colors, starting activities and, through casts, as the host activity for
     * fragments and results.
     */
    private final Context context;
    private final ImageLoader imageLoader;
    /**
     * Chooses which parts of the card are filled: PROFILE shows the action buttons, IN_CALL and
     * RINGING show the address, and RINGING also hides the photo when the resolution check fails.
     */
    private final CardContext cardContext;
    private final boolean hideManageContact;
    private final boolean hideContactActions;

    ResumeCardBinder(Context context, CardContext cardContext, boolean hideManageContact, boolean hideContactActions) {
        this.context = context;
        // One ImageLoader is created per binder and shared by every bind and by the asynchronous
        // resolution callbacks.
        this.imageLoader = new ImageLoader(context);
        this.cardContext = cardContext;
        this.hideManageContact = hideManageContact;
        this.hideContactActions = hideContactActions;
    }

    @Override
    public boolean canBind(ProfileContact data) {
        // Accepts a non-null contact that has at least one name, or one with no raw contact of
        // origin "fuze" and at least one cached raw contact; for example a nameless contact whose
        // only raw contact is cached with origin "Phone" passes, but the same contact with origin
        // "FUZE" does not.
        return (data != null && !hasFuzeOriginContact(data) && hasCachedRawContact(data)) || (data != null && data.getNames().size() > 0);
    }

    @Override
    public int getSupportedViewType() {
        return ProfileViewHolderTypes.RESUME;
    }

    /**
     * Stops at the first cached raw contact; an empty raw-contact list yields false.
     */
    private boolean hasCachedRawContact(ProfileContact contact) {
        for (RawContact rawContact : contact.getRawContacts()) {
            if (rawContact.isCached()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The comparison ignores case and is called on the literal, so a raw contact with a null
     * origin name never matches.
     */
    private boolean hasFuzeOriginContact(ProfileContact contact) {
        for (RawContact rawContact : contact.getRawContacts()) {
            if ("fuze".equalsIgnoreCase(rawContact.getOriginName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void bindViewHolder(final RecyclerView.ViewHolder holder, final ProfileContact profile) {

        final ResumeCardViewHolder resumeCardViewHolder = (ResumeCardViewHolder) holder;

        // The name falls back in order: first name's full name, then the first phone's formatted
        // number, then the unknown-contact string resource.
        String contactName = ResourceUtils.getString(R.string.kunknown);
        if (profile.getNames().size() > 0) {
            contactName = profile.getNames().get(0).getFullName();
        } else if (!profile.getPhones().isEmpty()) {
            contactName = profile.getPhones().get(0).getPhoneNumberFormatted();
        }

        UiUtil.setDynamicTextView(resumeCardViewHolder.cardName, contactName);


        // This view is only made visible and clickable here; no branch hides it when the
        // conditions fail.
        if (ConnectedAccountsHelper.INSTANCE.isSalesForceActive() && profile.isSalesforceContact()) {
            if (resumeCardViewHolder.salesforceProfile != null) {
                resumeCardViewHolder.salesforceProfile.setVisibility(View.VISIBLE);
                resumeCardViewHolder.salesforceProfile.setOnClickListener(view -> onSalesforceContactClick(profile, view));
            }
        }


        if(null!= resumeCardViewHolder.cardPosition) {
            // The position text turns blue and becomes clickable only when the contact has a work
            // record attached to its salesforce data; otherwise it is grey and keeps any earlier
            // listener.
            if (profile.isSalesforceContact() && profile.getSalesforceWork() != null) {
                resumeCardViewHolder.cardPosition.setTextColor(context.getResources().getColor(R.color.blue3));
                resumeCardViewHolder.cardPosition.setOnClickListener(view -> onSalesforceViewClick(profile, view));
            } else {
                resumeCardViewHolder.cardPosition.setTextColor(context.getResources().getColor(R.color.grey1d));
            }
        }

        // Starts empty and takes the first picture's large URL, which may itself be null, hence
        // the null check on the non-profile branch.
        String largeUrl = "";
        if (profile.getPictures().size() > 0) {
            largeUrl = profile.getPictures().get(0).getLargeUrl();
        }

        // PROFILE always draws the avatar; other contexts with a URL first ask ImageLoader for the
        // image resolution asynchronously; with no URL the avatar is drawn from the name alone.
        if (cardContext == CardContext.PROFILE) {
            imageLoader.loadImageViewAvatar(resumeCardViewHolder.cardAvatar, largeUrl, contactName, "", false);
            UiUtil.showView(resumeCardViewHolder.cardPhoto);
            UiUtil.showView(resumeCardViewHolder.cardAvatar);
        } else if (largeUrl != null && !largeUrl.isEmpty()) {
            // Copies are needed because the anonymous callback can only capture effectively final
            // locals, and contactName and largeUrl are reassigned above.
            String finalLargeUrl = largeUrl;
            String finalContactName = contactName;
            imageLoader.checkImageResolution(largeUrl, new ImageLoader.ImageResolutionCallback() {
                @Override
                public void onFail() {
                    // When the resolution cannot be determined, a ringing card shows no picture at
                    // all, while other contexts still try to show the full photo without the
                    // avatar.
                    if (cardContext == CardContext.RINGING) {
                        UiUtil.hideView(resumeCardViewHolder.cardAvatar);
                        UiUtil.hideView(resumeCardViewHolder.cardPhoto);
                    } else {
                        imageLoader.loadImageViewInResumeCard(resumeCardViewHolder.cardPhoto, finalLargeUrl, finalContactName);
                        UiUtil.hideView(resumeCardViewHolder.cardAvatar);
                        UiUtil.showView(resumeCardViewHolder.cardPhoto);
                    }
                }

                @Override
                public void onSuccess(ImageLoader.ImageResolution imageResolution) {
                    // A low-resolution image is shown as a round avatar over a grey photo area; a
                    // high-resolution one fills the photo area and the avatar is hidden.
                    switch (imageResolution) {
                        case low:
                            resumeCardViewHolder.cardPhoto.setBackgroundColor(ResourceUtils.getColor(context, R.color.grey9));
                            imageLoader.loadImageViewAvatar(resumeCardViewHolder.cardAvatar, finalLargeUrl, finalContactName, "", false);
                            UiUtil.showView(resumeCardViewHolder.cardPhoto);
                            UiUtil.showView(resumeCardViewHolder.cardAvatar);
                            break;
                        case high:
                            imageLoader.loadImageViewInResumeCard(resumeCardViewHolder.cardPhoto, finalLargeUrl, finalContactName);
                            UiUtil.showView(resumeCardViewHolder.cardPhoto);
                            UiUtil.hideView(resumeCardViewHolder.cardAvatar);
                            break;
                    }
                }
            });
        } else {
            imageLoader.loadImageViewAvatar(resumeCardViewHolder.cardAvatar, largeUrl, contactName, "", false);
            UiUtil.showView(resumeCardViewHolder.cardPhoto);
            UiUtil.showView(resumeCardViewHolder.cardAvatar);
        }

        // getPosition may return null or empty; TextUtils.isEmpty below treats both as no
        // position.
        String position = "";

        if (profile.getWorks().size() != 0) {
            position = profile.getWorks().get(0).getPosition();
        }
        UiUtil.setDynamicTextView(resumeCardViewHolder.cardPosition, position);

        // The roster row is only filled when the view exists in this layout and the contact has at
        // least one roster.
        if (resumeCardViewHolder.cardRoster != null && !profile.getRosters().isEmpty()) {
            resumeCardViewHolder.cardRoster.setVisibility(View.VISIBLE);
            final String rosterText = TextUtils.join(", ", profile.getRosters());
            resumeCardViewHolder.cardRoster.setText(rosterText);
            // Posted so it runs after the TextView has been laid out, because the overflow count
            // needs the text Layout and its ellipsis data.
            resumeCardViewHolder.cardRoster.post(() -> showRosterOverflowCount(resumeCardViewHolder, rosterText));
            resumeCardViewHolder.cardRosterPlusBtn.setOnClickListener((view) -> onRosterPlusClick(profile, view));
        }

        String company = "";
        StringBuilder displayInfo = new StringBuilder();

        // Builds "position, company" with the position in bold; for position "Engineer" and
        // company "Acme" the text is "Engineer, Acme" with chars 0 to 8 bold, and with an empty
        // position it is just "Acme" with no span.
        if (profile.getWorks().size() > 0) {
            company = profile.getWorks().get(0).getCompany();

            if(!TextUtils.isEmpty(position)) {
                displayInfo.append(position);
            }
            if (!TextUtils.isEmpty(company)) {
                if (displayInfo.toString().length() > 0) {
                    displayInfo.append(", ");
                }
                displayInfo.append(company);
            }
            SpannableString spannableString = new SpannableString(displayInfo.toString());
            if(!TextUtils.isEmpty(position)) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, position.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            resumeCardViewHolder.cardPosition.setText(spannableString);
            // Shown only when the combined text is not blank; otherwise the visibility set by
            // setDynamicTextView above stands.
            if (!TextUtils.isEmpty(spannableString.toString().trim())) {
                UiUtil.showView(resumeCardViewHolder.cardPosition);
            }
        } else if (!hasFuzeOriginContact(profile) && hasCachedRawContact(profile)){
            if(profile.getPhones().size() > 0) {
                final Phone phone = profile.getPhones().get(0);
                String geoDescription = CountryCodePhoneMatcher.getInstance().numberToGeoDescription(phone.getOriginal(), String.valueOf(phone.getCountryCode()));
                if (!TextUtils.isEmpty(geoDescription)) {
                    resumeCardViewHolder.cardPosition.setText(geoDescription);
                    UiUtil.showView(resumeCardViewHolder.cardPosition);
                }
            }
        }

        //If position field exists, the max of lines is 3, otherwise it is 2
        resumeCardViewHolder.cardPosition.setMaxLines(TextUtils.isEmpty(position)? 2 : 3);

        // Presence is read from the cache by chat account ID and stays null for contacts without
        // chat data.
        Presence profilePresence = null;
        if (profile.getChats() != null) {
            profilePresence = NGPresenceCache.getInstance().getPresence(profile.getChats().getChatAccountID());
        }

        if (resumeCardViewHolder.quietModeMessage != null && profilePresence != null && profilePresence.getStatus() == Status.QUIET) {
            // An empty or null quiet message falls back to a default message built from the
            // display name.
            String activityMessage = TextUtils.isEmpty(profilePresence.getQuietMessage())
                    ? QuietModeUtils.getQuietModeDefaultMessage(contactName)
                    : profilePresence.getQuietMessage();
            // The first of the two leading spaces is replaced by the icon span covering chars 0 to
            // 1, and the second separates the icon from the message.
            SpannableString spannableString = new SpannableString("  " + activityMessage);
            CenteredImageSpan imageSpan = new CenteredImageSpan(context, R.drawable.ic_quiet_presence);
            spannableString.setSpan(imageSpan, 0, 1, 0);
            resumeCardViewHolder.quietModeMessage.setText(spannableString);

            resumeCardViewHolder.quietModeMessage.setVisibility(View.VISIBLE);
        } else if (resumeCardViewHolder.quietModeMessage != null) {
            resumeCardViewHolder.quietModeMessage.setVisibility(View.GONE);
        }

        // Falls back to the company when the contact has no address
        String address = company;
        if (profile.getAddresses().size() != 0) {
            address = profile.getAddresses().get(0).getCity();
        }

        if (resumeCardViewHolder.cardAddress != null) {
            // The address line is shown only on in-call and ringing cards and is hidden in every
            // other context.
            if (cardContext == CardContext.IN_CALL || cardContext == CardContext.RINGING) {
                UiUtil.setDynamicTextView(resumeCardViewHolder.cardAddress, address);
            } else {
                resumeCardViewHolder.cardAddress.setVisibility(View.GONE);
            }
        }

        if (cardContext == CardContext.PROFILE) {
            // The video button and its divider are shown together only when meetings are enabled,
            // the user is not a pure guest and the contact supports meetings; calls are gated the
            // same way by the call feature and the contact.
            boolean isMeetingEnabled = MeetingUtils.isMeetingsEnabled() && !UserCapabilities.isPureGuest() && ProfileContactUtil.isMeetingAvailableForThisContact(profile);
            boolean isCallEnabled = CallUtil.isCallFeatureEnabled() && ProfileContactUtil.isCallAvailableForThisContact(profile);
            UiUtil.setVisibility(isMeetingEnabled, resumeCardViewHolder.videoButton, resumeCardViewHolder.callButtonDivider);
            UiUtil.setVisibility(isCallEnabled, resumeCardViewHolder.callButtonLayout, resumeCardViewHolder.chatButtonDivider);

            //Change the action of Chat/SMS based on if this contact is an app user
            resumeCardViewHolder.chatButton.setImageResource(profile.isFuzeContact() ? R.drawable.bubble : R.drawable.bubble_sms);
            resumeCardViewHolder.chatButtonText.setText(profile.isFuzeContact() ? R.string.lkid_chat : R.string.ksms);



            // Listeners go on the child found by id inside each button layout, so the layouts must
            // contain views with these ids.
            resumeCardViewHolder.callButtonLayout.findViewById(R.id.call_button_layout).setOnClickListener(view -> onCallClick(profile,view));
            resumeCardViewHolder.videoButton.findViewById(R.id.video_button_layout).setOnClickListener(view -> onVideoCallClick(view));
            // The chat button is removed only when the contact has no chat data and SMS is
            // disabled; in every other case it opens chat or SMS.
            if(profile.getChats()==null && !UserCapabilities.isSmsEnabled()) {
                resumeCardViewHolder.chatButtonLayout.setVisibility(View.GONE);
            }
            else {
                resumeCardViewHolder.chatButtonLayout.findViewById(R.id.chat_button_layout).setOnClickListener(view -> onChatClick(profile,view));
            }

            // This provider badge is only made visible here and is not hidden for other contacts.
            if (profile.isYelpContact()) {
                UiUtil.setVisibility(true, resumeCardViewHolder.yelpProviderView);
                resumeCardViewHolder.yelpProviderView.setOnClickListener(v -> onYelpClick(profile, v));
            }
        }

        if (cardContext == CardContext.PROFILE ) {


            // "Add contact" appears only when not suppressed by the flag, the first phone is not a
            // private number, and the contact comes from a cached, non-"fuze" raw contact; in all
            // other cases the row is hidden.
            if (!hideManageContact && profile.getPhones().size() != 0
                    && !PhoneUtils.isPrivateNumber(profile.getPhones().get(0).getOriginal())
                    && hasCachedRawContact(profile)
                    && !hasFuzeOriginContact(profile)) {
                resumeCardViewHolder.manageContactLayout.setVisibility(View.VISIBLE);
                resumeCardViewHolder.manageContactText.setText(context.getString(R.string.add_contact));
                resumeCardViewHolder.manageContactLayout.setOnClickListener(v -> onManageContactClick(profile, v));
            } else {
                resumeCardViewHolder.manageContactLayout.setVisibility(View.GONE);
            }

            // Contact actions are hidden when the flag is set and otherwise made visible, skipped
            // when the layout lacks that view.
            if(hideContactActions && resumeCardViewHolder.contactActionsLayout != null)
                resumeCardViewHolder.contactActionsLayout.setVisibility(View.GONE);
            else if(resumeCardViewHolder.contactActionsLayout != null)
                resumeCardViewHolder.contactActionsLayout.setVisibility(View.VISIBLE);
        }
    }


    private void onSalesforceContactClick(ProfileContact profile,View view) {
        ServiceUtils.openSalesforceContact(context,profile);
    }

    private void onSalesforceViewClick(ProfileContact profile,View view) {
        ServiceUtils.openSalesforceView(context, profile.getSalesforceWork().getOriginFieldUrl());
    }


    /**
     * getLayout is null until the view has been measured, in which case nothing changes;
     * getEllipsisCount on the last line gives how many characters the ellipsis hides.
     */
    private static void showRosterOverflowCount(ResumeCardViewHolder resumeCardViewHolder, String rosterText) {
        final Layout layout = resumeCardViewHolder.cardRoster.getLayout();
        if (layout != null) {
            final int overflowChars = layout.getEllipsisCount(layout.getLineCount() - 1);
            if(overflowChars > 0) {
                resumeCardViewHolder.cardRosterPlusBtn.setVisibility(View.VISIBLE);
                // The hidden tail is cut out and its commas counted plus one; for "Sales, Support,
                // Ops" (19 chars) with 10 hidden chars, substring(9, 18) is "pport, Op", giving
                // one comma and the label "+2".
                rosterText = rosterText.substring(rosterText.length() - overflowChars, rosterText.length() - 1);
                int count = StringUtils.countOccurrences(rosterText, ',') + 1;
                resumeCardViewHolder.cardRosterPlusBtn.setText("+" + count);
            }
        }
    }

    private void onRosterPlusClick(ProfileContact contact,View view) {
        // Tablets get the tablet roster fragment and phones a bottom sheet; both need the context
        // to be an AppCompatActivity.
        if(UiUtil.isTablet((AppCompatActivity) context)) {
            RosterListTabletFragment.Companion.open((AppCompatActivity) context, contact);
        } else {
            RosterListBottomSheetFragment.Companion.open((AppCompatActivity) context, contact);
        }
    }

    private static void onCallClick(ProfileContact contact,View view) {
        // Posts the call request with the contact so a bus subscriber can place the call; this
        // binder does not dial.
        BusProvider.getInstance().post(new CallRequestedEvent(contact));
    }

    private static void onVideoCallClick(View view) {
        // The video request carries no contact data.
        BusProvider.getInstance().post(new VideoCallRequestedEvent());
    }

    private void onChatClick(final ProfileContact profileContact,View view) {
        // Each value defaults to empty: the first name, the first phone's original number, and the
        // chat account ID used as node ID.
        String contactName = "";
        String nodeID = "";
        String phoneNumber = "";

        if (profileContact.getNames().size() > 0) {
            contactName = profileContact.getNames().get(0).getFullName();
        }
        if (profileContact.getPhones().size() > 0) {
            phoneNumber = profileContact.getPhones().get(0).getOriginal();
        }
        if (profileContact.getChats() != null) {
            nodeID = profileContact.getChats().getChatAccountID();
        }

        // Outside tablet landscape the chat opens as its own activity; in tablet landscape a
        // ShowChatRequestedEvent is posted instead, for a bus subscriber to show the chat.
        if (!UiUtil.isTabletAndInLandscape(context)) {
            context.startActivity(IntentUtils.buildIntentContactChatView(
                    profileContact.getContactId(), contactName, phoneNumber, nodeID,
                    null, false
            ));
        } else {
            BusProvider.getInstance().post(new ShowChatRequestedEvent(
                    profileContact.getContactId(), contactName,
                    phoneNumber, null,
                    nodeID,
                    null, false));
        }
    }


    private void onYelpClick(final ProfileContact profileContact,View view) {
        // Opens the contact's URL in a browser and requires the context to be an Activity.
        IntentUtils.openUrlOnBrowser((Activity) context, profileContact.getYelpUrl());
    }

    private void onManageContactClick(final ProfileContact profileContact,View view) {
        launchManageContact(profileContact);
    }

    /**
     * Passes the whole ProfileContact as a Serializable extra with editing enabled and source
     * "card"; the host activity receives the result with ManageContactActivity.REQUEST_CODE, so
     * the context must be an Activity.
     */
    private void launchManageContact(final ProfileContact profile) {
        Intent intent = new Intent(context, ManageContactActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ManageContactActivity.ProfileContact", profile);
        bundle.putBoolean("ManageContactActivity.IsEditableContact", true);
        bundle.putString("ManageContactActivity.Source", "card");
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, ManageContactActivity.REQUEST_CODE);
    }
}
