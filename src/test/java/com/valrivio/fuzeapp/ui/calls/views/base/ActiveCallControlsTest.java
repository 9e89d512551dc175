package com.valrivio.fuzeapp.ui.calls.views.base;

import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.DeskPhone;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.ui.calls.views.CallActivity;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;

import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;
import host.WizardSignIn;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The active call's controls say what they do: hold and mute are labelled with what a press does and
 * change their word as the phone system holds and mutes the call, the overflow says "More", and the
 * second hang-up row, kept for room accounts, stays hidden for a user's phone. The number called, the labels, the
 * timer and the in-call keypad's digits read on their ground, and the keypad's keys reach the phone system as tones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActiveCallControlsTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void holdAndMuteLabelsFollowTheCall() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        Views.tap(main.findViewById(R.id.navigation_dialer));
        shadowOf(Looper.getMainLooper()).idle();
        BoardViewPager boards = main.getCoordinatorFragment().getMainBoard();
        View dialpad = boards.getFragmentAt(boards.getCurrentItem()).getView();
        for (int key : new int[] {R.id.four, R.id.one, R.id.five, R.id.five, R.id.five, R.id.five, R.id.zero,
                R.id.one, R.id.three, R.id.four}) {
            Views.tap(dialpad.findViewById(R.id.dialpad_table).findViewById(key));
        }
        Views.tap(dialpad.findViewById(R.id.btn_call));
        CallActivity screen = (CallActivity) WizardSignIn.runUntil(main, top -> top instanceof CallActivity);
        await(() -> !SipFacade.getListOfActiveCallData().isEmpty() && SipFacade.getListOfActiveCallData().get(0).isConnected());
        CallData call = SipFacade.getListOfActiveCallData().get(0);
        await(() -> screen.getSupportFragmentManager().findFragmentByTag(String.valueOf(call.getId())) instanceof ActiveCallFragment);
        Fragment active = screen.getSupportFragmentManager().findFragmentByTag(String.valueOf(call.getId()));
        View view = active.getView();

        assertEquals("Hold", label(view, R.id.active_call_hold_btn_label));
        assertEquals("Mic on", label(view, R.id.active_call_mute_btn_label));
        assertEquals("More", label(view, R.id.active_call_overflow_btn_label));
        assertTrue(view.findViewById(R.id.btn_call).isShown());
        assertFalse(view.findViewById(R.id.btn_call_2).isShown());

        Views.tap(view.findViewById(R.id.active_call_hold_btn));
        await(() -> label(view, R.id.active_call_hold_btn_label).equals("Resume"));
        assertTrue(SipFacade.getActiveCallData(call.getId()).isOnHold());
        Views.tap(view.findViewById(R.id.active_call_hold_btn));
        await(() -> label(view, R.id.active_call_hold_btn_label).equals("Hold"));

        Views.tap(view.findViewById(R.id.active_call_mute_btn));
        await(() -> label(view, R.id.active_call_mute_btn_label).equals("Mic off"));
        Views.tap(view.findViewById(R.id.active_call_mute_btn));
        await(() -> label(view, R.id.active_call_mute_btn_label).equals("Mic on"));

        // The number called, the controls' labels and the call's timer read on the call's ground.
        assertTrue(Views.contrast(view.findViewById(R.id.call_user_title)) >= 4.5);
        assertTrue(Views.contrast(view.findViewById(R.id.active_call_hold_btn_label)) >= 4.5);
        assertTrue(Views.contrast(view.findViewById(R.id.call_duration)) >= 4.5);

        // Each control takes a finger and shows its word (KEYPAD, HOLD, MUTE, MORE, VIDEO, SPEAKER).
        assertEquals(List.of(), ScreenWords.check(screen));
        // The keypad's digits read on its ground, and each key goes to the phone system as a tone.
        Views.tap(view.findViewById(R.id.active_call_dialer_btn));
        View keypad = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("call_dialer")).requireView();
        assertTrue(Views.contrast(keypad.findViewById(R.id.one).findViewById(R.id.dial_number_text)) >= 4.5);
        // Its close (CLOSE) and the number field take a finger.
        assertEquals(List.of(), ScreenWords.check(keypad.getRootView()));
        for (int key : new int[] {R.id.one, R.id.two, R.id.pound}) {
            Views.tap(keypad.findViewById(R.id.dialpad).findViewById(key));
        }
        DeskPhone phone = DeskPhone.of("alice", "alice-secret");
        await(() -> "12#".equals(phone.calls().get(0).get("dtmf").getAsString()));
        // The typed digits read on the keypad's ground too.
        TextView typed = keypad.findViewById(R.id.phone_number);
        assertEquals("12#", typed.getText().toString());
        assertTrue(Views.contrast(typed) >= 4.5);
        // Its erase and hang-up show their lettering (ERASE, END), which reads, at a finger's size: erase takes the
        // last digit back, hang-up ends the call.
        View erase = keypad.findViewById(R.id.backspace_btn);
        View hangUp = keypad.findViewById(R.id.btn_call);
        for (View control : new View[] {erase, hangUp}) {
            assertTrue(control.isShown() && Views.takesFinger(control) && ScreenWords.lettered(control));
        }
        Views.tap(erase);
        assertEquals("12", typed.getText().toString());
        Views.tap(hangUp);
        await(() -> SipFacade.getListOfActiveCallData().isEmpty());
    }

    private static String label(View view, int id) {
        TextView label = view.findViewById(id);
        return label.isShown() ? label.getText().toString() : "";
    }
}
