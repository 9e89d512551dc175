/*
 * Fills the profile header shown during an active call. The avatar comes from the contact's first
 * picture when one exists; otherwise it is drawn from the first full name over the active
 * placeholder. Institutions show their phone number as the subtitle. Other contacts with a company
 * plus a position or group get that line in the first subtitle and the phone type in the second;
 * the rest get the phone type in the first subtitle and the second hidden.
 */
package com.valrivio.fuzeapp.ui.calls.views.profileview

import android.app.Activity
import android.view.View
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.image.ImageLoader

class ActiveProfileViewPresenter(activity: Activity, view: View) : ProfileViewPresenter(activity, view) {

    override fun decorateUsing(profileContact: ProfileContact, imageLoader: ImageLoader) {
        if (profileContact.doesAvatarExist()) {
            // mCallAwareContactAvatar must already be bound by the parent before this is called.
            imageLoader.loadImageViewAvatar(mCallAwareContactAvatar!!.backImg,
                    profileContact.pictures[0].largeUrl, "",
                    "", R.drawable.contact_info, false)
            UiUtil.showView(mCallAwareContactAvatar)
        } else {

            // With no picture, an empty URL is passed and the first full name, or null when there
            // are no names, serves as the fallback.
            imageLoader.loadImageViewAvatar(mCallAwareContactAvatar!!.backImg, "",
                    if (profileContact.names.isNotEmpty()) profileContact.names[0].fullName else null,
                    "", R.drawable.avatar_default_icon_active, false)

            UiUtil.showView(mCallAwareContactAvatar)
        }
        if (!profileContact.isInstitution) {
            // Position wins over group: a contact with company, position and group shows "position
            // + company", and the group appears only when no position exists.
            if (profileContact.doesCompanyExist() && (profileContact.doesPositionExist() || profileContact.doesGroupExist())) {
                when {
                    profileContact.doesPositionExist() -> {
                        setSubtitle(mSubtitle1, profileContact.works[0].position, profileContact.works[0].company)
                    }
                    profileContact.doesCompanyExist() && profileContact.doesGroupExist() -> {
                        setSubtitle(mSubtitle1, StringUtils.capitalize(profileContact.rawContacts[0].groups[0].name), profileContact.works[0].company)
                    }
                }
                UiUtil.hideView(mSubtitle2)
                showPhoneType(mSubtitle2)
            } else {
                showPhoneType(mSubtitle1)
                UiUtil.hideView(mSubtitle2)
            }
        } else {
            // The phone number is passed with an empty second part.
            setSubtitle(mSubtitle1,getPhone(),"")
            UiUtil.hideView(mSubtitle2)
        }
    }
}
