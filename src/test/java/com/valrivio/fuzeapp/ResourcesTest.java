/*
 * Checks under Robolectric that resource ids the app code uses resolve to the expected strings,
 * plurals, theme colour and drawable, reading each one the way the app reads it.
 */
package com.valrivio.fuzeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import androidx.core.content.ContextCompat;

import com.valrivio.fuzeapp.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void resourcesTheCodeNamesResolve() {
        // The application Robolectric builds carries the app's merged resources, so these ids
        // resolve as they would on a device.
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Cancel", context.getString(R.string.lkid_cancel));
        assertEquals("ABC", context.getString(R.string.keypad_letters_2));

        // As FireMissedCallNotification titles its notification.
        assertEquals("1 missed call", StringUtils.getPlurals(R.plurals.num_missed_calls, 1, 1));
        assertEquals("3 missed calls", StringUtils.getPlurals(R.plurals.num_missed_calls, 3, 3));

        // Wrapping the context in the FuzeProgressDialog style makes colorAccent resolve as that
        // dialog's theme gives it, not as the application theme does.
        Context dialog = new ContextThemeWrapper(context, R.style.FuzeProgressDialog);
        TypedArray values = dialog.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        // getColor falls back to 0 when the style sets no accent, so the check passes only if the
        // style's accent equals purple3.
        assertEquals(ContextCompat.getColor(context, R.color.purple3), values.getColor(0, 0));
        values.recycle();

        // getDrawable returns null for a drawable it cannot load, so the width check also proves
        // that accept_call loads.
        Drawable accept = ContextCompat.getDrawable(context, R.drawable.accept_call);
        assertTrue(accept.getIntrinsicWidth() > 0);
    }
}
