package com.valrivio.fuzeapp.ui.ngchat;

import static host.MainLooper.await;
import static host.WizardSignIn.awaitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.data.provider.FuzeFileProvider;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.ngchat.upload.UploadDialogFragment;
import com.valrivio.fuzeapp.ui.profile.view.ProfileActivity;

import host.AppLauncher;
import host.BackendUser;
import host.ScreenWords;
import host.Views;
import host.WizardSignIn;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Photos sent from a chat the user comes back to: the attach button opens the picker over the chat
 * (backed out of once, nothing to send), the chat resumes with the two picked photos in the upload
 * dialog, whose add-more cell adds a document from the document picker; a photo tapped fills the
 * screen below the viewer's toolbar, and sending posts the three files to the conversation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatPhotoAfterPickerTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void photoPickedAfterLeavingTheChatIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        String group = bob.send("POST", "chat/conversations", "{\"invites\":[\"user_1001\"],\"kind\":\"group\",\"name\":\"Trip photos\"}")
                .getAsJsonObject().get("id").getAsString();
        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"Send the view?\",\"clientMessageId\":\"b1\"}");
        MainActivity main = WizardSignIn.signIn("alice", "alice-secret");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        ActivityController<ProfileActivity> screen = openFromInbox(main, "Trip photos");
        NGChatFragment chat = screen.get().getProfileChatComposePresenter().getChatFragment();
        awaitInTime(() -> ChatHistoryTest.contents(chat).contains("Send the view?"));
        assertEquals(List.of(), ChatHistoryTest.faults(screen.get()));

        // The photo picker covers the chat, which pauses and stops; the user backs out of it.
        Views.tap(chat.requireView().findViewById(R.id.media));
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        screen.pause().stop();
        shadowOf(screen.get()).receiveResult(pick, Activity.RESULT_CANCELED, null);
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(UploadDialogFragment.TAG));

        // Again, and this time the user picks two photos.
        Views.tap(chat.requireView().findViewById(R.id.media));
        pick = shadowOf(app).getNextStartedActivity();
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        File photo = write(app, "harbour.jpg");
        File pier = write(app, "pier.jpg");
        Intent picked = new Intent();
        picked.setClipData(new ClipData("photos", new String[] {"image/jpeg"}, new ClipData.Item(Uri.fromFile(photo))));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(pier)));
        returnFromPicker(screen, pick, picked);

        // The upload dialog holds both; its add-more cell (the first) adds a document from the picker.
        DialogFragment upload = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag(UploadDialogFragment.TAG);
        await(() -> upload.isAdded() && upload.getView() != null);
        assertEquals("2 files selected", ((TextView) upload.requireView().findViewById(R.id.n_files)).getText().toString());
        RecyclerView carousel = upload.requireView().findViewById(R.id.files_recyclerview);
        // Its add-more cell, each photo (its Preview laid over it) and each photo's remove take a finger and show their words.
        assertEquals(List.of(), ScreenWords.check(upload.getDialog().getWindow().getDecorView()));
        Views.tap(carousel.findViewHolderForAdapterPosition(0).itemView);
        ListView actions = Views.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        int share = Views.indexOfText(actions, app.getString(R.string.upload_share_document));
        actions.performItemClick(actions.getAdapter().getView(share, null, actions), share, share);
        shadowOf(Looper.getMainLooper()).idle();
        pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        File timetable = write(app, "timetable.pdf");
        returnFromPicker(screen, pick, new Intent().setData(FuzeFileProvider.getUriForFile(app, timetable.getPath())));
        assertEquals("3 files selected", ((TextView) upload.requireView().findViewById(R.id.n_files)).getText().toString());
        // The document's name stands clear of its remove, and both read.
        assertEquals(List.of(), ScreenWords.check(upload.getDialog().getWindow().getDecorView()));

        // Tapping a photo shows it full screen (the add-more cell comes first, then the newest file first).
        Views.tap(carousel.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.preview_image));
        Intent view = shadowOf(app).getNextStartedActivity();
        Activity picture = AppLauncher.launch(view);
        assertTrue(picture instanceof ChatPictureViewActivity);
        assertEquals(pier.getAbsolutePath(), view.getStringExtra(ChatPictureViewActivity.FILE_PATH));
        // The photo fills the screen below the toolbar.
        View shown = picture.findViewById(R.id.chat_view_photo);
        View toolbar = picture.findViewById(R.id.chat_view_toolbar);
        assertTrue(shown.isShown());
        assertEquals(shown.getRootView().getWidth(), shown.getWidth());
        assertEquals(Views.top(toolbar) + toolbar.getHeight(), Views.top(shown));
        assertEquals(shown.getRootView().getHeight(), Views.top(shown) + shown.getHeight());

        // Its share button shows its word.
        assertEquals(List.of(), ScreenWords.check(picture));
        // Sending posts the three files to the conversation, as bob reads it.
        Views.tap(upload.requireView().findViewById(R.id.btn_send));
        awaitInTime(() -> uploads(bob, group).size() == 3);
        List<String> names = new ArrayList<>();
        uploads(bob, group).forEach(u -> names.add(u.getAsJsonObject().get("name").getAsString()));
        Collections.sort(names);
        assertEquals(List.of("harbour.jpg", "pier.jpg", "timetable.pdf"), names);
    }

    /** A small photo in the app's external files, as a gallery or document provider holds it. */
    private static File write(Application app, String name) throws Exception {
        File file = new File(app.getExternalFilesDir(null), name);
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 110, 170));
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The picker covers the chat, which pauses and stops, and hands back its result as the chat comes back. */
    private static void returnFromPicker(ActivityController<ProfileActivity> screen, Intent pick, Intent result) {
        screen.pause().stop();
        shadowOf(screen.get()).receiveResult(pick, Activity.RESULT_OK, result);
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the inbox row with the given title and starts the chat screen it asks for. */
    private static ActivityController<ProfileActivity> openFromInbox(MainActivity main, String title) throws Exception {
        RecyclerView inbox = main.getCoordinatorFragment().getMainBoard().getFragmentAt(0).getView().findViewById(R.id.recyclerview);
        View[] row = new View[1];
        await(() -> {
            for (int i = 0; i < inbox.getChildCount(); i++) {
                TextView shown = inbox.getChildAt(i).findViewById(R.id.title_textview);
                if (shown != null && title.equals(shown.getText().toString())) {
                    row[0] = inbox.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        Views.tap(row[0].findViewById(R.id.inbox_item_container));
        // The row's profile link goes through the app's link handler, which starts the chat screen.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && ProfileActivity.class.getName().equals(next.getComponent() != null ? next.getComponent().getClassName()
                    : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0).activityInfo.name)) {
                return Robolectric.buildActivity(ProfileActivity.class, next).setup();
            } else if (next != null) {
                AppLauncher.launch(next);
            }
        }
        throw new AssertionError("The chat screen was not started");
    }

    /** The uploads of the conversation's messages, as the chat service gives them to bob. */
    private static JsonArray uploads(BackendUser bob, String conversation) {
        try {
            JsonArray found = new JsonArray();
            JsonElement reply = bob.send("GET", "chat/conversations/" + conversation + "/messages", null);
            JsonArray messages = reply.getAsJsonObject().getAsJsonArray("results");
            for (JsonElement m : messages) {
                if (m.getAsJsonObject().has("upload")) {
                    found.addAll(m.getAsJsonObject().getAsJsonArray("upload"));
                }
            }
            return found;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
