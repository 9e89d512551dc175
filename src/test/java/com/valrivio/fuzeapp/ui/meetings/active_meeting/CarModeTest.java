package com.valrivio.fuzeapp.ui.meetings.active_meeting;

import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.meetings.MeetingSteps;
import com.valrivio.fuzeapp.ui.meetings.MeetingsActivity;

import host.BackendUser;
import host.ScreenWords;
import host.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** In a meeting, car mode is entered from the title's Car mode control and left by its Exit car mode control. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarModeTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void carModeIsEnteredAndLeftByItsControls() throws Exception {
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        String room = MeetingSteps.joinPersonalRoom(bob, "bob");
        MeetingsActivity meeting = MeetingSteps.aliceJoins(room);
        View mic = meeting.findViewById(R.id.btn_mic);
        MeetingSteps.until(meeting, t -> mic.isShown() && mic.isEnabled());

        // Car mode covers the meeting and holds its controls until it is left.
        Views.tap(meeting.getWindow().getDecorView(), meeting.getString(R.string.lkid_car_mode));
        String exit = meeting.getString(R.string.lkid_exit_car_mode);
        MeetingSteps.until(meeting, t -> Views.shownText(t.getWindow().getDecorView(), exit) != null);
        assertTrue(meeting.findViewById(R.id.full_screen_framelayout).isShown());
        MeetingSteps.standsOverMeeting(meeting, R.id.full_screen_framelayout);
        // Its dark words stand on its own opaque, light ground, which hides the meeting under it.
        View car = ((ViewGroup) meeting.findViewById(R.id.full_screen_framelayout)).getChildAt(0);
        int ground = ((ColorDrawable) car.getBackground()).getColor();
        assertTrue(Color.alpha(ground) == 255 && ground != Views.shownText(car, exit).getCurrentTextColor());
        // The big mic shows its state's word below it; the hang-up carries its word beside it and its END, at a finger's size.
        TextView micWord = car.findViewById(R.id.text_audio);
        assertTrue(micWord.isShown() && micWord.length() > 0 && Views.reads(micWord));
        assertTrue(Views.top(car.findViewById(R.id.image_audio)) < Views.top(micWord));
        View hangUp = car.findViewById(R.id.btn_car_mode_hangup);
        TextView leave = Views.shownText(car, meeting.getString(R.string.lkid_exit));
        assertTrue(leave != null && Views.reads(leave) && Views.left(leave) + leave.getWidth() <= Views.left(hangUp));
        assertTrue(Views.takesFinger(hangUp) && ScreenWords.lettered(hangUp));
        Views.tap(meeting.getWindow().getDecorView(), exit);
        MeetingSteps.until(meeting, t -> !t.findViewById(R.id.full_screen_framelayout).isShown() && mic.isEnabled());
        assertTrue(Views.shownText(meeting.getWindow().getDecorView(), exit) == null);

        // In car mode again, its hang-up leaves the meeting.
        Views.tap(meeting.getWindow().getDecorView(), meeting.getString(R.string.lkid_car_mode));
        MeetingSteps.until(meeting, t -> Views.shownText(t.getWindow().getDecorView(), exit) != null);
        Views.tap(meeting.findViewById(R.id.btn_car_mode_hangup));
        MeetingSteps.until(meeting, t -> MeetingSteps.activeMeeting() == null);
    }
}
