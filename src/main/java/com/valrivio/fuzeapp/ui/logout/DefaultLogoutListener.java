/*
 * Default logout listener. It restarts the app after a successful logout, only logs a failure, and
 * ignores a cancel.
 */
package com.valrivio.fuzeapp.ui.logout;

import android.content.Context;
import android.content.Intent;

import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.welcome.SplashScreenActivity;
import com.valrivio.fuzeapp.util.AppUtils;
import com.valrivio.fuzeapp.util.SdkUtils;

public class DefaultLogoutListener implements LogoutManager.LogoutManagerListener {
    private final Context context;
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String tag = LogUtils.makeLogTag(DefaultLogoutListener.class);

    public DefaultLogoutListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancelClickButton() {

    }

    @Override
    public void onFailLogout() {
        logger.error(tag, "Logout FAIL");
    }

    @Override
    public void onSuccessLogout() {
        // When SdkUtils.hasQ() is true, it signs out through FuzeManager.signOutToApplayer and
        // relaunches the splash screen; otherwise AppUtils.reloadApp does the restart.
        if (SdkUtils.hasQ()) {
            FuzeManager.getInstance().signOutToApplayer();
            Intent intent = new Intent(context, SplashScreenActivity.class);
            // NEW_TASK allows starting from a non-Activity context, and CLEAR_TASK removes the old
            // task's activities, so back cannot return to signed-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } else {
            AppUtils.reloadApp(context);
        }
    }
}
