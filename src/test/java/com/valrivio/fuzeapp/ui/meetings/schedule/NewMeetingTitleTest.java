package com.valrivio.fuzeapp.ui.meetings.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.valrivio.fuzeapp.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import host.ScreenWords;
import host.Views;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewMeetingTitleTest {

    @Test
    public void nextNeedsANonBlankMeetingName() {
        // The default start is the next quarter hour, which may be seconds away: the clock stands
        // still (at 9:00, so the start is 9:15), so the start cannot pass while the test types.
        DateTimeUtils.setCurrentMillisFixed(new DateTime().withTime(9, 0, 0, 0).getMillis());
        // The wizard's first page, as ScheduleMeetingPresenter shows it.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, NewMeetingFragment.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        EditText name = activity.findViewById(R.id.meeting_name_edittext);
        View next = activity.findViewById(R.id.next);
        // Its toolbar's close button takes a finger and reads CLOSE whole; each field stands a finger tall.
        assertEquals(List.of(), ScreenWords.check(activity));

        name.setText("Weekly sync");
        assertTrue(next.isEnabled());
        name.setText("");
        assertFalse(next.isEnabled());
        name.setText("   ");
        assertFalse(next.isEnabled());

        // An end picked a few minutes before the 9:15 start, in its hour, ends the next day: far
        // past eight hours, so Next stays off.
        name.setText("Weekly sync");
        ScreenWords.names("reads 3.45:1 on #007A56", "TpnTheme (styles.xml) gives the time picker's header its colorAccent"
                + " green6, under the framework's white digits");
        pickTime(activity, R.id.meeting_end_time_edittext, 9, 5);
        assertFalse(next.isEnabled());
        // From 22:00 to 6:00 the next day is eight hours, the limit; to 7:00 is one past it.
        pickTime(activity, R.id.meeting_start_time_edittext, 22, 0);
        pickTime(activity, R.id.meeting_end_time_edittext, 6, 0);
        assertTrue(next.isEnabled());
        pickTime(activity, R.id.meeting_end_time_edittext, 7, 0);
        assertFalse(next.isEnabled());
    }

    /**
     * Opens the field's time picker, turns it to the time and confirms. A field without the focus
     * takes it on the first tap, and opens its picker on the second.
     */
    private static void pickTime(AppCompatActivity activity, int field, int hour, int minute) {
        Views.tap(activity.findViewById(field));
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            Views.tap(activity.findViewById(field));
        }
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        Views.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
