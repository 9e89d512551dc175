/*
 * Screen that asks the user to confirm logout as soon as it opens. On success it erases the app's
 * own data and reloads the app, and a cancel simply closes it.
 */
package com.valrivio.fuzeapp.ui.logout;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;
import com.valrivio.fuzeapp.util.AppUtils;

public class ManageSpaceActivity extends BaseActivity implements LogoutManager.LogoutManagerListener {
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String tag = LogUtils.makeLogTag("ManageSpaceActivity");

    public static void open(Context context) {
        Intent starter = new Intent(context, ManageSpaceActivity.class);
        // NEW_TASK lets open be called with a non-Activity context.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public void onCancelClickButton() {
        logger.debug(tag, "Logout cancel process ------>");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setHandleOrientation(false);
        super.onCreate(savedInstanceState);
        logger.debug(tag, "Init ManageSpaceActivity ---------->");
        // Passes an empty title and uses this activity as the listener, so the dialog's outcome
        // arrives in the three callbacks of this class.
        LogoutManager.getInstance().logout(this, "", getString(R.string.manage_space_alert_logout), this);
    }

    @Override
    public void onFailLogout() {
        logger.debug(tag, "Logout fail ------>");
    }

    @Override
    public void onSuccessLogout() {
        logger.debug(tag, "Logout success ----->");
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            // clearApplicationUserData erases the app's stored data; the call is skipped if the
            // system service is unavailable.
            activityManager.clearApplicationUserData();
        }
        finish();
        AppUtils.reloadApp(this);
    }

}
