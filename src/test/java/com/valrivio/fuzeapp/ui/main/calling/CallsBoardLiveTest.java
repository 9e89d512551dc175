package com.valrivio.fuzeapp.ui.main.calling;

import static host.MainLooper.await;
import static host.Views.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.DeskPhone;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;
import com.google.gson.JsonObject;

import host.Views;
import host.WizardSignIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Calls that end while Alice's calls history is on screen show in it at once, without leaving it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallsBoardLiveTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void endedCallsShowWhileTheBoardIsShown() throws Exception {
        MainActivity main = WizardSignIn.signIn("alice", "alice-secret");
        await(SipFacade::isSipAccountRegistered);
        Views.tap(main.findViewById(R.id.navigation_calls));
        shadowOf(Looper.getMainLooper()).idle();
        BoardViewPager boards = main.getCoordinatorFragment().getMainBoard();
        Fragment board = boards.getFragmentAt(boards.getCurrentItem());
        RecyclerView history = board.getView().findViewById(R.id.call_history_recycler_view);
        // The app bar's title reads on its purple.
        TextView title = Views.shownText(main.findViewById(R.id.toolbar_middle_container), main.getString(R.string.lkid_feedback_subject_calling));
        assertTrue(Views.contrast(title) >= 4.5);

        // Bob rings her line and gives up; the missed call joins the history she is looking at.
        ringAndGiveUp(DeskPhone.of("bob", "bob-secret"));
        await(() -> texts(history).contains("Missed call from +15550102002"));
    }

    private static void ringAndGiveUp(DeskPhone caller) throws Exception {
        JsonObject call = caller.dial("2001");
        await(() -> !SipFacade.getListOfIncomingCallData().isEmpty());
        caller.act(call.get("id").getAsString(), "end");
        await(() -> SipFacade.getListOfActiveCallData().isEmpty());
    }
}
