/*
 * Fills the call screen's caller header (title, subtitles, avatars, queue name and a "might be"
 * suggestion panel) from the active call's data and an optional matched ProfileContact. The
 * constructor binds views to a root view with optional lookups, so layouts that lack some ids
 * leave those fields null, and that is why some paths check views for null. Callers set callId and
 * phone first, since setBasicInfo and updateBasicInfo read both through SipFacade and PhoneUtils.
 * updateBasicInfo then takes one of three paths: a cached contact shows the suggestion panel, a
 * resolved contact sets the title and hands off to the subclass's decorateUsing, and no match
 * shows the default avatar. Along the way the presenter writes insight type and origin values back
 * onto the active CallData.
 */
package com.valrivio.fuzeapp.ui.calls.views.profileview;

import android.app.Activity;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.layer.voip.model.sip.BaseSipCallData;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.ProfileImageCallAware;
import com.valrivio.fuzeapp.util.CountryCodePhoneMatcher;
import com.valrivio.fuzeapp.util.ProfileContactUtil;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;

public abstract class ProfileViewPresenter {
    @BindView(R.id.call_user_title)
    FuzeTextView mContactTitle;
    @BindView(R.id.call_subtitle1)
    FuzeTextView mSubtitle1;
    @BindView(R.id.call_subtitle2)
    FuzeTextView mSubtitle2;
    @BindView(R.id.call_avatar)
    ImageView mContactAvatar;
    @BindView(R.id.profile_picture)
    ProfileImageCallAware mCallAwareContactAvatar;
    @BindView(R.id.profile_name)
    FuzeTextView mProfileName;
    @BindView(R.id.call_might_be_layout)
    RelativeLayout mCallMightBeLayout;
    @BindView(R.id.suggested_profile_picture)
    ImageView mProfilePicture;
    @BindView(R.id.call_info_button)
    ImageView mInfoButton;
    @BindView(R.id.active_call_address)
    FuzeTextView mQueueName;
    private Unbinder unbinder;
    private Activity activity;
    /**
     * Stays 0 until setCallId is called; it is the key used to look up the active CallData in
     * SipFacade.
     */
    private int callId = 0;
    /**
     * Holds the current title text, written by setBasicInfo, setName or the resolved-contact path;
     * the no-contact path of updateBasicInfo shows it in place of the phone when it is non-empty.
     */
    private String name;
    private String phone;
    /**
     * Shared by showContact, showPhoneType, showSalesforceIcon and updateBasicInfo; both
     * setProfileContact and showContact overwrite it.
     */
    private ProfileContact contact;
    /**
     * showContact may replace this with a new instance before loading the suggested picture.
     */
    private ImageLoader imageLoader;

    ProfileViewPresenter(Activity activity, View rootView) {
        this.activity = activity;
        // Keeps the Unbinder so unbindViews can clear the bound fields later.
        unbinder = ButterKnife.bind(this, rootView);
        imageLoader = new ImageLoader(this.activity);
    }

    private void showSalesforceIcon() {
        // Only a contact with at least one opportunity changes the button; otherwise the image
        // already on it stays.
        if (mInfoButton == null || contact == null || contact.getOpportunities().size() <= 0) return;

        // Clearing the tint lets the new drawable show its own colors.
        mInfoButton.setImageTintList(null);
        mInfoButton.setImageResource(R.drawable.salesforce_small_icon);
    }

    /**
     * Uses the caller name of the active call, falling back to the phone number
     * when the name is missing or unavailable.
     *
     * @return the name to show as the contact title.
     */
    private String getDisplayName() {
        // Starts empty so that a missing call falls through to the phone-number fallback below.
        String cName = "";
        CallData call = SipFacade.getActiveCallData(callId);
        if (call != null) {
            cName = call.getCName();
        }
        // For example, a caller name of "Unavailable" or an empty one gives the phone number as
        // the title and marks the call's insight type "none". A name of "wireless caller" in any
        // case comes back as "WIRELESS CALLER".
        if (TextUtils.isEmpty(cName) || cName.equalsIgnoreCase("unavailable")) {
            if (null != call) {
                call.setInsightType("none");
            }
            cName = phone;
        } else if (cName.equalsIgnoreCase("WIRELESS CALLER")) {
            cName = "WIRELESS CALLER";
        }

        return cName;
    }

    /**
     * Show Geo-subtitle of the contact
     */
    private void showGeoSubtitle() {
        // A country code above -1 means one was found; only then is a location text looked up and,
        // if non-empty, shown in the first subtitle with no value, so no bullet is added.
        if (PhoneUtils.getCountryCode(phone) > -1) {
            CountryCodePhoneMatcher util = CountryCodePhoneMatcher.getInstance();
            String locathisonDescription =
                    util.numberToGeoDescription(
                            phone,
                            String.valueOf(PhoneUtils.getCountryCode(phone)));
            if (!TextUtils.isEmpty(locathisonDescription)) {
                setSubtitle(mSubtitle1, locathisonDescription, "");
            }
        }
        // The second subtitle is hidden whether or not a location was found.
        UiUtil.hideView(mSubtitle2);
    }

    void rebindViews(View rootView) {
        // Replaces the stored Unbinder, so a later unbindViews clears the bindings made to this
        // new root.
        unbinder = ButterKnife.bind(this, rootView);
    }

    Activity getActivity() {
        return activity;
    }

    /**
     * Called only from updateBasicInfo, for a resolved contact that is not a cached one, with the
     * shared image loader.
     */
    abstract void decorateUsing(ProfileContact contact, ImageLoader imageLoader);

    String getPhone() {
        return phone;
    }

    /**
     * Show the cached contact's name or company and its picture, if any
     *
     * @param contact profile Contact to be showing
     */
    void showContact(ProfileContact contact) {
        // The contact is stored even when the panel ends up hidden.
        this.contact = contact;
        // The panel appears only for a cached contact resolved from Contactive with at least one
        // raw contact, a name or company, and a bound name view; any other case hides the whole
        // layout.
        if (contact != null
                && contact.isResolvedFromContactive()
                && contact.getRawContacts() != null
                && contact.getRawContacts().size() > 0
                && contact.isCachedContact()
                && mProfileName != null
                && (contact.doesNameExist() || contact.doesCompanyExist())) {
            // The first name's full name wins over the first work entry's company.
            if (contact.doesNameExist()) {
                mProfileName.setText(contact.getNames().get(0).getFullName());
            } else if (contact.doesCompanyExist()) {
                mProfileName.setText(contact.getWorks().get(0).getCompany());
            }

            if (contact.doesAvatarExist()) {
                // The picture loads only when no loader exists or the view has no drawable yet, so
                // a repeat call does not reload an avatar already shown; the name just set is
                // passed as the avatar's fallback text.
                if (imageLoader == null
                        || mProfilePicture.getDrawable() == null) {
                    imageLoader = new ImageLoader(activity);
                    imageLoader.loadImageViewAvatar(mProfilePicture,
                            contact.getPictures().get(0).getLargeUrl(),
                            mProfileName.getText().toString(),
                            "",
                            R.drawable.no_avatar,
                            false);
                }
                UiUtil.showView(mProfilePicture);
            } else {
                UiUtil.hideView(mProfilePicture);
            }

            // The suggestion panel replaces the call-aware avatar instead of showing beside it.
            UiUtil.hideView(mCallAwareContactAvatar);
            UiUtil.showView(mCallMightBeLayout);
        } else {
            UiUtil.hideView(mCallMightBeLayout);
        }
    }

    public int getCallId() {
        return callId;
    }

    public ProfileContact getProfileContact() {
        return contact;
    }

    /**
     * Show the type (i.e. Work) of the contact's phone matching the call number
     * Usually this will be mSubtitle1
     *
     * @param subtitle the view the phone type is shown in
     */
    void showPhoneType(FuzeTextView subtitle) {
        // Requires a non-null contact. Every phone that PhoneNumberUtils.compare matches with the
        // call number writes the subtitle, so when several match, the last one's type is what
        // stays shown.
        for (Phone p : contact.getPhones()) {
            if (PhoneNumberUtils.compare(p.getOriginal(), phone)) {
                setSubtitle(
                        subtitle,
                        StringUtils.wordToProperCase(p.getType().name()),
                        phone);
            }
        }
    }

    void setSubtitle(FuzeTextView view, String label, String value) {
        // With an empty value only the label shows; otherwise label and value are joined by a
        // bullet, e.g. "Mobile" and "123" give "Mobile • 123". The view is shown either way.
        view.setText(TextUtils.isEmpty(value)
                ? new SpannableString(label)
                : new SpannableString(label + " \u2022 " + value));
        UiUtil.showView(view);
    }

    /**
     * Set the basic information on the page,
     * which is like contact title and subtitles
     */
    public void setBasicInfo() {
        // The title from ProfileContactUtil is shown first; for numbers that are not private,
        // getDisplayName then replaces it.
        name = ProfileContactUtil.getContactTitle(activity, callId);
        mContactTitle.setText(name);
        UiUtil.showView(mContactTitle);

        if (PhoneUtils.isPrivateNumber(phone)) {
            // A private number hides the info button and both subtitles and keeps the first title.
            UiUtil.hideView(mInfoButton, mSubtitle2, mSubtitle1);
        } else {
            name = getDisplayName();
            showGeoSubtitle();
            mContactTitle.setText(name);
        }

        UiUtil.hideView(mSubtitle2);
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfileContact(ProfileContact profileContact) {
        this.contact = profileContact;
    }

    public void unbindViews() {
        unbinder.unbind();
    }

    /**
     * Update the information on the page,
     * which is the information and the correct contact title.
     * Show the contact if  exist,
     * show the basic info is no contact be existed.
     */
    public void updateBasicInfo() {
        // The contact counts as matched only when it was resolved from Contactive and has at least
        // one raw contact.
        if (contact != null
                && contact.isResolvedFromContactive()
                && contact.getRawContacts() != null
                && !contact.getRawContacts().isEmpty()) {
            CallData call = SipFacade.getActiveCallData(callId);
            if (call != null) {
                // The contact's origins are written onto the call as one comma-delimited string.
                call.setInsightOrigin(contact.getCommaDelimitedOrigins());
            }
            // The info button is shown first; showSalesforceIcon then changes its image only when
            // the contact has opportunities.
            UiUtil.showView(mInfoButton);
            showSalesforceIcon();

            if (contact.isCachedContact()) {
                /** Local cached contact */
                if (null != call) {
                    // A cached contact marks the call "public", shows the suggestion panel, and
                    // keeps the caller-name title with the location subtitle.
                    call.setInsightType("public");
                }
                showContact(contact);
                mContactTitle.setText(getDisplayName());
                showGeoSubtitle();
            } else {
                /** Resolved contact */
                if (null != call) {
                    // A resolved contact marks the call "contact". The title is the SIP call's
                    // prefix, or an empty string for other call types, followed by the first full
                    // name.
                    call.setInsightType("contact");
                }
                if (contact.doesNameExist()) {
                    name = (call instanceof BaseSipCallData
                            ? ((BaseSipCallData) call).getPrefix()
                            : "")
                            + contact.getNames().get(0).getFullName();
                    mContactTitle.setText(name);
                }
                // The queue name shows only when the call has a non-empty queue key and the layout
                // has the view for it.
                if (call != null && call.getCallQueueKey() != null && !call.getCallQueueKey().isEmpty()) {
                    if (mQueueName != null) {
                        UiUtil.showView(mQueueName);
                        mQueueName.setText(call.getCallQueueKey());
                    }
                }
                decorateUsing(contact, imageLoader);
            }
        } else {
            /** No contact matched, show default avatar  */
            imageLoader.loadImageViewAvatar(mContactAvatar,
                    null,
                    null,
                    null,
                    R.drawable.avatar_default_icon,
                    false);

            UiUtil.hideView(mCallAwareContactAvatar);
            UiUtil.showView(mSubtitle1, mContactAvatar);

            // The title is set only when a contact object exists; the phone type subtitle is added
            // only when a name is already known.
            if (contact != null && mContactTitle != null) {
                if (TextUtils.isEmpty(name)) {
                    mContactTitle.setText(phone);
                } else {
                    mContactTitle.setText(name);

                    showPhoneType(mSubtitle1);
                }
            }
        }
    }

    /**
     * Information type for profile view
     */
    public enum ProfileType {
        incoming,
        active
    }
}
