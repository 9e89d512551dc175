package com.valrivio.fuzeapp.ui.ngchat;

import static host.MainLooper.await;
import static host.WizardSignIn.awaitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.profile.view.ProfileActivity;

import host.BackendUser;
import host.ScreenWords;
import host.Views;
import host.WizardSignIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Opening a conversation from the inbox shows its messages: the chat screen syncs the conversation,
 * and the chat service answers with its history through the app layer's realtime channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatHistoryTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void openingAConversationShowsItsMessages() throws Exception {
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        BackendUser aliceElsewhere = BackendUser.signIn("alice", "alice-secret");
        String group = bob.send("POST", "chat/conversations", "{\"invites\":[\"user_1001\"],\"kind\":\"group\",\"name\":\"Launch plan\"}")
                .getAsJsonObject().get("id").getAsString();
        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"Draft is up\",\"clientMessageId\":\"b1\"}");
        aliceElsewhere.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"Reading it now\",\"clientMessageId\":\"a1\"}");
        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"Comments by Friday\",\"clientMessageId\":\"b2\"}");

        NGChatFragment chat = openFromInbox(WizardSignIn.signIn("alice", "alice-secret"), "Launch plan");

        // Newest first, as the chat list lays them out from the bottom.
        awaitInTime(() -> contents(chat).size() == 3);
        assertEquals(List.of("Comments by Friday", "Reading it now", "Draft is up"), contents(chat));
        // Each message's time, beside its sender's name, reads on the conversation's ground.
        RecyclerView list = adapterView(chat.getView());
        int times = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.chatUsername);
            if (name != null && name.isShown() && name.getText() instanceof Spanned) {
                times++;
                assertTrue(name.getText().toString(), Views.spansRead(name));
            }
        }
        assertTrue(times > 0);
        // The send bar's buttons, the input and the messages take a finger; each button shows its word.
        assertEquals(List.of(), faults(chat.requireActivity()));
    }

    /** What ScreenWords.check finds on the chat screen, its toolbar included. */
    static List<String> faults(Activity screen) {
        return ScreenWords.check(screen);
    }

    /** Taps the inbox row with the given title and returns the chat of the screen it opens. */
    static NGChatFragment openFromInbox(MainActivity main, String title) throws Exception {
        RecyclerView inbox = main.getCoordinatorFragment().getMainBoard().getFragmentAt(0).getView().findViewById(R.id.recyclerview);
        View[] row = new View[1];
        await(() -> {
            for (int i = 0; i < inbox.getChildCount(); i++) {
                TextView shown = inbox.getChildAt(i).findViewById(R.id.title_textview);
                if (shown != null && title.equals(shown.getText().toString())) {
                    row[0] = inbox.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        Views.tap(row[0].findViewById(R.id.inbox_item_container));
        ProfileActivity screen = (ProfileActivity) WizardSignIn.runUntil(main, top -> top instanceof ProfileActivity);
        return screen.getProfileChatComposePresenter().getChatFragment();
    }

    /** The texts of the chat list, in its order. */
    static List<String> contents(NGChatFragment chat) {
        List<String> shown = new ArrayList<>();
        NGChatRecyclerAdapter adapter = adapter(chat.getView());
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            shown.add(adapter.getItem(i).getContent());
        }
        return shown;
    }

    static NGChatRecyclerAdapter adapter(View view) {
        RecyclerView list = adapterView(view);
        return list == null ? null : (NGChatRecyclerAdapter) list.getAdapter();
    }

    /** The chat list within view. */
    static RecyclerView adapterView(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof NGChatRecyclerAdapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = adapterView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
