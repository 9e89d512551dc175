package com.valrivio.fuzeapp.ui.rooms.roomUX;

import static host.MainLooper.await;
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
import com.valrivio.fuzeapp.call.DeskPhone;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.ui.main.MainActivity;

import host.Frames;
import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * A rooms account (on the tablet a room runs on) with a phone line: its call button slides the
 * dialpad in from the right; a number typed there is cleared when back closes the dialpad, and one
 * typed again is called from the dialpad's call button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class, qualifiers = "sw600dp-port")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // The room's main screen: Menu, compose, the meeting id field and the call button take a finger and show their words.
        assertEquals(List.of(), ScreenWords.check(main));

        Views.tap(call, main.getString(R.string.lkid_call));
        Frames.awaitDrawn(main, () -> drawer.isDrawerOpen(Gravity.RIGHT));
        // The dialpad takes digits; back closes it and its number is cleared for the next call.
        View dialpad = rooms.findViewById(R.id.dialpad_frag);
        Views.tap(dialpad.findViewById(R.id.two));
        Views.tap(dialpad.findViewById(R.id.zero));
        Views.tap(dialpad.findViewById(R.id.zero));
        Views.tap(dialpad.findViewById(R.id.two));
        TextView number = dialpad.findViewById(R.id.phone_number);
        assertEquals("2002", number.getText().toString());
        main.onBackPressed();
        Frames.awaitDrawn(main, () -> !drawer.isDrawerVisible(Gravity.RIGHT));
        assertEquals("", number.getText().toString());
        assertTrue(main.findViewById(R.id.btn_rooms_call).isShown());

        // Opened again (a frame later, once the drawer's scrim has faded), the dialpad calls the
        // number typed on its keys from its call button.
        int[] frames = {0};
        Frames.awaitDrawn(main, () -> frames[0]++ > 0);
        await(SipFacade::isSipAccountRegistered);
        Views.tap(call, main.getString(R.string.lkid_call));
        Frames.awaitDrawn(main, () -> drawer.isDrawerOpen(Gravity.RIGHT));
        for (int key : new int[] {R.id.two, R.id.zero, R.id.zero, R.id.two}) {
            Views.tap(dialpad.findViewById(key));
        }
        Views.tap(dialpad.findViewById(R.id.btn_call));
        DeskPhone room = DeskPhone.of("room", "room-secret");
        await(() -> !room.calls().isEmpty());
        assertEquals("2002", room.calls().get(0).get("dialedDestination").getAsString());
    }
}
