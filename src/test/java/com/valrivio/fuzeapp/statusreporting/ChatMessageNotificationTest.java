/*
 * Feeds three messages of one group conversation to FireMessagesNotification.showForeground, runs
 * the main looper forward, and reads the result from the shadow of the system NotificationManager.
 * It checks that there is a single notification on the chat channel, titled with the conversation
 * name, whose text carries the unread count, the author and the newest line. It then puts the
 * conversation in the map of FuzeManager's conversations manager, moves its read time past every
 * message, and calls update, which must remove the notification. The read time decides what
 * counts: 800 splits the messages at 500, 1000 and 2000 into one old and two unread.
 */
package com.valrivio.fuzeapp.statusreporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Kind;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.chat.message.MessageKind;

import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A chat message that arrives while the app is in use is shown as a notification on the chat channel. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageNotificationTest {

    @Test
    public void incomingGroupMessageIsNotified() {
        Conversation conversation = new Conversation();
        conversation.setId("conv-1");
        conversation.setKind(Kind.GROUP);
        conversation.setName("Team");
        // Read at 800: the message at 500 is older and drops out, while those at 1000 and 2000 are
        // newer and give the count of two.
        conversation.setReadAt(800L);
        FuzeConversation fuzeConversation = new FuzeConversation(conversation);

        // Posted before the conversation was last read: left out.
        FireMessagesNotification.showForeground(fuzeConversation, message("m0", "Old news", 500));
        FireMessagesNotification.showForeground(fuzeConversation, message("m1", "Hello there", 1000));
        FireMessagesNotification.showForeground(fuzeConversation, message("m2", "Lunch?", 2000));
        // The shadow is queried only after the main looper's clock has run two seconds, so work
        // queued or delayed on it has run by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        // The notification is looked up by the fixed id 5695, which the test expects the chat
        // notification to carry.
        Notification notification = shadowOf(manager).getNotification(5695);
        assertEquals("fuze_notif", notification.getChannelId());
        assertEquals("Team", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Two unread messages of one conversation: the count and the newest line.
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text, text.startsWith("(2) ") && text.endsWith("Lunch?") && text.contains("Ann"));

        // Read elsewhere: the refresh the app runs then (update, no message) removes the notification.
        FuzeManager.getInstance().getFuzeConversationsManager().mConversations.put("conv-1".hashCode(), fuzeConversation);
        // 3000 is later than the newest message at 2000, so no message is unread any more.
        conversation.setReadAt(3000L);
        FireMessagesNotification.update();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(manager).getNotification(5695));
    }

    /**
     * Every message has the MESSAGE kind and the author Ann, which is why the text must contain
     * "Ann"; postedAt is in milliseconds and is compared with the read time.
     */
    private static Message message(String id, String content, long postedAt) {
        Message message = new Message();
        message.setId(id);
        message.setKind(MessageKind.MESSAGE);
        message.setAuthorId("author-ann");
        message.setAuthorName("Ann");
        message.setContent(content);
        message.setPostedAt(new Date(postedAt));
        return message;
    }
}
