/*
 * Opens the chat inside ProfileActivity on a fake conversation registered with
 * ChatHostApplication, then drives the message input and send button as a user would. Each send is
 * checked against the messages that the fake conversation has recorded.
 */
package com.valrivio.fuzeapp.ui.ngchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.ui.profile.view.ProfileActivity;
import com.valrivio.fuzeapp.util.IntentUtils;

import host.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The send button hands the typed text to the conversation's send path, which shows it as a
 * pending message; blank text is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatHostApplication.class)
public class NGChatSendMessageTest {

    @Test
    public void sendButtonSendsTypedTextButNotBlankText() {
        // "conv-2" must match the conversation id passed in the intent below, so that the screen
        // and this object refer to the same conversation.
        FuzeConversation conversation = ChatHostApplication.registerConversation("conv-2", "hello");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                IntentUtils.buildIntentContactChatView(-1, "Ann", null, null, "conv-2", false)).setup().get();
        // Runs queued main-thread work so the chat fragment's view exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View chat = activity.getProfileChatComposePresenter().getChatFragment().requireView();
        EditText input = chat.findViewById(R.id.messageInputText);

        Views.tap(input);
        // Three spaces: whitespace-only text counts as blank, so the tap must record nothing.
        input.setText("   ");
        Views.tap(chat.findViewById(R.id.sendButton));
        assertTrue(conversation.getFakeMessages().isEmpty());

        input.setText("See you at noon");
        Views.tap(chat.findViewById(R.id.sendButton));
        assertEquals(1, conversation.getFakeMessages().size());
        assertEquals("See you at noon", conversation.getFakeMessages().get(0).getFakeMessage());
        // A successful send also empties the input box.
        assertEquals("", input.getText().toString());
    }
}
