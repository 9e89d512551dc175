package com.valrivio.fuzeapp.ui.ngchat;

import static host.WizardSignIn.awaitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.chat.message.Reaction;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;

import host.AppLauncher;
import host.BackendUser;
import host.Frames;
import host.ScreenWords;
import host.Views;
import host.WizardSignIn;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user's own messages, once the chat service's copy is back through the realtime channel, offer
 * edit and delete; any message offers a reaction. Each change goes to the chat service, which
 * announces it back, and the open conversation shows it. Another user's message offers neither edit nor delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatEditDeleteReactTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void theUserEditsAndDeletesTheirMessageAndReacts() throws Exception {
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        String group = bob.send("POST", "chat/conversations", "{\"invites\":[\"user_1001\"],\"kind\":\"group\",\"name\":\"Weekend\"}")
                .getAsJsonObject().get("id").getAsString();
        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"Anyone up for a hike?\",\"clientMessageId\":\"b1\"}");
        NGChatFragment chat = ChatHistoryTest.openFromInbox(WizardSignIn.signIn("alice", "alice-secret"), "Weekend");
        awaitInTime(() -> ChatHistoryTest.contents(chat).size() == 1);

        // Two messages sent, shown first as pending, then as the chat service's copies.
        View screen = chat.requireView();
        EditText input = screen.findViewById(R.id.messageInputText);
        input.setText("I'm in");
        View send = screen.findViewById(R.id.sendButton);
        // Send shows its word on a placeholder a finger takes.
        assertTrue(Views.takesFinger(send));
        Views.tap(send);
        input.setText("Bring snacks");
        Views.tap(screen.findViewById(R.id.sendButton));
        awaitInTime(() -> serverCopies(chat) == 3);

        pick(chat, "I'm in", R.string.chat_menu_edit);
        assertEquals("I'm in", input.getText().toString());
        input.setText("I'm in, from 9am");
        Views.tap(screen.findViewById(R.id.sendButton));
        awaitInTime(() -> ChatHistoryTest.contents(chat).contains("I'm in, from 9am"));

        pick(chat, "Bring snacks", R.string.lkid_delete);
        awaitInTime(() -> !ChatHistoryTest.contents(chat).contains("Bring snacks"));
        assertEquals(List.of("I'm in, from 9am", "Anyone up for a hike?"), ChatHistoryTest.contents(chat));

        // Bob's message is not the user's to edit or delete.
        assertNull(option(chat, "Anyone up for a hike?", R.string.chat_menu_edit));
        assertNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(R.string.lkid_delete)));
        ShadowDialog.getLatestDialog().dismiss();

        // A reaction from the picker, on bob's message.
        pick(chat, "Anyone up for a hike?", R.string.chat_menu_react);
        FragmentManager fragments = chat.requireActivity().getSupportFragmentManager();
        awaitInTime(() -> fragments.findFragmentByTag("ReactionPickerFragment") != null
                && fragments.findFragmentByTag("ReactionPickerFragment").getView() != null);
        RecyclerView emojis = fragments.findFragmentByTag("ReactionPickerFragment").requireView().findViewById(R.id.reactions_recyclerview);
        awaitInTime(() -> emojis.getAdapter() != null && emojis.getChildCount() > 1);
        // The picker stands on its own ground, its search field above the emoji; no word lies on
        // another or reads faintly, the emoji included; a search that finds none says so.
        View sheet = ((DialogFragment) fragments.findFragmentByTag("ReactionPickerFragment")).getDialog().getWindow().getDecorView();
        EditText search = sheet.findViewById(R.id.search_edit_text);
        assertTrue(Views.top(search) + search.getHeight() <= Views.top(emojis));
        assertEquals(List.of(), ScreenWords.check(sheet));
        search.setText("zzqq");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Views.shownText(sheet, chat.getString(R.string.lkid_no_matches_found)));
        search.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        String emoji = ((TextView) emojis.getChildAt(1)).getText().toString();
        // Each emoji cell takes a finger.
        assertTrue(Views.takesFinger(emojis.getChildAt(1)));
        Views.tap(emojis.getChildAt(1));

        awaitInTime(() -> reactionsOn(chat, "Anyone up for a hike?").equals(List.of(emoji + " user_1001")));
        // The screen shows her reaction before the back end has it: the back end's copy is awaited.
        JsonObject[] hike = {null};
        awaitInTime(() -> {
            try {
                for (JsonElement m : bob.send("GET", "chat/conversations/" + group + "/messages", null).getAsJsonObject().getAsJsonArray("results")) {
                    if ("Anyone up for a hike?".equals(m.getAsJsonObject().get("content").getAsString())) {
                        hike[0] = m.getAsJsonObject();
                    }
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return hike[0] != null && hike[0].getAsJsonArray("reactions").size() > 0;
        });
        assertEquals(emoji, hike[0].getAsJsonArray("reactions").get(0).getAsJsonObject().get("reaction").getAsString());
        assertEquals(List.of("I'm in, from 9am", "Anyone up for a hike?"), ChatHistoryTest.contents(chat));
        bob.send("POST", "chat/conversations/" + group + "/messages/" + hike[0].get("id").getAsString() + "/reaction", "{\"reaction\":\":tada:\"}");
        awaitInTime(() -> reactionsOn(chat, "Anyone up for a hike?").size() == 2);

        // Her reaction held down opens the list of who reacted, on a ground of its own.
        RecyclerView list = (RecyclerView) ChatHistoryTest.adapterView(chat.requireView());
        ViewGroup[] strip = {null};
        awaitInTime(() -> (strip[0] = Views.childOf(list, Views.shownText(list, "Anyone up for a hike?")).findViewById(R.id.reaction_row)).getChildCount() > 0);
        // Each reaction's chip and the chip that adds one take a finger and show their words.
        assertEquals(List.of(), ScreenWords.check(chat.requireActivity()));
        longPress(strip[0].getChildAt(0));
        awaitInTime(() -> fragments.findFragmentByTag("ReactedListFragment") != null
                && ((DialogFragment) fragments.findFragmentByTag("ReactedListFragment")).getDialog() != null);
        Dialog reacted = ((DialogFragment) fragments.findFragmentByTag("ReactedListFragment")).requireDialog();
        awaitInTime(() -> ((ViewGroup) reacted.findViewById(R.id.pager)).getChildCount() > 0);
        assertEquals(List.of(), ScreenWords.check(reacted.getWindow().getDecorView()));
        // A tab for each reaction, above the pages, takes a finger; a touch on the second shows bob, who gave it.
        ViewGroup tabs = (ViewGroup) Views.shown(reacted.getWindow().getDecorView(), R.id.reacted_recyclerview);
        assertTrue(tabs.getChildCount() == 2 && Views.takesFinger(tabs.getChildAt(0)) && Views.takesFinger(tabs.getChildAt(1)));
        Views.tap(tabs.getChildAt(1));
        View sheetWindow = reacted.getWindow().getDecorView();
        awaitInTime(() -> Frames.draw(sheetWindow) != null && Views.onScreen(Views.shownText(sheetWindow, "Bob Baker")));

        // The app's process ends in the background and the user comes back: the list of who reacted
        // comes back, a tab for each reaction; so does the reaction picker.
        ActivityController<? extends Activity> back = restoredInNewProcess(chat.requireActivity());
        awaitInTime(() -> shownIn(back, "ReactedListFragment", R.id.reacted_recyclerview) == 2);
        back.pause().stop().destroy();
        AppLauncher.home(chat.requireActivity(), false);
        reacted.dismiss();
        pick(chat, "Anyone up for a hike?", R.string.chat_menu_react);
        awaitInTime(() -> fragments.findFragmentByTag("ReactionPickerFragment") != null);
        ActivityController<? extends Activity> backToPicker = restoredInNewProcess(chat.requireActivity());
        awaitInTime(() -> shownIn(backToPicker, "ReactionPickerFragment", R.id.reactions_recyclerview) > 1);
        backToPicker.pause().stop().destroy();
    }

    /**
     * What Android does when the app's process is ended in the background and the user comes back:
     * the activity, stopped with Home, saves its state, and a new one is made from that state alone.
     */
    private static ActivityController<? extends Activity> restoredInNewProcess(Activity activity) {
        AppLauncher.home(activity, true);
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state);
        return Robolectric.buildActivity(activity.getClass(), activity.getIntent()).setup(state);
    }

    /** How many rows the list of the sheet with the given tag shows in the activity; 0 while it has none. */
    private static int shownIn(ActivityController<? extends Activity> activity, String sheet, int list) {
        Fragment shown = ((FragmentActivity) activity.get()).getSupportFragmentManager().findFragmentByTag(sheet);
        return shown == null || shown.getView() == null ? 0 : ((ViewGroup) shown.requireView().findViewById(list)).getChildCount();
    }

    /** Holds a finger on view's centre past the long-press time, then lifts it. */
    private static void longPress(View view) {
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int serverCopies(NGChatFragment chat) {
        NGChatRecyclerAdapter adapter = ChatHistoryTest.adapter(chat.requireView());
        int copies = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (!adapter.getItem(i).isFake()) {
                copies++;
            }
        }
        return copies;
    }

    /** "emoji entity" for each user's reaction to the message with the given text. */
    private static List<String> reactionsOn(NGChatFragment chat, String text) {
        List<String> shown = new ArrayList<>();
        NGChatRecyclerAdapter adapter = ChatHistoryTest.adapter(chat.requireView());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            NGChatItem item = adapter.getItem(i);
            if (text.equals(item.getContent()) && ((Message) item.getMessage()).getReactions() != null) {
                for (Reaction reaction : ((Message) item.getMessage()).getReactions()) {
                    reaction.getEntityIds().forEach(entity -> shown.add(reaction.getReaction() + " " + entity.getEntityId()));
                }
            }
        }
        return shown;
    }

    /** Long-presses the message with the given text and picks an option of the menu it opens. */
    private static void pick(NGChatFragment chat, String text, int option) throws Exception {
        View choice = option(chat, text, option);
        assertNotNull(chat.getString(option), choice);
        while (!choice.hasOnClickListeners()) {
            choice = (View) choice.getParent();
        }
        Views.tap(choice);
    }

    /** Long-presses the message with the given text: the option of the menu it opens, or null. */
    private static View option(NGChatFragment chat, String text, int option) throws Exception {
        RecyclerView list = (RecyclerView) ChatHistoryTest.adapterView(chat.requireView());
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(ChatHistoryTest.adapter(list).getItem(list.getChildAdapterPosition(list.getChildAt(i))).getContent())) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull("the row of " + text, row);
        Dialog before = ShadowDialog.getLatestDialog();
        row.performLongClick();
        awaitInTime(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(option));
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
