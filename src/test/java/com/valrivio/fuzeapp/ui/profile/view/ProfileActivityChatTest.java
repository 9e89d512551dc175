/*
 * Registers a conversation holding two messages with the test application, starts ProfileActivity
 * from a chat intent naming that conversation's id, and drains the main looper so the chat screen
 * is built. It then checks three things: the presenter's chat fragment holds that same
 * conversation object, the fragment's chat list adapter carries exactly those two message texts,
 * and ScreenWords.check reports no problems. findChatAdapter finds the adapter by searching the
 * fragment's view tree.
 */
package com.valrivio.fuzeapp.ui.profile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.ui.ngchat.ChatHostApplication;
import com.valrivio.fuzeapp.ui.ngchat.NGChatFragment;
import com.valrivio.fuzeapp.ui.ngchat.NGChatRecyclerAdapter;
import com.valrivio.fuzeapp.util.IntentUtils;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.ScreenWords;
import java.util.List;

/** Opening a conversation's chat shows the conversation's messages in the chat list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatHostApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileActivityChatTest {

    @Test
    public void openingAConversationListsItsMessages() {
        // The id "conv-1" must match the id passed in the intent below, or the fragment would not
        // load this conversation.
        FuzeConversation conversation = ChatHostApplication.registerConversation("conv-1", "hello Ann", "see you at noon");

        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                IntentUtils.buildIntentContactChatView(-1, "Ann", null, null, "conv-1", false)).setup().get();
        // Runs the tasks posted to the main looper during setup, so the fragment's view and
        // adapter exist before they are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        NGChatFragment chat = activity.getProfileChatComposePresenter().getChatFragment();
        // assertSame checks identity, so an equal but separately built conversation would fail.
        assertSame(conversation, chat.getMasterConversation());
        // If no matching adapter is found this is null, and the loop below throws a
        // NullPointerException rather than failing an assertion.
        NGChatRecyclerAdapter adapter = findChatAdapter(chat.getView());
        // A set ignores the order of the rows and merges duplicate texts.
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            shown.add(adapter.getItem(i).getContent());
        }
        assertEquals(Set.of("hello Ann", "see you at noon"), shown);
        // The toolbar's buttons, Ann's picture and the send bar take a finger and show their words.
        assertEquals(List.of(), ScreenWords.check(activity));
    }

    /**
     * Searches depth-first, parent before children, and returns the first RecyclerView whose
     * adapter is an NGChatRecyclerAdapter, or null if the tree has none.
     */
    private static NGChatRecyclerAdapter findChatAdapter(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof NGChatRecyclerAdapter) {
            return (NGChatRecyclerAdapter) ((RecyclerView) view).getAdapter();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NGChatRecyclerAdapter found = findChatAdapter(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
