package com.valrivio.fuzeapp.ui.meetings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        // Signed in as the welcome wizard does it: warden token into the account, then the app layer.
        WardenServiceInterface warden = NetworkManager.getInstance().getWardenService();
        long option = warden.getAuthenticationOptions("alice").getData().getWardenOption(Mode.BASIC).getOptionId();
        AccountHelper.getInstance().setAuthToken("alice", warden.getTokenWithoutRedirection("alice", "alice-secret", option).getData());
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

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MainMeetingsFragment.newInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerview);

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

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
