/*
 * A base activity that keeps a ProfileContactViewModel holding one contact's profile and passes
 * its getters and updateParams calls to it. The model is created in onCreate and loaded from the
 * saved state if there is one, or from the launching intent otherwise. onNewIntent reloads it from
 * the new intent, onSaveInstanceState writes its fields into the bundle, and onDestroy tears it
 * down. The listener callbacks do nothing here, so subclasses override the ones they need.
 */
package com.valrivio.fuzeapp.ui.base.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.ui.profile.helper.ProfileContactViewModel;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;

import java.util.List;

public abstract class ProfileAwareActivity extends AudioAwareActivity implements ProfileContactViewModel.Listener {
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(ProfileAwareActivity.class);
    /**
     * It is null until onCreate, so the getters and deleteParams must not be called before then.
     */
    protected ProfileContactViewModel mProfileContactViewModel;

    public void deleteParams(Uri uri) {
        mProfileContactViewModel.deleteParams(uri);
    }

    protected final List<Phone> getContactPhones() {
        return mProfileContactViewModel.getContactPhones();
    }

    public final String getDisplayName() {
        return mProfileContactViewModel.getDisplayName();
    }

    protected final String getIMAccount() {
        return mProfileContactViewModel.getIMAccount();
    }

    protected final String getNgAccount() {
        return mProfileContactViewModel.getNgAccount();
    }

    public ProfileContactViewModel getProfileContactViewModel() {
        return mProfileContactViewModel;
    }

    @Override
    public void onBasicInfoUpdated() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProfileContactViewModel = new ProfileContactViewModel(this);
        mProfileContactViewModel.setListener(this);
        // When the activity is recreated, the saved bundle is used instead of the original intent,
        // so values updated later through onNewIntent or updateParams are kept.
        if (savedInstanceState != null) {
            mProfileContactViewModel.updateParams(savedInstanceState);
        } else {
            mProfileContactViewModel.updateParams(getIntent());
        }
    }

    @Override
    protected void onDestroy() {
        // The model is destroyed before super.onDestroy, so AudioAwareActivity's audio cleanup
        // runs after it.
        mProfileContactViewModel.destroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logger.debug(logTag, "Profile - New intent");
        mProfileContactViewModel.updateParams(intent);
    }

    @Override
    public void onProfileContactLoaded(Pair<Uri, ProfileContact> pair) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This null check is needed because toString would throw when there is no lookup URI; the
        // other values are stored even when they are null.
        if (mProfileContactViewModel.getLookupUri() != null) {
            outState.putString("profile.uri", mProfileContactViewModel.getLookupUri()
                    .toString());
        }
        outState.putString("profile.name", mProfileContactViewModel.getDisplayNameOnly());
        outState.putString("profile.origin", mProfileContactViewModel.getRemoteOriginName());
        outState.putString("profile.XMPPIM", mProfileContactViewModel.getIMAccount());
        outState.putString("profile.firebaseIM", mProfileContactViewModel.getNgAccount());
        outState.putString("profile.phoneNumber",
                mProfileContactViewModel.getPhoneNumber());
        // This runs after the profile.* keys are written, so the model can add its own state to
        // the same bundle.
        mProfileContactViewModel.safeStateToBundle(outState);
    }

    public void updateParams(Uri lookupUri,
                             String displayName,
                             String remoteOriginName,
                             String imAccount,
                             String ngAccount) {
        mProfileContactViewModel.updateParams(lookupUri, displayName, remoteOriginName, imAccount, ngAccount);
    }
}
