package com.valrivio.fuzeapp.ui.ngchat;

import static host.WizardSignIn.awaitInTime;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;

import host.BackendUser;
import host.ScreenWords;
import host.Views;
import host.WizardSignIn;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A message another user posts reaches the open conversation: the chat service announces it, and
 * the app layer's realtime channel hands it to the app. A photo he shares shows in its row, and a tap
 * opens it full screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class ChatMessageFromOtherUserTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aMessageBobSendsAppearsInTheOpenConversation() throws Exception {
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        String group = bob.send("POST", "chat/conversations", "{\"invites\":[\"user_1001\"],\"kind\":\"group\",\"name\":\"Standup\"}")
                .getAsJsonObject().get("id").getAsString();
        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"Starting in five\",\"clientMessageId\":\"b1\"}");
        NGChatFragment chat = ChatHistoryTest.openFromInbox(WizardSignIn.signIn("alice", "alice-secret"), "Standup");
        awaitInTime(() -> ChatHistoryTest.contents(chat).size() == 1);

        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"Room 4 today\",\"clientMessageId\":\"b2\"}");
        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"Bring the demo\",\"clientMessageId\":\"b3\"}");

        awaitInTime(() -> ChatHistoryTest.contents(chat).size() == 3);
        assertEquals(List.of("Bring the demo", "Room 4 today", "Starting in five"), ChatHistoryTest.contents(chat));
        // His new messages stand below the unread band, none under another; each reads.
        assertEquals(List.of(), ScreenWords.check(chat.requireActivity()));

        // Bob uploads a photo of a sign to the content service and shares it: its row shows the picture served.
        JsonObject photo = bob.sendForm("POST", "meetings/v1/content", "fname=quay.png&conversationId=" + group).getAsJsonObject();
        bob.put(new URL(photo.get("uploadUrl").getAsString()).getPath().substring(1), sign("QUAY"));
        int id = photo.get("mediaId").getAsInt();
        bob.send("POST", "meetings/v1/content/" + id + "/upload_complete", null);
        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"kind\":\"upload\",\"clientMessageId\":\"b4\","
                + "\"upload\":[{\"id\":\"" + id + "\",\"name\":\"quay.png\",\"ext\":\"png\",\"size\":1}]}");
        RecyclerView list = ChatHistoryTest.adapterView(chat.requireView());
        ImageView[] shown = new ImageView[1];
        awaitInTime(() -> (shown[0] = signShown(list, R.id.imageAttachment)) != null);
        // The sign's word reads in the row, which takes a finger.
        assertEquals(List.of(), ScreenWords.check(chat.requireActivity()));
        Views.tap(shown[0]);
        Intent full = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatPictureViewActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(photo.get("uploadUrl").getAsString(), full.getStringExtra(ChatPictureViewActivity.URL_IMAGE));
    }

    /** A picture of a sign reading word, black on yellow, as a PNG. */
    static byte[] sign(String word) {
        Bitmap picture = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.YELLOW);
        Paint ink = new Paint();
        ink.setTypeface(Typeface.DEFAULT_BOLD);
        ink.setTextSize(40);
        ink.setTextAlign(Paint.Align.CENTER);
        new Canvas(picture).drawText(word, 80, 75, ink);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** The shown image view of that id in the list whose picture is a sign's, loaded whole (not its placeholder or thumbnail), or null. */
    static ImageView signShown(RecyclerView list, int id) {
        Views.layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View image = list.getChildAt(i).findViewById(id);
            if (image != null && image.isShown() && ((ImageView) image).getDrawable() instanceof BitmapDrawable) {
                Bitmap shown = ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
                if (shown.getWidth() >= 160 && shown.getPixel(0, 0) == Color.YELLOW) {
                    return (ImageView) image;
                }
            }
        }
        return null;
    }
}
