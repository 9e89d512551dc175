package com.valrivio.fuzeapp.ui.meetings.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.valrivio.fuzeapp.R;

import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import host.ScreenWords;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewMeetingTitleTest {

    @Test
    public void nextNeedsANonBlankMeetingName() {
        // The default start is the next quarter hour, which may be seconds away: the clock stands
        // still, so the start cannot pass while the test types.
        DateTimeUtils.setCurrentMillisFixed(System.currentTimeMillis());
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
    }
}
