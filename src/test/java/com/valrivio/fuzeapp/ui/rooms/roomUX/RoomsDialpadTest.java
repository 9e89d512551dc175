package com.valrivio.fuzeapp.ui.rooms.roomUX;

import static host.Views.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;

import host.Frames;
import host.SignedInAppLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A rooms account (on the tablet a room runs on) with a phone line: its call button slides the
 * dialpad in from the right; a number typed there is cleared when back closes the dialpad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class, qualifiers = "sw600dp-port")
public class RoomsDialpadTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void theCallButtonOpensTheDialpad() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("room", "room-secret");
        View rooms = main.findViewById(R.id.drawer_layout);
        DrawerLayout drawer = (DrawerLayout) rooms;
        View call = rooms.findViewById(R.id.btn_rooms_call);
        assertTrue(call.isShown());
        assertNotNull(shownText(call, main.getString(R.string.lkid_call)));
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));

        call.performClick();
        Frames.awaitDrawn(main, () -> drawer.isDrawerOpen(Gravity.RIGHT));
        // The dialpad takes digits; back closes it and its number is cleared for the next call.
        View dialpad = rooms.findViewById(R.id.dialpad_frag);
        dialpad.findViewById(R.id.two).performClick();
        dialpad.findViewById(R.id.zero).performClick();
        dialpad.findViewById(R.id.zero).performClick();
        dialpad.findViewById(R.id.two).performClick();
        TextView number = dialpad.findViewById(R.id.phone_number);
        assertEquals("2002", number.getText().toString());
        main.onBackPressed();
        Frames.awaitDrawn(main, () -> !drawer.isDrawerVisible(Gravity.RIGHT));
        assertEquals("", number.getText().toString());
        assertTrue(main.findViewById(R.id.btn_rooms_call).isShown());
    }
}
