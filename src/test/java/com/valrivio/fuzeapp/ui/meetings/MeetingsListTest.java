package com.valrivio.fuzeapp.ui.meetings;

import static host.MainLooper.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.FuzeMeetingsManager;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.domain.model.meetings.Meeting;
import com.valrivio.fuzeapp.domain.service.WardenServiceInterface;
import com.valrivio.fuzeapp.domain.type.warden.Mode;
import com.valrivio.fuzeapp.sync.RemoteCitadelDataFetcher;
import com.valrivio.fuzeapp.sync.SyncHelper;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class MeetingsListTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void theMeetingsListShowsTheMeetingsOfTheReply() throws Exception {
        // Signed in as the welcome wizard does it: warden token into the account, the account's
        // options, then the app layer.
        WardenServiceInterface warden = NetworkManager.getInstance().getWardenService();
        long option = warden.getAuthenticationOptions("alice").getData().getWardenOption(Mode.BASIC).getOptionId();
        AccountHelper.getInstance().setAuthToken("alice", warden.getTokenWithoutRedirection("alice", "alice-secret", option).getData());
        SyncHelper.authenticateUserWithWarden(RuntimeEnvironment.getApplication(), true);
        new RemoteCitadelDataFetcher(RuntimeEnvironment.getApplication()).refreshOptions();
        FuzeMeetingsManager meetings = FuzeManager.getInstance().getFuzeMeetingsManager();
        AtomicBoolean created = new AtomicBoolean();
        meetings.createInstantMeeting("Quarterly review", new FuzeMeetingsManager.MeetingCreatingCallback() {
            @Override
            public void onMeetingCreationSucceeded(Meeting meeting) {
                created.set(true);
            }

            @Override
            public void onMeetingCreationFailed() {
            }
        });
        await(created::get);
        FuzeManager.getInstance().signInToApplayer();
        await(meetings::isMeetingsFetched);

        // The signed-in main screen; the user picks the meetings item of the bottom bar.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.bottomnav);
        navigation.findViewById(R.id.navigation_meetings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BoardViewPager boards = main.getCoordinatorFragment().getMainBoard();
        Fragment board = boards.getFragmentAt(boards.getCurrentItem());
        assertTrue(board instanceof MainMeetingsFragment && board.getView().isShown());
        RecyclerView list = board.getView().findViewById(R.id.recyclerview);

        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.title_textview);
                if (title != null && "Quarterly review".equals(title.getText().toString())) {
                    return true;
                }
            }
            return false;
        });
    }

}
