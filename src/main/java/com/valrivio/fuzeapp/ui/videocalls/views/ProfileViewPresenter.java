/*
 * Fills the header of a video call screen: title, subtitle, info-type label and avatar. The
 * constructor binds the four annotated views from contactDetailsView through ButterKnife, so they
 * can be used right after construction. setBasicInfo fills the header from the conversation and
 * treats group and non-group calls differently. updateBasicInfo fills it from the ProfileContact
 * given to setProfileContact and does nothing until a contact with raw contacts is set.
 */
package com.valrivio.fuzeapp.ui.videocalls.views;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.domain.model.chat.message.Meeting;
import com.valrivio.fuzeapp.domain.model.contact.RawContact;
import com.valrivio.fuzeapp.domain.model.contact.content.Group;
import com.valrivio.fuzeapp.domain.model.contact.content.Name;
import com.valrivio.fuzeapp.domain.model.contact.content.Picture;
import com.valrivio.fuzeapp.domain.model.contact.content.work.Work;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;

public class ProfileViewPresenter {
    /**
     * These views are bound by id in the constructor. They stay non-private because the binding
     * class assigns them directly.
     */
    @BindView(R.id.video_call_info_type)
    public FuzeTextView mVideoCallInfoType;

    @BindView(R.id.video_call_user_title)
    public FuzeTextView mContactTitle;

    @BindView(R.id.video_call_subtitle1)
    public FuzeTextView mSubtitle1;

    @BindView(R.id.video_call_avatar)
    public ImageView mContactAvatar;

    private final Activity activity;
    private final ImageLoader imageLoader;
    private ProfileContact profileContact;
    /**
     * May be null, and setBasicInfo then treats the call as non-group.
     */
    private final FuzeConversation conversation;

    public ProfileViewPresenter(Activity activity, View contactDetailsView,
            FuzeConversation conversation) {
        ButterKnife.bind(this, contactDetailsView);
        this.activity = activity;
        this.imageLoader = new ImageLoader(activity);
        this.conversation = conversation;
    }

    /**
     * Joins the two parts with " • " when details are present and bolds only the main part.
     * Example: "Designer" and "Studio" give "Designer • Studio" with the first 8 characters bold.
     * subtitleMain must be non-null. The view is shown because updateBasicInfo hides it in other
     * cases.
     */
    private void setBoldSubtitle(FuzeTextView subtitle1, String subtitleMain,
            String subtitleDetails) {
        SpannableString spannableString;
        if (TextUtils.isEmpty(subtitleDetails)) {
            spannableString = new SpannableString(subtitleMain);
        } else {
            spannableString = new SpannableString(subtitleMain + " • " + subtitleDetails);
        }
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, subtitleMain.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        subtitle1.setText(spannableString);
        UiUtil.showView(subtitle1);
    }

    public ProfileContact getProfileContact() {
        return profileContact;
    }

    /**
     * For a group, the caller sees the participant count; others see joined/total, e.g. "3/5
     * joined". meeting is read only in that case. A non-group call sets only the info
     * type.
     */
    public void setBasicInfo(Meeting meeting, boolean isCaller) {
        if (conversation != null && conversation.isGroup()) {
            mContactTitle.setText(NGChatUtil.getConversationName(conversation.getConversation()));
            if (isCaller) {
                mSubtitle1.setText(conversation.getParticipantsIds().size() + " "
                        + ResourceUtils.getString(R.string.participants_text));
            } else {
                mSubtitle1.setText(meeting.getParticipantJoinedCount()
                        + "/" + conversation.getParticipantsIds().size()
                        + " " + ResourceUtils.getString(R.string.fuzeloc_meetingcardinfo_joined));
            }
            mVideoCallInfoType.setText(R.string.chat_meeting_invite);
            // The group avatar is requested by conversation id alone, with an empty URL and name.
            imageLoader.loadImageViewAvatar(mContactAvatar, "", "", conversation.getId(), true);
        } else {
            // Only the info-type label changes here; title, subtitle and avatar are left for
            // updateBasicInfo.
            mVideoCallInfoType.setText(isCaller
                    ? R.string.fuze_recents_call_status_call_made
                    : R.string.fuze_recents_call_status_incoming_call);
        }
    }

    public void setProfileContact(ProfileContact profileContact) {
        this.profileContact = profileContact;
    }

    /**
     * Returns early when no contact is set or it has no raw contacts. Otherwise it reads the first
     * entry of each names, pictures, works and groups list it uses.
     */
    public void updateBasicInfo() {
        if (profileContact == null) {
            return;
        }

        if (profileContact.getRawContacts() == null
                || profileContact.getRawContacts().size() <= 0) {
            return;
        }

        // The avatar is hidden rather than left showing an earlier image when no picture exists.
        if (profileContact.doesAvatarExist()) {
            imageLoader.loadImageViewAvatar(mContactAvatar,
                    profileContact.getPictures().get(0).getLargeUrl(),
                    profileContact.getNames().get(0).getFullName(), "", R.drawable.no_avatar, false);
            UiUtil.showView(mContactAvatar);
        } else {
            UiUtil.hideView(mContactAvatar);
        }

        mContactTitle.setText(profileContact.getNames().get(0).getFullName());
        // Subtitle priority: position with company, else the first raw contact's first group name
        // (capitalized) with company, else the subtitle is hidden.
        if (profileContact.doesCompanyExist() && profileContact.doesPositionExist()) {
            setBoldSubtitle(mSubtitle1, profileContact.getWorks().get(0).getPosition(),
                    profileContact.getWorks().get(0).getCompany());
        } else if (profileContact.doesCompanyExist() && profileContact.doesGroupExist()) {
            setBoldSubtitle(mSubtitle1,
                    StringUtils.capitalize(profileContact.getRawContacts().get(0).getGroups()
                            .get(0).getName()),
                    profileContact.getWorks().get(0).getCompany());
        } else {
            UiUtil.hideView(mSubtitle1);
        }
    }
}
