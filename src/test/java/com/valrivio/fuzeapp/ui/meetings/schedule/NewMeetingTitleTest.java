package com.valrivio.fuzeapp.ui.meetings.schedule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.valrivio.fuzeapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewMeetingTitleTest {

    @Test
    public void nextNeedsANonBlankMeetingName() {
        // The wizard's first page, as ScheduleMeetingPresenter shows it.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, NewMeetingFragment.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        EditText name = activity.findViewById(R.id.meeting_name_edittext);
        View next = activity.findViewById(R.id.next);

        name.setText("Weekly sync");
        assertTrue(next.isEnabled());
        name.setText("");
        assertFalse(next.isEnabled());
        name.setText("   ");
        assertFalse(next.isEnabled());
    }
}
