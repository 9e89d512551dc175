package com.valrivio.fuzeapp.ui.main.dialpad;

import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.DeskPhone;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.ui.calls.views.CallActivity;
import com.valrivio.fuzeapp.ui.calls.views.base.ActiveCallFragment;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;

import host.SignedInAppLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A number typed on the dialpad is called over SIP: the call screen shows it connected, and it is hung up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class DialpadSipCallTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void typedNumberIsCalledOverSip() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        main.findViewById(R.id.navigation_dialer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BoardViewPager boards = main.getCoordinatorFragment().getMainBoard();
        Fragment dialpad = boards.getFragmentAt(boards.getCurrentItem());
        assertTrue(String.valueOf(dialpad), dialpad instanceof MainDialpadFragment);
        View keys = dialpad.getView().findViewById(R.id.dialpad_table);
        TextView digits = dialpad.getView().findViewById(R.id.digits_container).findViewById(R.id.phone_number);

        keys.findViewById(R.id.zero).performLongClick();
        for (int key : new int[] {R.id.four, R.id.four, R.id.two, R.id.zero, R.id.seven, R.id.nine, R.id.four,
                R.id.six, R.id.zero, R.id.zero, R.id.one, R.id.eight}) {
            keys.findViewById(key).performClick();
        }
        assertEquals("+442079460018", PhoneNumberUtils.stripSeparators(digits.getText().toString()));
        dialpad.getView().findViewById(R.id.btn_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        CallActivity screen = (CallActivity) launch(nextStarted(CallActivity.class));
        await(() -> !SipFacade.getListOfActiveCallData().isEmpty() && SipFacade.getListOfActiveCallData().get(0).isConnected());
        CallData call = SipFacade.getListOfActiveCallData().get(0);
        assertEquals("+442079460018", PhoneNumberUtils.stripSeparators(call.getNumber()));
        Fragment active = screen.getSupportFragmentManager().findFragmentByTag(String.valueOf(call.getId()));
        assertTrue(String.valueOf(active), active instanceof ActiveCallFragment);

        // At the phone system the call runs from Alice's line to the number she typed.
        DeskPhone phone = DeskPhone.of("alice", "alice-secret");
        assertEquals(1, phone.calls().size());
        assertEquals("+442079460018", phone.calls().get(0).get("dialedDestination").getAsString());

        active.getView().findViewById(R.id.btn_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SipFacade.getListOfActiveCallData().isEmpty());
        await(() -> {
            try {
                return phone.calls().isEmpty();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });

        // Call pressed with nothing typed places no call: the dialpad offers the last number again.
        dialpad.getView().findViewById(R.id.btn_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+442079460018", PhoneNumberUtils.stripSeparators(digits.getText().toString()));
        assertTrue(SipFacade.getListOfActiveCallData().isEmpty());
    }

    private static Intent nextStarted(Class<?> activity) {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (activity.getName().equals(RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(next, 0).activityInfo.name)) {
                return next;
            }
        }
        throw new AssertionError(activity.getSimpleName() + " was not started");
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
