/*
 * Helpers that probe an extended desktop display mode through reflection on system classes and
 * services that may be absent, and that adjust display values for that mode. isDualDeXMode is the
 * central check, used by getDensityForDeX and isDexScreen; a reflective failure counts as the mode
 * being off. getExternalScreenContext returns a context bound to the first display in a desktop
 * category, or else the application context.
 */
package com.valrivio.fuzeapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.display.DisplayManager;
import android.view.Display;

import com.valrivio.fuzeapp.base.FuzeApplication;

import java.lang.reflect.Method;

public class DeXUtils {

    private DeXUtils() {
    }

    /**
     * Returns -1 for -1. Otherwise 60 to under 150 maps to 3, 150 to under 240 to 2, 240 to under
     * 300 to 1, and anything else to 0; for example 200 gives 2.
     */
    public static int calculateAngle(int angl) {
        if (angl != -1) {
            return 300 > angl && angl >= 60 ? angl < 150 ? 3 : angl < 240 ? 2 : 1 : 0;
        } else {
            return -1;
        }
    }

    /**
     * Returns 1 when dual mode is on and the density is exactly 160; otherwise returns the density
     * rounded to three decimals, so 2.6249 becomes 2.625.
     */
    public static float getDensityForDeX(Activity context) {
        float density = context.getResources().getDisplayMetrics().density;
        if (isDualDeXMode() && density == 160) {
            return 1;
        } else {
            return Math.round(density * 1000f)/1000f;
        }
    }

    public static Context getExternalScreenContext() {
        DisplayManager manager = (DisplayManager) FuzeApplication.getApplication().getSystemService(Context.DISPLAY_SERVICE);
        Display[] displays = manager.getDisplays("com.samsung.android.hardware.display.category.DESKTOP");
        if (displays.length > 0) {
            return FuzeApplication.getApplication().createDisplayContext(displays[0]);
        }
        return FuzeApplication.getApplication();
    }

    /**
     * Compares a static constant on Configuration with this configuration's instance field; getInt
     * ignores its object argument for a static field. A missing field, or any other exception,
     * leaves the result false.
     */
    public static boolean isDeXModeEnabled() {
        boolean isDeXMode = false;
        try {
            Configuration config = FuzeApplication.getContext().getResources().getConfiguration();
            Class cConfig = config.getClass();
            if (cConfig.getField("SEM_DESKTOP_MODE_ENABLED").getInt(cConfig) == cConfig.getField("semDesktopModeEnabled").getInt(config))
                isDeXMode = true;
        } catch (Exception ignored) {
        }
        return isDeXMode;
    }

    /**
     * False for a null context; otherwise it needs dual mode and a desk UI mode type in the given
     * context's configuration.
     */
    public static boolean isDexScreen(Context context) {
        return context != null && isDualDeXMode() && (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_DESK;
    }

    /**
     * Reads the desktop mode service's state by reflection. It is true only when the enabled value
     * equals ENABLED and the display type equals DISPLAY_TYPE_DUAL; a missing service, method or
     * field gives false.
     */
    public static boolean isDualDeXMode() {
        Object objDesktopModeManager = FuzeApplication.getContext().getSystemService("desktopmode");
        if (objDesktopModeManager != null) {
            try {
                Class clsDesktopModeManager = objDesktopModeManager.getClass();
                Method mtdGetDesktopModeState = clsDesktopModeManager.getDeclaredMethod("getDesktopModeState", new Class[0]);
                Object objDesktopModeState = mtdGetDesktopModeState.invoke(objDesktopModeManager, new Object[0]);
                Class clsDesktopModeState = objDesktopModeState.getClass();
                Method mtdGetEnabled = clsDesktopModeState.getDeclaredMethod("getEnabled", new Class[0]);
                Boolean isDeXMode = ((Integer) mtdGetEnabled.invoke(objDesktopModeState, new Object[0])).intValue() == clsDesktopModeState.getDeclaredField("ENABLED").getInt(clsDesktopModeState);
                Method mtdGetDisplayType = clsDesktopModeState.getDeclaredMethod("getDisplayType", new Class[0]);
                int curDisplayType = ((Integer) mtdGetDisplayType.invoke(objDesktopModeState, new Object[0])).intValue();

                if (isDeXMode && curDisplayType == clsDesktopModeState.getDeclaredField("DISPLAY_TYPE_DUAL").getInt(clsDesktopModeState)) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

}
