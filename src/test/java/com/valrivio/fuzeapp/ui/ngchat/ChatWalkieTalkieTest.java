package com.valrivio.fuzeapp.ui.ngchat;

import static host.WizardSignIn.awaitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.walkietalkie.WalkieTalkieInteractor;

import host.BackendUser;
import host.Frames;
import host.ScreenWords;
import host.Views;
import host.WizardSignIn;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A user with walkie-talkie turns it on in a conversation from the chat screen's menu, then holds
 * the talk panel's button and lets go: the message reaches the other side. The art under the button's
 * icon and under the trash icon carries no lettering. The conversation ends above the panel: its newest
 * message and its input show with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatWalkieTalkieTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void walkieTalkieIsTurnedOnForAConversation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        String direct = bob.send("POST", "chat/conversations", "{\"invites\":[\"user_1006\"]}")
                .getAsJsonObject().get("id").getAsString();
        bob.send("POST", "chat/conversations/" + direct + "/messages", "{\"content\":\"Radio check\",\"clientMessageId\":\"b1\"}");

        NGChatFragment chat = ChatHistoryTest.openFromInbox(WizardSignIn.signIn("frank", "frank-secret"), "Bob Baker");
        Views.tap(chat.requireActivity().findViewById(R.id.profile_overflow_button));
        // The sheet is built again, open, as the conversation syncs: a finger waits until the same rows have shown for a second.
        String turnOn = app.getString(R.string.ptt_turn_on_wt_mode);
        RecyclerView[] rows = {null};
        WizardSignIn.awaitSteadily(() -> rows[0] == (rows[0] = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView))
                && Views.shownText(rows[0], turnOn) != null);
        // A finger waits for the sheet to settle, its rows on its own ground.
        Frames.awaitDrawn(chat.requireActivity(), () -> Views.shownText(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), turnOn) != null
                && ScreenWords.about(ShadowDialog.getLatestDialog().getWindow().getDecorView(), turnOn).isEmpty());
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        View item = Views.childOf(items, Views.shownText(items, turnOn));
        Views.tap(item);

        // The chat service takes frank into the conversation's walkie-talkie; the app keeps it as
        // the walkie-talkie conversation and starts the service that listens for it.
        awaitInTime(() -> direct.equals(WalkieTalkieInteractor.Companion.getWalkieTalkieConversationLiveData().getValue()));
        boolean listening = false;
        for (Intent service; !listening && (service = shadowOf(app).getNextStartedService()) != null; ) {
            listening = WalkieTalkieForegroundService.class.getName().equals(service.getComponent().getClassName());
        }
        assertTrue(listening);
        JsonObject seenByBob = bob.send("GET", "chat/conversations/" + direct, null).getAsJsonObject();
        assertTrue(seenByBob.toString(), seenByBob.getAsJsonArray("attachments").toString().contains("\"entityId\":\"user_1006\""));

        // The talk panel shows; frank holds its button through the window, speaks and lets go.
        View talk = chat.requireActivity().findViewById(R.id.walkie_talkie_layout_container).findViewById(R.id.record_button);
        shadowOf(Looper.getMainLooper()).idle();
        // The conversation ends above the panel: bob's newest message and the input show with it.
        View panel = chat.requireActivity().findViewById(R.id.walkie_talkie_layout_container);
        awaitInTime(() -> above(Views.shownText(chat.getView(), "Radio check"), panel)
                && above(chat.getView().findViewById(R.id.messageInputText), panel));
        // Its buttons (show all, speaker, talk, off) take a finger and show their words.
        assertEquals(List.of(), ChatHistoryTest.faults(chat.requireActivity()));
        View window = talk.getRootView();
        int[] at = new int[2];
        talk.getLocationInWindow(at);
        float x = at[0] + talk.getWidth() / 2f;
        float y = at[1] + talk.getHeight() / 2f;
        assertTrue(talk.isShown() && talk.getHeight() > 0 && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View trash = chat.requireActivity().findViewById(R.id.walkie_talkie_layout_container).findViewById(R.id.trash_button);
        assertTrue(trash.isShown() && plain(trash.getBackground()) && plain(talk.getBackground()));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, x, y, 0));
        awaitInTime(() -> ChatVoiceMessageAndLinkTest.messagesOf(bob, direct).matches("(?s).*\"upload\".*\\.mp4.*"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(plain(talk.getBackground()));
    }

    /** Whether view is shown whole (no parent clips it) in its window, above the shown panel's top. */
    private static boolean above(View view, View panel) {
        Rect seen = new Rect();
        return view != null && view.isShown() && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight()
                && panel.getHeight() > 0 && seen.bottom <= Views.top(panel);
    }

    /** Whether the art, drawn without its tint at its own size, is one colour where it is opaque (no lettering). */
    private static boolean plain(Drawable background) {
        Drawable art = background.getConstantState().newDrawable().mutate();
        art.setTintList(null);
        Bitmap drawn = Bitmap.createBitmap(art.getIntrinsicWidth(), art.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        art.setBounds(0, 0, drawn.getWidth(), drawn.getHeight());
        art.draw(new Canvas(drawn));
        Integer colour = null;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                int at = drawn.getPixel(x, y);
                if (Color.alpha(at) == 255 && colour != null && at != colour) {
                    return false;
                }
                colour = Color.alpha(at) == 255 ? Integer.valueOf(at) : colour;
            }
        }
        return colour != null;
    }
}
