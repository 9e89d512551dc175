package com.valrivio.fuzeapp.ui.main.dialpad;

import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.DeskPhone;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.widget.MultipleDidSelectorDialogFragment;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;

import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A user with several lines picks the one to call from on the dialpad; the call goes out from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialpadOutgoingLineTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void callGoesOutFromTheChosenLine() throws Exception {
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("dave", "dave-secret");
        Views.tap(main.findViewById(R.id.navigation_dialer));
        shadowOf(Looper.getMainLooper()).idle();
        BoardViewPager boards = main.getCoordinatorFragment().getMainBoard();
        MainDialpadFragment dialpad = (MainDialpadFragment) boards.getFragmentAt(boards.getCurrentItem());
        TextView banner = dialpad.getView().findViewById(R.id.network_banner);
        assertTrue(banner.getText().toString(), banner.getText().toString().contains("+1 555-010-2003"));
        assertFalse(banner.getText().toString(), banner.getText().toString().contains("null"));
        // The line banner and the number field take a finger (the bars and tabs are checked with the main screen).
        assertEquals(List.of(), ScreenWords.about(main.getWindow().getDecorView(), "network_banner", "phone_number"));
        Views.tap(banner);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment selector = (DialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MultipleDidSelectorDialogFragment).findFirst().get();
        RecyclerView lines = selector.getView().findViewById(R.id.selector_recycler_view);
        // Its "View in Settings" reads on the sheet.
        assertEquals(List.of(), ScreenWords.about(selector.getDialog().getWindow().getDecorView(), main.getString(R.string.fuzeloc_view_in_settings)));
        // Each row fills the sheet, so she scrolls to her second line and picks it.
        assertEquals(3, lines.getAdapter().getItemCount());
        lines.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        RadioButton second = row(lines, "+1 555-010-2013");
        Views.tap(second);
        // The sheet's OK reads on its purple.
        assertTrue(Views.tintContrast(selector.getView().findViewById(R.id.ok_button)) >= 4.5);
        Views.tap(selector.getView().findViewById(R.id.ok_button));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner.getText().toString(), banner.getText().toString().contains("+1 555-010-2013"));

        // Once the chosen line has registered, a typed number goes out from it: the far end sees
        // that line's number.
        await(() -> SipFacade.isSipAccountRegistered());
        ((TextView) dialpad.getView().findViewById(R.id.digits_container).findViewById(R.id.phone_number)).setText("+442079460018");
        Views.tap(dialpad.getView().findViewById(R.id.btn_call));
        DeskPhone dave = DeskPhone.of("dave", "dave-secret");
        await(() -> !dave.calls().isEmpty());
        assertEquals("+15550102013", dave.calls().get(0).get("callerIdNumber").getAsString());
        assertEquals("+442079460018", dave.calls().get(0).get("dialedDestination").getAsString());
    }

    private static RadioButton row(RecyclerView lines, String number) {
        for (int i = 0; i < lines.getChildCount(); i++) {
            RadioButton button = lines.getChildAt(i).findViewById(R.id.radio_button);
            if (button.getText().toString().startsWith(number)) {
                return button;
            }
        }
        throw new AssertionError("No line " + number);
    }
}
