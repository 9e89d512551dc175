package com.valrivio.fuzeapp.ui.compose;

import static host.MainLooper.await;
import static host.WizardSignIn.awaitInTime;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.accounts.Account;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.contacts.ContactsFilteredRecyclerAdapter;
import com.valrivio.fuzeapp.ui.ngchat.upload.UploadDialogFragment;
import com.valrivio.fuzeapp.ui.widget.MultiTagView;

import host.BackendUser;
import host.Views;
import host.WizardSignIn;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A photo shared from another app starts a new chat: the recipient picked from a typed query
 * becomes a tag (the query is cleared), and sending creates the conversation with the photo in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
public class ComposeSharedPhotoTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aSharedPhotoLandsInANewChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WizardSignIn.signIn("alice", "alice-secret");
        // The sign-in's sync brings her colleagues, as contacts.
        Account account = AccountHelper.getInstance().getAccount();
        await(() -> !ContentResolver.isSyncPending(account, "com.valrivio.fuzeapp.data")
                && !ContentResolver.isSyncActive(account, "com.valrivio.fuzeapp.data"));
        org.robolectric.Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(app.getExternalFilesDir(null), "pier.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9});
        }
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        ComposeActivity compose = Robolectric.buildActivity(ComposeActivity.class,
                share.setClassName(app, app.getPackageManager().resolveActivity(share, 0).activityInfo.name)).setup().get();

        // Once her contacts show, she types the first letters of the recipient's name.
        RecyclerView[] rows = new RecyclerView[1];
        await(() -> {
            rows[0] = contacts(compose.getWindow().getDecorView());
            if (rows[0] != null) {
                Views.layout(rows[0]);
            }
            return rows[0] != null && Views.shownText(rows[0], "Dave Dunn") != null;
        });
        MultiTagView to = compose.findViewById(R.id.tag_view);
        to.getEditText().setText("da");
        await(() -> (rows[0] = contacts(compose.getWindow().getDecorView())) != null && rows[0].getAdapter().getItemCount() == 1);
        Views.layout(rows[0]);
        rows[0].getChildAt(0).performClick();
        await(() -> Views.shownText(to, "Dave Dunn") != null);
        assertEquals("", to.getEditText().getText().toString());

        compose.findViewById(R.id.start_button).performClick();
        await(() -> compose.getSupportFragmentManager().findFragmentByTag(UploadDialogFragment.TAG) != null
                && compose.getSupportFragmentManager().findFragmentByTag(UploadDialogFragment.TAG).getView() != null);
        ((DialogFragment) compose.getSupportFragmentManager().findFragmentByTag(UploadDialogFragment.TAG))
                .requireView().findViewById(R.id.btn_send).performClick();

        BackendUser dave = BackendUser.signIn("dave", "dave-secret");
        awaitInTime(() -> messagesOfAll(dave).contains("\"name\":\"pier.jpg\""));
    }

    private static RecyclerView contacts(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ContactsFilteredRecyclerAdapter && view.isShown()) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = contacts(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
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
