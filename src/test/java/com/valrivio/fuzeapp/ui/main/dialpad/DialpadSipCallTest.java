package com.valrivio.fuzeapp.ui.main.dialpad;

import static host.AppLauncher.nextStarted;
import static host.MainLooper.await;
import static host.Views.find;
import static host.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.DeskPhone;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.ui.calls.views.CallActivity;
import com.valrivio.fuzeapp.ui.calls.views.base.ActiveCallFragment;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.base.activities.SearchableContainerActivity;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;

import host.Frames;
import host.SignedInAppLauncher;
import host.Views;
import host.WizardSignIn;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A number typed on the dialpad is called over SIP: the call screen shows it connected, and it is hung up. A contact
 * found through the search is called from his profile on the number picked, rings at his phone, and is answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class, qualifiers = "w411dp-h891dp")
public class DialpadSipCallTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void typedNumberIsCalledOverSip() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("alice", "alice-secret");
        Views.tap(main.findViewById(R.id.navigation_dialer));
        // The bar fades to the dialpad's dark ground (300 ms) as she looks.
        Frames.run(main, 400);
        BoardViewPager boards = main.getCoordinatorFragment().getMainBoard();
        Fragment dialpad = boards.getFragmentAt(boards.getCurrentItem());
        assertTrue(String.valueOf(dialpad), dialpad instanceof MainDialpadFragment);
        View keys = dialpad.getView().findViewById(R.id.dialpad_table);
        assertEquals("Network: Internet call", ((TextView) dialpad.getView().findViewById(R.id.network_banner)).getText().toString());
        TextView digits = dialpad.getView().findViewById(R.id.digits_container).findViewById(R.id.phone_number);

        // Keys spelling part of a colleague's surname find him, and the letters they spell are the ones marked:
        // 5-3-7 is "ker" in Bob Baker. The keys are erased again.
        for (int key : new int[] {R.id.five, R.id.three, R.id.seven}) {
            Views.tap(keys.findViewById(key));
        }
        // The list follows each key, so the search for 5-3 ("ke") may show him before the one for 5-3-7.
        await(() -> Views.shownText(dialpad.getView(), "Bob Baker") != null
                && "ker".equals(marked(Views.shownText(dialpad.getView(), "Bob Baker").getText())));
        Spanned bobName = (Spanned) Views.shownText(dialpad.getView(), "Bob Baker").getText();
        ForegroundColorSpan[] marked = bobName.getSpans(0, bobName.length(), ForegroundColorSpan.class);
        assertEquals(1, marked.length);
        assertEquals("ker", bobName.subSequence(bobName.getSpanStart(marked[0]), bobName.getSpanEnd(marked[0])).toString());
        for (int i = 0; i < 3; i++) {
            Views.tap(dialpad.getView().findViewById(R.id.digits_container).findViewById(R.id.backspace_btn));
        }

        keys.findViewById(R.id.zero).performLongClick();
        for (int key : new int[] {R.id.four, R.id.four, R.id.two, R.id.zero, R.id.seven, R.id.nine, R.id.four,
                R.id.six, R.id.zero, R.id.zero, R.id.one, R.id.eight}) {
            Views.tap(keys.findViewById(key));
        }
        assertEquals("+442079460018", PhoneNumberUtils.stripSeparators(digits.getText().toString()));
        // A digit too many is erased; Erase and Call show their words and take a finger.
        Views.tap(keys.findViewById(R.id.five));
        View erase = dialpad.getView().findViewById(R.id.digits_container).findViewById(R.id.backspace_btn);
        View callButton = dialpad.getView().findViewById(R.id.btn_call);
        assertTrue(Views.takesFinger(erase) && Views.takesFinger(callButton));
        Views.tap(erase);
        assertEquals("+442079460018", PhoneNumberUtils.stripSeparators(digits.getText().toString()));
        Views.tap(callButton);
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

        // Back from the call screen, her main screen shows the call's banner a finger tall, clear of the app bar
        // (at the top, under the status bar it paints its green); a tap on it brings the call screen back.
        screen.onBackPressed();
        nextStarted(MainActivity.class);
        View banner = main.findViewById(R.id.simple_banner);
        View appBar = main.findViewById(R.id.main_appbarlayout);
        assertTrue(banner.isShown() && Views.top(banner) + banner.getHeight() <= Views.top(appBar) && Views.takesFinger(banner));
        Views.tap(banner);
        assertTrue(nextStarted(CallActivity.class).getBooleanExtra("bringitup", false));

        Views.tap(active.getView().findViewById(R.id.btn_call));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SipFacade.getListOfActiveCallData().isEmpty());
        await(() -> phone.calls().isEmpty());

        // Call pressed with nothing typed places no call: the dialpad offers the last number again.
        Views.tap(dialpad.getView().findViewById(R.id.btn_call));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+442079460018", PhoneNumberUtils.stripSeparators(digits.getText().toString()));
        assertTrue(SipFacade.getListOfActiveCallData().isEmpty());

        // From a contact: she searches her contacts for Bob and calls him from what she finds.
        TextView title = main.findViewById(R.id.toolbar_board_title);
        Views.tap(title);
        Activity search = WizardSignIn.runUntil(main, top -> top instanceof SearchableContainerActivity);
        ((TextView) search.findViewById(R.id.toolbar_search_view)).setText("Bob");
        await(() -> {
            RecyclerView found = search.findViewById(R.id.filtered_recyclerview);
            return found != null && found.getChildCount() > 0;
        });
        RecyclerView people = search.findViewById(R.id.filtered_recyclerview);
        View bobRow = people.getChildAt(0);
        assertTrue(texts(bobRow), texts(bobRow).contains("Bob Baker"));
        Views.tap(bobRow);
        Activity profile = WizardSignIn.runUntil(search, top -> top.getClass().getSimpleName().equals("ProfileActivity"));
        Views.tap(profile.findViewById(R.id.profile_call_icon));
        Dialog numbers = null;
        for (int i = 0; i < 150 && (numbers == null || !numbers.isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            numbers = ShadowDialog.getLatestDialog();
        }
        assertTrue("Bob's numbers are offered", numbers != null && numbers.isShowing());
        // The list offers his direct number and his extension; she picks the extension.
        ListView list = find(numbers.getWindow().getDecorView(), ListView.class);
        int extension = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            String row = texts(list.getChildAt(i));
            if (row.contains("2002") && !row.contains("555")) {
                extension = i;
            }
        }
        assertTrue(texts(list), extension >= 0);
        list.performItemClick(list.getChildAt(extension), extension, list.getItemIdAtPosition(extension));
        shadowOf(Looper.getMainLooper()).idle();

        // Bob's phone rings with Alice's number; he answers and her call screen shows him connected.
        DeskPhone bob = DeskPhone.of("bob", "bob-secret");
        await(() -> bob.calls().size() == 1);
        assertEquals("RINGING", bob.calls().get(0).get("callState").getAsString());
        assertEquals("+15550102001", PhoneNumberUtils.stripSeparators(bob.calls().get(0).get("callerIdNumber").getAsString()));
        bob.act(bob.calls().get(0).get("id").getAsString(), "answer");
        await(() -> !SipFacade.getListOfActiveCallData().isEmpty() && SipFacade.getListOfActiveCallData().get(0).isConnected());
        CallData toBob = SipFacade.getListOfActiveCallData().get(0);
        assertEquals("2002", toBob.getNumber());
        CallActivity second = (CallActivity) launch(nextStarted(CallActivity.class));
        Fragment withBob = second.getSupportFragmentManager().findFragmentByTag(String.valueOf(toBob.getId()));
        Views.tap(withBob.getView().findViewById(R.id.btn_call));
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> SipFacade.getListOfActiveCallData().isEmpty() && bob.calls().isEmpty());
    }

    /** The one marked stretch of a shown name, or null. */
    private static String marked(CharSequence name) {
        ForegroundColorSpan[] spans = name instanceof Spanned ? ((Spanned) name).getSpans(0, name.length(), ForegroundColorSpan.class) : null;
        return spans != null && spans.length == 1
                ? name.subSequence(((Spanned) name).getSpanStart(spans[0]), ((Spanned) name).getSpanEnd(spans[0])).toString() : null;
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
