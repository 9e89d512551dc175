package com.valrivio.fuzeapp.ui.profile.view;

import static host.MainLooper.await;
import static host.WizardSignIn.awaitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.DeskPhone;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.ui.base.activities.SearchableContainerActivity;
import com.valrivio.fuzeapp.ui.profile.details.ProfileRecyclerViewAdapter;
import com.valrivio.fuzeapp.ui.widget.banner.RichActiveBanner;

import host.AppLauncher;
import host.BackendUser;
import host.Frames;
import host.ScreenWords;
import host.Views;
import host.WizardSignIn;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A colleague found in search opens on his profile, whose card offers chat (not SMS): its call
 * button rings his line, and its chat button opens a chat whose message reaches him.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileCardCallAndChatTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aColleaguesCardCallsAndChatsWithHim() throws Exception {
        Activity main = WizardSignIn.signIn("alice", "alice-secret");
        await(SipFacade::isSipAccountRegistered);
        Activity profile = openProfileFromSearch(main, "ba", "Bob Baker");
        // He opens on the chat page, whose toolbar calls him: he declines.
        awaitInTime(() -> profile.findViewById(R.id.profile_call_icon).isShown());
        callAndDecline(profile, R.id.profile_call_icon);
        // A swipe brings his profile card.
        ((ViewPager) profile.findViewById(R.id.profile_viewpager)).setCurrentItem(1, false);
        View card = profile.getWindow().getDecorView();
        awaitInTime(() -> Views.shownText(card.findViewById(R.id.chat_button_layout), profile.getString(R.string.lkid_chat)) != null);
        assertEquals(null, Views.shownText(card, profile.getString(R.string.ksms)));
        assertTrue(card.findViewById(R.id.call_button_layout).findViewById(R.id.call_button).isShown());
        // Its toolbar's buttons, its call, chat and video rows and each number's call and SMS take a finger and show their words.
        assertEquals(List.of(), ScreenWords.check(profile));
        // Scrolled to its end, the card shows his e-mail whole, at a finger's size, and its words read.
        RecyclerView details = Views.list(card, ProfileRecyclerViewAdapter.class);
        details.scrollToPosition(details.getAdapter().getItemCount() - 1);
        details.scrollBy(0, details.computeVerticalScrollRange());
        Frames.run(profile, 500);
        TextView email = Views.shownText(details, "bob@valrivio.test");
        assertTrue(email != null && Views.onScreen(email) && Views.takesFinger(email));
        assertEquals(List.of(), ScreenWords.check(profile));
        details.scrollToPosition(0);
        Frames.run(profile, 500);

        // Call from the card: he declines again; three seconds on, his profile shows no call bar.
        callAndDecline(profile, R.id.call_button_layout);
        Frames.run(profile, 3000);
        assertEquals(View.GONE, Views.find(card, RichActiveBanner.class).getVisibility());

        // Chat: the card's chat opens a conversation with him.
        Views.tap(card.findViewById(R.id.chat_button_layout));
        Activity chat = WizardSignIn.runUntil(profile, top -> top != profile && top.findViewById(R.id.messageInputText) != null);
        ((TextView) chat.findViewById(R.id.messageInputText)).setText("Call you back later");
        Views.tap(chat.findViewById(R.id.sendButton));
        BackendUser bobsChat = BackendUser.signIn("bob", "bob-secret");
        awaitInTime(() -> {
            try {
                return bobsChat.send("GET", "chat/conversations", null).toString().contains("Call you back later");
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
    }

    /**
     * Taps call: his numbers are offered, the first rings his line, he declines and no call remains.
     * His card is bound again as the last call's event reaches his conversation: a tap as it is
     * replaced may do nothing, so the call is tapped again where it then stands.
     */
    private static void callAndDecline(Activity profile, int call) throws Exception {
        for (int i = 0; i < 3 && !numbersOffered(); i++) {
            Views.tap(profile.findViewById(call));
            AppLauncher.run(profile, 50, top -> numbersOffered());
        }
        awaitInTime(ProfileCardCallAndChatTest::numbersOffered);
        ListView numbers = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        numbers.performItemClick(numbers.getAdapter().getView(0, null, numbers), 0, 0);
        DeskPhone bob = DeskPhone.of("bob", "bob-secret");
        awaitInTime(() -> !bob.calls().isEmpty());
        bob.act(bob.calls().get(0).get("id").getAsString(), "decline");
        WizardSignIn.runUntil(profile, top -> SipFacade.getListOfActiveCallData().isEmpty() && bob.calls().isEmpty());
    }

    private static boolean numbersOffered() {
        return ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    /** From the main screen's search, the profile of the colleague found by query and shown under name. */
    public static Activity openProfileFromSearch(Activity main, String query, String name) throws Exception {
        Views.tap(main.findViewById(R.id.toolbar_board_title));
        Activity search = WizardSignIn.runUntil(main, top -> top instanceof SearchableContainerActivity);
        ((EditText) search.findViewById(R.id.toolbar_search_view)).setText(query);
        View results = search.getWindow().getDecorView();
        // The list refreshes as remote results come in: a row tapped as it is replaced does nothing.
        Activity shown = search;
        for (int i = 0; i < 3 && !(shown instanceof ProfileActivity); i++) {
            awaitInTime(() -> Views.shownText(results, name) != null);
            Views.tap(results, name);
            shown = AppLauncher.run(search, 30, top -> top instanceof ProfileActivity);
        }
        return WizardSignIn.runUntil(shown, top -> top instanceof ProfileActivity);
    }
}
