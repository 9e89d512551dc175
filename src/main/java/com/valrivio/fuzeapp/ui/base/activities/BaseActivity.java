/*
 * A base activity that sets the app language on the context and the requested screen orientation
 * before the activity is created. Room accounts are fixed to landscape and stop the activity from
 * handling orientation after that, while other accounts are held in portrait on phones and left
 * free on tablets.
 */
package com.valrivio.fuzeapp.ui.base.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.util.LanguageUtils;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.valrivio.fuzeapp.util.UiUtil;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

    private boolean handleOrientation = true;

    @Override
    protected void attachBaseContext(Context base) {
        String locale = LanguageUtils.getLocale().getLanguage();
        // It is true only when the device language is supported and no language is stored in
        // GlobalSettings, or GlobalSettings does not exist.
        boolean isValidLanguage = LanguageUtils.isLanguageSupported(locale) && (GlobalSettings.getInstance()
                == null || GlobalSettings.getInstance().getLanguage() == null);
        // resources are updated only when the locale is unsupported or a language is set in the settings
        super.attachBaseContext(SdkUtils.hasNougat() && !isValidLanguage
                ? LanguageUtils.updateResources(base, LanguageUtils.getLocale().getLanguage())
                : base);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void lockPortraitForPhones() {
        if (handleOrientation) {
            // For example, a phone gets SCREEN_ORIENTATION_PORTRAIT and a tablet gets
            // SCREEN_ORIENTATION_USER.
            setRequestedOrientation(!UiUtil.isTablet(this)
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate runs; for room accounts,
        // handleOrientation is turned off, so later calls to lockPortraitForPhones or unLockSensor
        // do nothing.
        if (UserCapabilities.isRoomAccount()) {
            setHandleOrientation(false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        } else {
            lockPortraitForPhones();
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * @param handleOrientation set activity sensor orientation
     */
    public void setHandleOrientation(boolean handleOrientation) {
        this.handleOrientation = handleOrientation;
    }

    /**
     * It frees orientation to the user's setting, but only while handleOrientation is true.
     */
    public void unLockSensor() {
        if (handleOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }
}
