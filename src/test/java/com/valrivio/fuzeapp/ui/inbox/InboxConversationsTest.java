package com.valrivio.fuzeapp.ui.inbox;

import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * After sign-in the app layer's realtime channel connects and the chat service loads the user's
 * conversations through it: the inbox lists each one the user takes part in, with its unread count;
 * its top row opens at a touch, and its hide action asks to confirm the hiding.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InboxConversationsTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void theInboxListsTheUsersConversationsWithTheirUnreadCounts() throws Exception {
        // Bob's client: a direct conversation with alice ending in a voice message, a group with her, his notes.
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        String direct = bob.send("POST", "chat/conversations", "{\"invites\":[\"user_1001\"]}").getAsJsonObject().get("id").getAsString();
        bob.send("POST", "chat/conversations/" + direct + "/messages", "{\"content\":\"Lunch at noon?\",\"clientMessageId\":\"b1\"}");
        bob.send("POST", "chat/conversations/" + direct + "/messages", "{\"content\":\"The usual place\",\"clientMessageId\":\"b2\"}");
        bob.send("POST", "chat/conversations/" + direct + "/messages", "{\"kind\":\"upload\",\"clientMessageId\":\"b5\",\"upload\":"
                + "[{\"id\":\"1\",\"name\":\"fuzeaudiomessage_1.mp4\",\"ext\":\"mp4\",\"size\":24,\"duration\":6}]}");
        String group = bob.send("POST", "chat/conversations", "{\"invites\":[\"user_1001\"],\"kind\":\"group\",\"name\":\"Launch plan\"}")
                .getAsJsonObject().get("id").getAsString();
        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"Draft is up\",\"clientMessageId\":\"b3\"}");
        String notes = bob.send("POST", "chat/conversations", "{\"invites\":[],\"kind\":\"group\",\"name\":\"Bob's notes\"}")
                .getAsJsonObject().get("id").getAsString();
        bob.send("POST", "chat/conversations/" + notes + "/messages", "{\"content\":\"Buy milk\",\"clientMessageId\":\"b4\"}");

        MainActivity main = WizardSignIn.signIn("alice", "alice-secret");
        RecyclerView list = main.getCoordinatorFragment().getMainBoard().getFragmentAt(0).getView().findViewById(R.id.recyclerview);

        // Newest first: the group (one unread), then the direct conversation (three unread; his voice message last).
        await(() -> rows(list).size() == 2);
        assertEquals(List.of("Launch plan | Bob Baker: Draft is up | 1", "Bob Baker | Bob Baker: \uD83C\uDF99\uFE0F 00:06 | 3"), rows(list));
        // Each row's count (the group's new messages, his one-to-one) reads on its badge's plain ground.
        for (int i = 0; i < 2; i++) {
            assertTrue(Views.groundContrast(list.getChildAt(i).findViewById(R.id.badge_circle)) >= 4.5);
        }
        // Each tab's icon has a shape of its own, so the tabs tell apart once tinted.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomnav)).getChildAt(0);
        List<Bitmap> shapes = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View icon = tabs.getChildAt(i).findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view);
            Bitmap drawn = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
            icon.draw(new Canvas(drawn));
            Bitmap shape = drawn.extractAlpha();
            assertTrue(shapes.stream().noneMatch(shape::sameAs));
            shapes.add(shape);
        }
        // The Recents tab's badge counts them on the tab's icon, on its own ground.
        View tab = main.findViewById(R.id.navigation_recent);
        TextView badge = tab.findViewById(R.id.notifications_badge);
        await(() -> badge.isShown() && badge.getText().toString().equals("2"));
        Rect icon = new Rect();
        Rect on = new Rect();
        tab.findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view).getGlobalVisibleRect(icon);
        assertTrue(badge.getGlobalVisibleRect(on) && Rect.intersects(on, icon) && !on.contains(icon));
        assertTrue(ColorUtils.calculateContrast(badge.getCurrentTextColor(),
                ((GradientDrawable) badge.getBackground()).getColor().getDefaultColor()) >= 4.5);
        // A tab with no count shows no badge.
        TextView calls = main.findViewById(R.id.navigation_calls).findViewById(R.id.notifications_badge);
        assertTrue(!calls.isShown() || calls.length() > 0);

        // The top row takes a touch at its centre, below the tabs: the group's conversation opens.
        Views.tap(list.getChildAt(0).findViewById(R.id.inbox_item_container));
        WizardSignIn.runUntil(main, top -> top instanceof ProfileActivity).finish();
        // Swiped open, the row shows its hide action, which warns before hiding; the warning is confirmed.
        SwipeLayout top = (SwipeLayout) list.getChildAt(0);
        top.open();
        Views.tap(top.findViewById(R.id.hide));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertNotNull(Views.shownText(warning.getWindow().getDecorView(), main.getString(R.string.lkid_hide_conversation_alert)));
        Views.tap(warning.getWindow().getDecorView(), main.getString(R.string.lkid_confirm));
        assertFalse(warning.isShowing());

        // The Favorites and Recent tabs each take a finger, and a touch selects the one meant.
        View favorites = main.findViewById(R.id.button_favorite);
        View recent = main.findViewById(R.id.button_recent);
        float dp = main.getResources().getDisplayMetrics().density;
        assertTrue(favorites.getHeight() >= 48 * dp && recent.getHeight() >= 48 * dp);
        Views.tap(favorites);
        assertTrue(favorites.isSelected() && !recent.isSelected());
        Views.tap(recent);
        assertTrue(recent.isSelected() && !favorites.isSelected());
        // Bob's row, favourited by its swipe control, shows under Favorites with a lettered video button apart from its call button.
        SwipeLayout bobs = (SwipeLayout) list.getChildAt(1);
        bobs.open();
        Views.tap(bobs.findViewById(R.id.favorite));
        Views.tap(favorites);
        WizardSignIn.awaitInTime(() -> Views.shown(list, R.id.video_icon) != null);
        ImageView video = (ImageView) Views.shown(list, R.id.video_icon);
        ImageView call = (ImageView) Views.shown(list, R.id.row_icon);
        assertTrue(Views.takesFinger(video) && ScreenWords.lettered(video));
        // Its call button too, and each control of the screen.
        assertEquals(List.of(), ScreenWords.check(main));
        assertNotEquals(call.getDrawable().getConstantState(), video.getDrawable().getConstantState());
    }

    /** Each row's title, last message and unread badge. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.title_textview);
            TextView last = row.findViewById(R.id.subtitle_textview);
            TextView badge = row.findViewById(R.id.badge_circle);
            if (title != null) {
                rows.add(title.getText() + " | " + last.getText() + " | " + (badge.getVisibility() == View.VISIBLE ? badge.getText() : "-"));
            }
        }
        return rows;
    }
}
