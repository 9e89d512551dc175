/*
 * Checks the dialpad on its own, hosted in a bare activity rather than the signed-in app: a long
 * press on zero and a run of key taps build the number in the digits field, which the fragment
 * also takes as its search query.
 */
package com.valrivio.fuzeapp.ui.main.dialpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrivio.fuzeapp.R;

import host.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialpadKeysTest {

    @Test
    public void pressedKeysBuildTheNumberInTheDigitsFieldAndLongPressOnZeroGivesPlus() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainDialpadFragment fragment = new MainDialpadFragment();
        // commitNow attaches the fragment at once, so requireView below already has its layout.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View dialpad = fragment.requireView().findViewById(R.id.dialpad_table);
        TextView digits = fragment.requireView().findViewById(R.id.digits_container).findViewById(R.id.phone_number);

        assertEquals(activity.getString(R.string.two), ((TextView) dialpad.findViewById(R.id.two).findViewById(R.id.dial_number_text)).getText().toString());
        // The zero key is described by its own digit, for hands-free and spoken selection.
        assertTrue(String.valueOf(dialpad.findViewById(R.id.zero).getContentDescription()).endsWith("|" + activity.getString(R.string.zero)));
        // performLongClick returns true only when a listener takes the press; this one puts the
        // plus first, ahead of any digit.
        assertTrue(dialpad.findViewById(R.id.zero).performLongClick());
        for (int key : new int[] {R.id.four, R.id.four, R.id.two, R.id.zero, R.id.seven, R.id.nine, R.id.star, R.id.pound}) {
            Views.tap(dialpad.findViewById(key));
        }

        // The long press gives "+", then 4, 4, 2, 0, 7, 9, * and # follow in order;
        // stripSeparators drops any formatting so only these characters compare.
        assertEquals("+442079*#", PhoneNumberUtils.stripSeparators(digits.getText().toString()));
        // the fragment's own listener takes the number as its contact search query
        assertEquals("+442079*#", fragment.getQueryString());
    }
}
