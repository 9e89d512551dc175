/*
 * Resolves colors, drawables, dimensions and strings from app resources by id or name. The color,
 * drawable and string lookups prefer the Activity that ActivityLifecycleMonitor reports as current
 * and fall back to the application context when there is none, while the dimension lookups always
 * use the application context.
 */
package com.valrivio.fuzeapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;

public class ResourceUtils {

    /**
     * ContextCompat resolves theme-dependent colors against the chosen context, so the result can
     * follow the current Activity's theme.
     */
    public static int getColor(int resId) {
        return ContextCompat.getColor(ActivityLifecycleMonitor.getInstance().getCurrentActivity() != null ? ActivityLifecycleMonitor.getInstance().getCurrentActivity() : FuzeApplication.getContext(), resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static float getDimension(int resId) {
        return FuzeApplication.getContext().getResources().getDimension(resId);
    }

    /**
     * Rounds the scaled size to whole pixels, so 10dp at density 1.5 gives 15, and the int is then
     * widened to float.
     */
    public static float getDimensionPixelSize(int resId) {
        return FuzeApplication.getContext().getResources().getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(ActivityLifecycleMonitor.getInstance().getCurrentActivity() != null ? ActivityLifecycleMonitor.getInstance().getCurrentActivity() : FuzeApplication.getContext(), resId);
    }

    public static String getString(int resId) {
        Resources resources = null;

        // The monitor instance is null-checked before use, so a missing monitor or a missing
        // current Activity both lead to the application resources.
        if (ActivityLifecycleMonitor.getInstance() != null) {
            Activity activity = ActivityLifecycleMonitor.getInstance().getCurrentActivity();

            if (activity != null) {
                resources = activity.getResources();
            }
        }

        if (resources == null) {
            resources = FuzeApplication.getContext().getResources();
        }

        // An id that does not exist throws Resources.NotFoundException.
        return resources.getString(resId);
    }

    public static int getStringIdentifier(final String identifier) {
        Resources resources = null;

        if (ActivityLifecycleMonitor.getInstance() != null) {
            Activity activity = ActivityLifecycleMonitor.getInstance().getCurrentActivity();

            if (activity != null) {
                resources = activity.getResources();
            }
        }

        if (resources == null) {
            resources = FuzeApplication.getContext().getResources();
        }

        // Looks the name up as a string resource in the app's own package, so "kbusy" gives the id
        // of R.string.kbusy, and an unknown name returns 0.
        return resources.getIdentifier(identifier, "string", FuzeApplication.getContext().getPackageName());
    }
}
