package com.valrivio.fuzejni;

import com.valrivio.fuzemeeting.applayer.model.ApplicationInformation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the FuzeJni natives of applayer.model.ApplicationInformation (see FuzeJni): the
 * app version is the one AppLayer.initAppInfo handed over; the stand-in has no git branch or
 * commit.
 */
@Implements(value = ApplicationInformation.class, isInAndroidSdk = false)
public class ShadowApplicationInformation {

    @Implementation
    public String getAppVersion() {
        return FuzeJni.get(FuzeJni.APPLICATION, "appVersion", "");
    }

    @Implementation
    public String getGitBranch() {
        return "";
    }

    @Implementation
    public String getGitCommit() {
        return "";
    }
}
