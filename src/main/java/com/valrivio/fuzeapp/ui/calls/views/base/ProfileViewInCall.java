/*
 * Abstract LinearLayout base for profile views shown during a call. Subclasses must bind a
 * ProfileContact for a call id and expose the TextView that shows call duration. The other hooks
 * default to no-ops, null or false. The listener passed at construction supplies profile lookups
 * by call id, the fragment manager, and opening of the in-call profile drawer.
 */
package com.valrivio.fuzeapp.ui.calls.views.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.valrivio.fuzeapp.ui.calls.widget.CallRipple;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;

public abstract class ProfileViewInCall extends LinearLayout {

    private ProfileViewInCallListener listener;

    public interface ProfileViewInCallListener extends ProfileContactProvider {
        FragmentManager getSupportFragmentManager();

        void openInCallProfileDrawer();
    }

    public ProfileViewInCall(final Context context, ProfileViewInCallListener listener) {
        super(context);
        this.listener = listener;
    }

    protected final ProfileViewInCallListener getListener() {
        return listener;
    }

    public abstract void bindFromProfileContact(int callId, ProfileContact profileContact);

    public abstract TextView getCallDurationTextView();

    public void setProfileInfo(Bundle bundle, View container) {
    }

    public void update(final Bundle bundle) {
    }

    /**
     * Default is null, so callers must cope with views that have no ripple.
     */
    public CallRipple getRipple() {
        return null;
    }

    public boolean handleBackPressed() {
        return false;
    }

    public void destroy() {
    }
}
