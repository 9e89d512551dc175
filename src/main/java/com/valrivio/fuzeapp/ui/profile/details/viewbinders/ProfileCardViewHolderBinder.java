/*
 * Keeps all card logic of its parent binder, fixes the two boolean constructor arguments and
 * reports RESUME_IN_CALL as the view type it handles.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewbinders;

import android.content.Context;

import com.valrivio.fuzeapp.ui.profile.details.viewholders.ProfileViewHolderTypes;
import com.valrivio.fuzeapp.ui.profile.helper.CardContext;

/**
 * Profile Card holder binder: a ResumeCardBinder created with fixed flag arguments.
 */
final class ProfileCardViewHolderBinder extends ResumeCardBinder {

    ProfileCardViewHolderBinder(Context context, CardContext cardContext) {
        super(context, cardContext, true, false);
    }

    @Override
    public int getSupportedViewType() {
        return ProfileViewHolderTypes.RESUME_IN_CALL;
    }
}
