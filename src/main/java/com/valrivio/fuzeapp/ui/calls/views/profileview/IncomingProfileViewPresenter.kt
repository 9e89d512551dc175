/*
 * Presenter for the incoming-call profile view, adding the caller-hint, incoming label, ripple and
 * answer/ignore labels to the parent's views. It binds these with ButterKnife during construction
 * and releases them in unbindViews after the parent's own unbinding. decorateDark recolors text
 * and ripple for one screen style, while decorateLight only sets the ripple. decorateUsing fills
 * the avatar and first subtitle from a ProfileContact, choosing position over group and showing
 * the phone number for institutions.
 */
package com.valrivio.fuzeapp.ui.calls.views.profileview

import android.app.Activity
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.calls.widget.CallRipple
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.image.ImageLoader

class IncomingProfileViewPresenter(activity: Activity, view: View) : ProfileViewPresenter(activity, view) {

    @BindView(R.id.caller_might_be_text)
    @JvmField
    var callerMightBeText: FuzeTextView? = null

    @BindView(R.id.incoming_call_text)
    @JvmField
    var incomingCallText: FuzeTextView? = null

    @BindView(R.id.ripple_wave)
    @JvmField
    var rippleBackground: CallRipple? = null

    @BindView(R.id.answer_text)
    @JvmField
    var answerText: FuzeTextView? = null

    @BindView(R.id.ignore_text)
    @JvmField
    var ignoreText: FuzeTextView? = null

    /**
     * Assigned once in init and needed by unbindViews to release this class's bindings.
     */
    val unbinder : Unbinder

    /**
     * This block must stay below the field declarations: Kotlin runs the "= null" initializers in
     * source order, so moving it above them would wipe out the bound views.
     */
    init {
        this.unbinder = ButterKnife.bind(this, view)
    }

    fun decorateDark() {
        callerMightBeText?.setTextColor(ResourceUtils.getColor(getActivity(), R.color.grey3))
        rippleBackground?.rippleColor = ResourceUtils.getColor(getActivity(), R.color.black)
        // Both alphas are set here and again in decorateLight with the same values, so either
        // style leaves the ripple identical.
        rippleBackground?.alpha1 = 0.05f
        rippleBackground?.alpha2 = 0.03f

        incomingCallText?.setTextColor(ResourceUtils.getColor(getActivity(), R.color.black))

        mContactTitle?.setTextColor(ResourceUtils.getColor(getActivity(), R.color.black))
        mSubtitle1?.setTextColor(ResourceUtils.getColor(getActivity(), R.color.black))
        mSubtitle2?.setTextColor(ResourceUtils.getColor(getActivity(), R.color.black))
        mProfileName?.setTextColor(ResourceUtils.getColor(getActivity(), R.color.grey3))

        ignoreText?.setTextColor(ResourceUtils.getColor(getActivity(), R.color.grey2))
        answerText?.setTextColor(ResourceUtils.getColor(getActivity(), R.color.grey2))
    }

    fun decorateLight() {
        // Only the ripple is set; text colors keep whatever the layout or an earlier decorateDark
        // call gave them.
        rippleBackground?.rippleColor = ResourceUtils.getColor(getActivity(), R.color.black)
        rippleBackground?.alpha1 = 0.05f
        rippleBackground?.alpha2 = 0.03f
    }

    override fun decorateUsing(profileContact: ProfileContact, imageLoader: ImageLoader) {
        if (profileContact.doesAvatarExist()) {
            // Unlike the branch below, this indexes names[0] without checking, so a contact with
            // an avatar must have at least one name.
            imageLoader.loadImageViewAvatar(mContactAvatar,
                    profileContact.pictures[0].largeUrl, profileContact.names[0].fullName,
                    "", R.drawable.avatar_default_icon_active, false)
            UiUtil.showView(mContactAvatar)
        } else {
            imageLoader.loadImageViewAvatar(mContactAvatar, "",
                    if (profileContact.names.isNotEmpty()) profileContact.names[0].fullName else null,
                    "", R.drawable.avatar_default_icon_active, false)
            UiUtil.showView(mContactAvatar)
        }
        if (!profileContact.isInstitution) {
            // Only the first subtitle is set here; the second is never touched, unlike the
            // active-call presenter. Company plus position shows "position + company" even when a
            // group also exists.
            if (profileContact.doesCompanyExist() && profileContact.doesPositionExist()) {
                setSubtitle(mSubtitle1, profileContact.works[0].position, profileContact.works[0].company)
            } else if (profileContact.doesCompanyExist() && profileContact.doesGroupExist()) {
                setSubtitle(mSubtitle1, StringUtils.capitalize(profileContact.rawContacts[0].groups[0].name), profileContact.works[0].company)
            } else {
                showPhoneType(mSubtitle1)
            }
        } else {
            setSubtitle(mSubtitle1, getPhone(), "")
        }
    }


    /**
     * The parent releases its bindings first, then this class releases the ones made in init.
     */
    override fun unbindViews() {
        super.unbindViews()
        unbinder.unbind()
    }
}
