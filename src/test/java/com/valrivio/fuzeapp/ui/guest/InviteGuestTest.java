package com.valrivio.fuzeapp.ui.guest;

import static host.Views.shownText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.util.StringUtils;

import host.BackendUser;
import host.Frames;
import host.ScreenWords;
import host.SignedInAppLauncher;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Dave's tenant lets him invite guests: "Invite a guest" in the drawer leads through the invite
 * screens (a new contact's details, first without an email, then the welcome message and the
 * step of his groups), and the invitation reaches the invite service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteGuestTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void anInvitationGoesFromTheDrawerThroughTheInviteScreens() throws Exception {
        // Bob has a group with dave, so the invite ends with the groups step.
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        String group = bob.send("POST", "chat/conversations", "{\"invites\":[\"user_1003\"],\"kind\":\"group\",\"name\":\"Launch plan\"}")
                .getAsJsonObject().get("id").getAsString();
        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"Draft is up\",\"clientMessageId\":\"b1\"}");
        MainActivity main = (MainActivity) SignedInAppLauncher.signIn("dave", "dave-secret");
        RecyclerView inbox = main.getCoordinatorFragment().getMainBoard().getFragmentAt(0).getView().findViewById(R.id.recyclerview);
        WizardSignIn.awaitInTime(() -> inbox.getChildCount() > 0);
        Views.tap(main.findViewById(R.id.toolbar_board_drawer_button));
        DrawerLayout drawer = main.findViewById(R.id.main_drawer_layout);
        Frames.awaitDrawn(main, () -> drawer.isDrawerOpen(GravityCompat.START));
        View entry = shownText(main.findViewById(R.id.main_nav_view), main.getString(R.string.guest_invite_menu_item));
        entry.requestRectangleOnScreen(new Rect(0, 0, entry.getWidth(), entry.getHeight()), true);
        Views.tap(entry);
        Activity invite = WizardSignIn.runUntil(main, top -> top instanceof InviteGuestActivity);
        View screen = invite.getWindow().getDecorView();

        Views.tap(shown(screen, R.id.next));
        Views.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), invite.getString(R.string.guest_invite_new_contact_menu_item));
        WizardSignIn.awaitInTime(() -> shown(screen, R.id.first_name_edittext) != null);
        // Select from contacts says what it does; the toolbar's back and each field take a finger.
        assertEquals(List.of(), ScreenWords.check(invite));
        ((TextView) shown(screen, R.id.first_name_edittext)).setText("Ivy");
        ((TextView) shown(screen, R.id.last_name_edittext)).setText("Irons");
        Views.tap(shown(screen, R.id.next));
        assertEquals(invite.getString(R.string.guest_invite_mandatory_field_error), ShadowToast.getTextOfLatestToast());
        // The empty e-mail and phone fields say what they ask for.
        assertEquals(invite.getString(R.string.example_email), ((TextView) shown(screen, R.id.email_edittext)).getHint().toString());
        assertEquals(invite.getString(R.string.lkid_phone), ((TextView) shown(screen, R.id.welcome_wizard_phone)).getHint().toString());
        ((TextView) shown(screen, R.id.email_edittext)).setText("ivy@guest.test");
        Views.tap(shown(screen, R.id.next));

        WizardSignIn.awaitInTime(() -> shown(screen, R.id.invitation_message_edittext) != null);
        assertEquals(invite.getString(R.string.lkid_message), ((TextView) shown(screen, R.id.invitation_message_edittext)).getHint().toString());
        ((TextView) shown(screen, R.id.invitation_message_edittext)).setText("Welcome to our project chat");
        // The message field takes a finger: 48dp tall.
        assertEquals(List.of(), ScreenWords.check(invite));
        Views.tap(shown(screen, R.id.next));
        WizardSignIn.awaitInTime(() -> shownText(screen, invite.getString(R.string.guest_invite_to_groups_skip)) != null);
        Views.tap(screen, invite.getString(R.string.guest_invite_to_groups_skip));
        WizardSignIn.awaitInTime(invite::isFinishing);
        // Dave is told the invitation went out to her address.
        String sentToast = StringUtils.getFormattedStringApplayer(R.string.guest_invite_send_succesfully, "ivy@guest.test");
        WizardSignIn.awaitInTime(() -> sentToast.equals(ShadowToast.getTextOfLatestToast()));

        JsonArray sent = BackendUser.signIn("dave", "dave-secret").send("GET", "invite/invites", null).getAsJsonArray();
        JsonObject invitee = sent.get(0).getAsJsonObject().getAsJsonObject("invitee");
        assertEquals("Ivy Irons", invitee.get("fullName").getAsString());
        assertEquals("ivy@guest.test", invitee.get("key").getAsString());
        assertEquals("Welcome to our project chat", sent.get(0).getAsJsonObject().get("message").getAsString());
    }

    /** The shown view with that id on the invite page in front (each page holds its own), or null. */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
