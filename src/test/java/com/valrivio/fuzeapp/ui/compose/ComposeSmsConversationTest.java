package com.valrivio.fuzeapp.ui.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.widget.MultiTagView;

import host.BackendUser;
import host.ScreenWords;
import host.SignedInAppLauncher;
import host.Views;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A user whose line has SMS texts a phone number from the new-message screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposeSmsConversationTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void smsConversationIsStartedWithATypedNumberAndAMessageSent() throws Exception {
        assertTrue(SignedInAppLauncher.signIn("frank", "frank-secret") instanceof MainActivity);
        // The new-message screen, as the app's "new message" shortcut opens it.
        ComposeActivity compose = Robolectric.buildActivity(ComposeActivity.class,
                new Intent(Intent.ACTION_VIEW, null, RuntimeEnvironment.getApplication(), ComposeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The sort row's Departments and Groups read on the screen's ground; the blank recipients field
        // says what to type, a finger tall.
        assertTrue(compose.findViewById(R.id.contacts_button_sort_departments).isShown());
        assertEquals(List.of(), ScreenWords.check(compose));
        EditText to = ((MultiTagView) compose.findViewById(R.id.tag_view)).getEditText();
        View start = compose.findViewById(R.id.start_button);

        // Too short for a phone number: nothing to start a conversation with.
        to.setText("5550");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(start.isEnabled());
        to.setText("+1 555 010 9999");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isEnabled());
        Views.tap(start);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        View chat = compose.findViewById(R.id.chat_fragment_container);
        // A new conversation has nothing unread: no jump-to-unread band.
        assertFalse(chat.findViewById(R.id.jump_to_new_messages_banner).isShown());
        EditText input = chat.findViewById(R.id.messageInputText);
        input.setText("Running ten minutes late");
        Views.tap(chat.findViewById(R.id.sendButton));

        // Frank's conversations at the chat service: one with the number, holding the message.
        BackendUser frank = BackendUser.signIn("frank", "frank-secret");
        JsonObject sms = null;
        for (int i = 0; i < 300 && sms == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            sms = smsConversation(frank, "phone_+15550109999");
        }
        assertNotNull(sms);
        assertEquals("Running ten minutes late", sms.getAsJsonObject("preview").get("content").getAsString());
    }

    /** Frank's conversation with the given participant that holds a message, or null. */
    private static JsonObject smsConversation(BackendUser user, String participant) throws Exception {
        for (JsonElement e : user.send("GET", "chat/conversations", null).getAsJsonObject().getAsJsonArray("results")) {
            JsonObject c = e.getAsJsonObject();
            if (c.toString().contains("\"" + participant + "\"") && c.get("preview").isJsonObject()) {
                return c;
            }
        }
        return null;
    }
}
