package com.valrivio.fuzeapp.ui.compose;

import static host.MainLooper.await;
import static host.WizardSignIn.awaitInTime;
import static host.WizardSignIn.awaitSteadily;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.accounts.Account;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.contacts.ContactsFilteredRecyclerAdapter;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.ngchat.upload.UploadDialogFragment;
import com.valrivio.fuzeapp.ui.profile.view.ProfileActivity;
import com.valrivio.fuzeapp.ui.widget.MultiTagView;

import host.BackendUser;
import host.ScreenWords;
import host.Views;
import host.WizardSignIn;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the toolbar's new message, a chat with a colleague and then a group with a second one, then a
 * named group of the same two beside it (a query that finds nobody says so below the sort buttons, and
 * the name field says what it asks for); and a photo shared from another app starts a new chat: the
 * recipient picked from a typed query becomes a tag (the query is cleared), and sending creates the
 * conversation with the photo in it. Text shared with nobody picked says "No contacts added" on a ground
 * of its own, right under the message row, and the list takes a pick while it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposeSharedPhotoTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aSharedPhotoLandsInANewChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = WizardSignIn.signIn("alice", "alice-secret");
        // The sign-in's sync brings her colleagues, as contacts.
        Account account = AccountHelper.getInstance().getAccount();
        await(() -> !ContentResolver.isSyncPending(account, "com.valrivio.fuzeapp.data")
                && !ContentResolver.isSyncActive(account, "com.valrivio.fuzeapp.data"));
        BackendUser dave = BackendUser.signIn("dave", "dave-secret");

        // The toolbar's new message: a chat with Dave, then Bob added to it makes a group.
        ImageButton newMessage = main.findViewById(R.id.toolbar_board_compose_message);
        assertTrue(newMessage.getDrawable() != null && newMessage.getContentDescription() != null);
        Views.tap(newMessage);
        ComposeActivity chats = (ComposeActivity) WizardSignIn.runUntil(main, top -> top instanceof ComposeActivity);
        // The list's sort buttons and its first rows take her touches: Departments, Index, then Dave's picture.
        RecyclerView list = chats.findViewById(R.id.recyclerview);
        await(() -> Views.shownText(list, "Dave Dunn") != null);
        Views.tap(chats.findViewById(R.id.contacts_button_sort_departments));
        assertTrue(chats.findViewById(R.id.contacts_button_sort_departments).isSelected());
        Views.tap(chats.findViewById(R.id.contacts_button_sort_all));
        await(() -> Views.shownText(list, "Dave Dunn") != null);
        Views.tap(Views.childOf(list, Views.shownText(list, "Dave Dunn")).findViewById(R.id.profile_picture));
        // A new chat with one colleague offers no group naming.
        View chat = chats.findViewById(R.id.chat_fragment_container);
        await(() -> chat.findViewById(R.id.empty_name) != null && chat.findViewById(R.id.empty_name).isShown());
        assertFalse(chat.findViewById(R.id.empty_name_group_button).isShown());
        say(chats, "Lunch at noon?");
        awaitInTime(() -> messagesOfAll(dave).contains("Lunch at noon?"));
        Views.tap(chats.findViewById(R.id.add_contact));
        pick(chats, "bo", "Bob Baker");
        say(chats, "Kickoff at three");
        awaitInTime(() -> conversationWith(dave, "Kickoff at three").contains("\"user_1002\""));

        // The group's chat opens; she leaves it. A new message to the same two, through the New-group
        // row and a name, makes a second group under that name.
        Activity group = WizardSignIn.runUntil(chats, top -> top instanceof ProfileActivity);
        group.finish();
        chats.finish();
        WizardSignIn.runUntil(group, top -> group.isDestroyed() && chats.isDestroyed());
        Views.tap(main.findViewById(R.id.toolbar_board_compose_message));
        ComposeActivity named = (ComposeActivity) WizardSignIn.runUntil(main, top -> top instanceof ComposeActivity);
        // "zed" finds nobody: "No results" and its icon lie below the sort buttons, which share one row.
        ((MultiTagView) named.findViewById(R.id.tag_view)).getEditText().setText("zed");
        View contacts = named.findViewById(R.id.compose_message_contacts_list);
        TextView none = contacts.findViewById(R.id.main_title_no_data);
        await(() -> none.isShown() && none.getText().toString().contains("zed"));
        View departments = contacts.findViewById(R.id.contacts_button_sort_departments);
        int below = Views.top(departments) + departments.getHeight();
        assertTrue(Views.top(contacts.findViewById(R.id.main_img_no_data)) >= below && Views.top(none) >= below);
        assertEquals(Views.top(departments), Views.top(contacts.findViewById(R.id.contacts_button_sort_all)));
        assertEquals(Views.top(departments), Views.top(contacts.findViewById(R.id.contacts_button_sort_groups)));
        pick(named, "da", "Dave Dunn");
        Views.tap(named.findViewById(R.id.add_contact));
        pick(named, "bo", "Bob Baker");
        await(() -> named.findViewById(R.id.new_conversation).isShown());
        Views.tap(named.findViewById(R.id.new_conversation));
        Activity naming = WizardSignIn.runUntil(named, top -> top instanceof TopicGroupCreationActivity);
        // The empty name field says what it asks for.
        assertEquals(naming.getString(R.string.lkid_name_this_group), ((EditText) naming.findViewById(R.id.group_name)).getHint().toString());
        ((EditText) naming.findViewById(R.id.group_name)).setText("Offsite planning");
        Views.tap(naming.findViewById(R.id.start_button));
        WizardSignIn.runUntil(naming, top -> naming.isDestroyed());
        say(named, "Agenda attached");
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        awaitInTime(() -> conversationWith(bob, "Agenda attached").contains("\"name\":\"Offsite planning\""));
        assertFalse(conversationWith(bob, "Kickoff at three").isEmpty());

        org.robolectric.Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(app.getExternalFilesDir(null), "pier.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9});
        }
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        ComposeActivity compose = Robolectric.buildActivity(ComposeActivity.class,
                share.setClassName(app, app.getPackageManager().resolveActivity(share, 0).activityInfo.name)).setup().get();

        // She types the first letters of the recipient's name and picks him: he becomes a tag.
        pick(compose, "da", "Dave Dunn");
        MultiTagView to = compose.findViewById(R.id.tag_view);
        await(() -> Views.shownText(to, "Dave Dunn") != null);
        assertEquals("", to.getEditText().getText().toString());

        Views.tap(compose.findViewById(R.id.start_button));
        await(() -> compose.getSupportFragmentManager().findFragmentByTag(UploadDialogFragment.TAG) != null
                && compose.getSupportFragmentManager().findFragmentByTag(UploadDialogFragment.TAG).getView() != null);
        Views.tap(((DialogFragment) compose.getSupportFragmentManager().findFragmentByTag(UploadDialogFragment.TAG))
                .requireView().findViewById(R.id.btn_send));

        awaitInTime(() -> messagesOfAll(dave).contains("\"name\":\"pier.jpg\""));

        // Text shared from another app: a tap in the message box with nobody picked says "No
        // contacts added"; while it shows, she picks Bob by his picture at once.
        Intent text = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Minutes attached");
        ComposeActivity notes = Robolectric.buildActivity(ComposeActivity.class,
                text.setClassName(app, app.getPackageManager().resolveActivity(text, 0).activityInfo.name)).setup().get();
        RecyclerView people = notes.findViewById(R.id.recyclerview);
        await(() -> Views.shownText(people, "Bob Baker") != null);
        // The first tap puts the cursor in the box; the second one is its click.
        Views.tap(notes.findViewById(R.id.messageInputText));
        Views.tap(notes.findViewById(R.id.messageInputText));
        View screen = notes.getWindow().getDecorView();
        TextView noContacts = Views.shownText(screen, notes.getString(R.string.no_contacts_added));
        assertNotNull(noContacts);
        // The message row moves up by the banner's height (300 ms) and stands right on it; no word in
        // sight lies on another.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View row = notes.findViewById(R.id.chat_message_layout);
        assertEquals(Views.top((View) noContacts.getParent()), Views.top(row) + row.getHeight());
        for (String fault : ScreenWords.check(screen)) {
            Matcher words = Pattern.compile("'(.*)' lies on '(.*)'").matcher(fault);
            assertFalse(fault, words.matches() && inSight(screen, words.group(1)) && inSight(screen, words.group(2)));
        }
        Views.tap(Views.childOf(people, Views.shownText(people, "Bob Baker")).findViewById(R.id.profile_picture));
        await(() -> Views.shownText(notes.findViewById(R.id.tag_view), "Bob Baker") != null);
        // Once the banner has gone (2.75 s), the screen with Bob picked reads whole.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2750));
        assertEquals(List.of(), ScreenWords.check(notes));
    }

    /** Types the query into the recipients and taps the contact's row once the list has settled with it. */
    private static void pick(ComposeActivity compose, String query, String name) throws InterruptedException {
        ((MultiTagView) compose.findViewById(R.id.tag_view)).getEditText().setText(query);
        RecyclerView[] rows = new RecyclerView[1];
        awaitSteadily(() -> (rows[0] = Views.list(compose.getWindow().getDecorView(), ContactsFilteredRecyclerAdapter.class)) != null && Views.shownText(rows[0], name) != null);
        Views.tap(Views.childOf(rows[0], Views.shownText(rows[0], name)));
    }

    /** Whether the shown text is drawn, not clipped away by a list around it. */
    private static boolean inSight(View screen, String text) {
        return Views.shownText(screen, text).getGlobalVisibleRect(new Rect());
    }

    /** Types the message into the open chat's input and taps send. */
    private static void say(ComposeActivity compose, String text) throws InterruptedException {
        View chat = compose.findViewById(R.id.chat_fragment_container);
        await(() -> chat.findViewById(R.id.messageInputText) != null && chat.findViewById(R.id.messageInputText).isShown());
        ((EditText) chat.findViewById(R.id.messageInputText)).setText(text);
        Views.tap(chat.findViewById(R.id.sendButton));
    }

    /** The user's conversation (as the chat service gives it) whose last message is text, or "". */
    private static String conversationWith(BackendUser user, String text) {
        try {
            for (JsonElement c : user.send("GET", "chat/conversations", null).getAsJsonObject().getAsJsonArray("results")) {
                if (c.getAsJsonObject().get("preview").toString().contains(text)) {
                    return c.toString();
                }
            }
            return "";
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The messages of all the user's conversations, as the chat service gives them. */
    private static String messagesOfAll(BackendUser user) {
        try {
            StringBuilder all = new StringBuilder();
            for (JsonElement c : user.send("GET", "chat/conversations", null).getAsJsonObject().getAsJsonArray("results")) {
                String id = c.getAsJsonObject().get("id").getAsString();
                all.append(user.send("GET", "chat/conversations/" + id + "/messages", null));
            }
            return all.toString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
