package com.valrivio.fuzeapp.ui.ngchat;

import static host.MainLooper.await;
import static host.WizardSignIn.awaitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.compose.AddMembersFragment;
import com.valrivio.fuzeapp.ui.contacts.ContactsFilteredRecyclerAdapter;
import com.valrivio.fuzeapp.ui.profile.details.ProfileRecyclerViewAdapter;
import com.valrivio.fuzeapp.ui.profile.view.ProfileActivity;

import host.BackendUser;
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
 * A group renamed by another member shows his line with both names; she renames it from its details
 * (where its name stands clear of its avatar), and her line shows. From a group's details:
 * "Add member" finds a colleague, who is offered to be added (not invited as a guest) and is added
 * at the chat service; a member's row swiped open removes that member at the chat service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatGroupMembersTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aColleagueIsOfferedAndAMemberRemoved() throws Exception {
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        String group = bob.send("POST", "chat/conversations", "{\"invites\":[\"user_1001\",\"user_1005\"],\"kind\":\"group\",\"name\":\"Offsite\"}")
                .getAsJsonObject().get("id").getAsString();
        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"Venue booked\",\"clientMessageId\":\"b1\"}");
        ProfileActivity screen = (ProfileActivity) ChatHistoryTest.openFromInbox(WizardSignIn.signIn("alice", "alice-secret"), "Offsite")
                .requireActivity();
        // Bob renames the group: her open chat shows his line with the old and the new name.
        bob.send("POST", "chat/conversations/" + group + "/rename", "{\"name\":\"Offsite Lisbon\"}");
        awaitInTime(() -> Views.texts(screen.getWindow().getDecorView()).contains("renamed the group from \"Offsite\" to \"Offsite Lisbon\""));

        // She renames it from the group's details: her chat shows her line with both names.
        Views.tap(screen.findViewById(R.id.title_container));
        await(() -> Views.list(screen.getWindow().getDecorView(), ProfileRecyclerViewAdapter.class) != null);
        RecyclerView details = Views.list(screen.getWindow().getDecorView(), ProfileRecyclerViewAdapter.class);
        // The group's name stands clear of its avatar.
        View avatar = details.findViewById(R.id.avatar);
        assertTrue(Views.left(details.findViewById(R.id.name_input)) >= Views.left(avatar) + avatar.getWidth());
        Views.tap(details.findViewById(R.id.name_input));
        View rename = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText name = rename.findViewById(R.id.name_input);
        // A name pasted with two line breaks after it is kept on one line.
        name.setText("Offsite Porto\n\n");
        assertEquals("Offsite Porto", name.getText().toString());
        // The rename dialog stands on its own ground: its count, the name and Save read on it.
        assertEquals(List.of(), ScreenWords.check(rename));
        Views.tap(rename, screen.getString(R.string.lkid_save));
        awaitInTime(() -> ChatVoiceMessageAndLinkTest.conversationOf(bob, group).contains("\"name\":\"Offsite Porto\""));
        awaitInTime(() -> Views.texts(screen.getWindow().getDecorView()).contains("renamed the group from \"Offsite Lisbon\" to \"Offsite Porto\""));

        // The group's details, scrolled down to its members card.
        await(() -> members(screen) != null);
        RecyclerView members = members(screen);
        Views.tap(Views.childOf(members, Views.shownText(members, screen.getString(R.string.lkid_add_member))).findViewById(R.id.row));
        Activity add = WizardSignIn.runUntil(screen, top -> top instanceof AddMembersFragment.AddMembersActivity);
        // The sort buttons above the list take her touches, and so does the first row's picture.
        Views.tap(add.findViewById(R.id.contacts_button_sort_departments));
        assertTrue(add.findViewById(R.id.contacts_button_sort_departments).isSelected());
        Views.tap(add.findViewById(R.id.contacts_button_sort_all));
        assertTrue(add.findViewById(R.id.contacts_button_sort_all).isSelected());
        ((EditText) add.findViewById(R.id.toolbar_search_view)).setText("da");
        RecyclerView[] found = new RecyclerView[1];
        await(() -> (found[0] = Views.list(add.getWindow().getDecorView(), ContactsFilteredRecyclerAdapter.class)) != null
                && found[0].getAdapter().getItemCount() == 1);
        Views.tap(Views.childOf(found[0], Views.shownText(found[0], "Dave Dunn")).findViewById(R.id.profile_picture));
        // Dave is a colleague: the screen hands him back and the group offers to add him; he is added.
        WizardSignIn.runUntil(add, top -> ShadowDialog.getLatestDialog() != null
                && Views.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.lkid_add_member)) != null);
        assertTrue(Views.takesFinger(ShadowDialog.getLatestDialog().findViewById(R.id.add_to_group)));
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.add_to_group), screen.getString(R.string.mentions_add_to_this_group));
        awaitInTime(() -> ChatVoiceMessageAndLinkTest.conversationOf(bob, group).contains("user_1003"));

        await(() -> members(screen) != null);
        // Each row, "Add member" and hers included, hides its Remove under its own ground until it is swiped.
        RecyclerView card = members(screen);
        assertTrue(Views.shownText(card, screen.getString(R.string.lkid_add_member)) != null && Views.shownText(card, "Alice Archer (You)") != null);
        for (int i = 0; i < card.getChildCount(); i++) {
            View row = card.getChildAt(i).findViewById(R.id.row);
            View kick = card.getChildAt(i).findViewById(R.id.kick);
            assertEquals(PixelFormat.OPAQUE, row.getBackground().getOpacity());
            assertTrue(Views.left(row) + row.getWidth() >= Views.left(kick) + kick.getWidth()
                    && Views.top(row) <= Views.top(kick) && Views.top(row) + row.getHeight() >= Views.top(kick) + kick.getHeight());
        }
        SwipeLayout erin = (SwipeLayout) Views.childOf(card, Views.shownText(card, "Erin Ellis"));
        erin.open();
        shadowOf(Looper.getMainLooper()).idle();
        // Swiped open, her row bares its Remove, which a finger takes.
        assertTrue(Views.left(erin.findViewById(R.id.row)) + erin.findViewById(R.id.row).getWidth() <= Views.left(erin.findViewById(R.id.kick)));
        Views.tap(erin.findViewById(R.id.kick));
        Views.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.lkid_remove));
        awaitInTime(() -> !ChatVoiceMessageAndLinkTest.conversationOf(bob, group).contains("user_1005"));
    }

    /** The group's members card, which the user reaches by scrolling less than a screen, once it lists erin; or null. */
    private static RecyclerView members(Activity screen) {
        RecyclerView details = Views.list(screen.getWindow().getDecorView(), ProfileRecyclerViewAdapter.class);
        if (details != null) {
            details.scrollBy(0, details.getHeight() - 1 - details.computeVerticalScrollOffset());
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView card = screen.findViewById(R.id.participants_list);
        return card != null && card.isShown() && Views.shownText(card, "Erin Ellis") != null ? card : null;
    }
}
