package com.valrivio.fuzeapp.ui.chatsearch;

import static host.MainLooper.await;
import static host.WizardSignIn.awaitInTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.base.activities.SearchableContainerActivity;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.ngchat.ChatPreviewActivity;
import com.valrivio.fuzeapp.ui.ngchat.ChatSearchRecyclerAdapter;
import com.valrivio.fuzeapp.ui.ngchat.NGChatRecyclerAdapter;

import host.AppLauncher;
import host.BackendUser;
import host.Frames;
import host.ScreenWords;
import host.Views;
import host.WizardSignIn;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Searching messages from the main screen's search, whose tab names read whole on their strip: a
 * one-letter query is not run, a filter row puts its term in the query, a real one lists the matching
 * message, and tapping its words opens the message in its conversation's context; back on the search
 * screen, a file found by its name opens in its details (its four rows listed), where it is downloaded
 * and then opened.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DevEnvironmentApplication.class)
public class MessageSearchPreviewTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void messageResultOpensInContext() throws Exception {
        BackendUser bob = BackendUser.signIn("bob", "bob-secret");
        String group = bob.send("POST", "chat/conversations", "{\"invites\":[\"user_1001\"],\"kind\":\"group\",\"name\":\"Harbour trip\"}")
                .getAsJsonObject().get("id").getAsString();
        String[] said = {"Ferry leaves at nine", "Lunch by the harbour", "Bring the tickets"};
        for (int i = 0; i < said.length; i++) {
            bob.send("POST", "chat/conversations/" + group + "/messages", "{\"content\":\"" + said[i] + "\",\"clientMessageId\":\"b" + i + "\"}");
        }
        // Bob uploads a map to the content service and shares it.
        JsonObject map = bob.sendForm("POST", "meetings/v1/content", "fname=harbour-map.pdf&conversationId=" + group).getAsJsonObject();
        bob.sendForm("PUT", new URL(map.get("uploadUrl").getAsString()).getPath().substring(1), "%PDF-1.4 harbour map");
        bob.send("POST", "meetings/v1/content/" + map.get("mediaId").getAsInt() + "/upload_complete", null);
        bob.send("POST", "chat/conversations/" + group + "/messages", "{\"kind\":\"upload\",\"clientMessageId\":\"b3\","
                + "\"upload\":[{\"id\":\"" + map.get("mediaId").getAsInt() + "\",\"name\":\"harbour-map.pdf\",\"ext\":\"pdf\",\"size\":20}]}");
        MainActivity main = WizardSignIn.signIn("alice", "alice-secret");

        // The main screen's search opens the search screen.
        Views.tap(main.findViewById(R.id.toolbar_board_title));
        ActivityController<SearchableContainerActivity> search = Robolectric.buildActivity(SearchableContainerActivity.class,
                started(SearchableContainerActivity.class)).setup();
        EditText query = search.get().findViewById(R.id.toolbar_search_view);
        assertTrue(((ImageButton) search.get().findViewById(R.id.toolbar_search_back_button)).getDrawable() != null
                && ((ImageButton) search.get().findViewById(R.id.toolbar_search_clean_button)).getDrawable() != null);
        // On the phone too the search bar's back, field and Clear take a finger and show their words, and the tabs'
        // names read; Clear empties the field.
        query.setText("bo");
        assertEquals(List.of(), ScreenWords.check(search.get()));
        Views.tap(search.get().findViewById(R.id.toolbar_search_clean_button));
        assertEquals("", query.getText().toString());
        // The Messages tab of the search screen, picked once she has typed.
        query.setText("h");
        tab(search.get(), "Messages");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView results = messages(search.get().getWindow().getDecorView());
        assertEquals(0, results.getAdapter().getItemCount());
        // One letter is too few: the search bar may float its hint over the tabs; she empties the field, which closes it.
        query.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The filter rows show no Clear, and the "after:" row takes its touch: its term joins the query.
        RecyclerView filters = Views.list(search.get().getWindow().getDecorView(), FiltersAdapter.class);
        assertEquals(null, Views.shownText(filters, search.get().getString(R.string.search_clear)));
        Views.tap(filters.findViewHolderForAdapterPosition(FiltersAdapter.AFTER).itemView);
        assertTrue(query.getText().toString().contains("after: "));

        query.setText("harbour");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> results.isShown() && results.getAdapter().getItemCount() == 1);
        RecyclerView list = results;
        assertEquals("Lunch by the harbour", ((NGChatRecyclerAdapter) list.getAdapter()).getItem(0).getContent());
        await(() -> list.getChildCount() == 1);
        // A touch on the result's words opens it.
        Views.tap(Views.shownText(list.getChildAt(0), "Lunch by the harbour"));

        // The preview covers the search screen, which pauses, and lists the messages around the result.
        Intent open = started(ChatPreviewActivity.class);
        search.pause();
        Activity preview = AppLauncher.launch(open);
        RecyclerView around = preview.findViewById(R.id.chat_search_recyclerview);
        awaitInTime(() -> contents(around).size() == 3);
        // (bob's map is a file, whose row holds no text)
        assertEquals(List.of("Bring the tickets", "Lunch by the harbour", "Ferry leaves at nine"), contents(around));
        search.stop();

        // Back on the search screen, the Files tab finds the map bob shared, which opens in its details.
        preview.finish();
        search.restart().resume();
        tab(search.get(), "Files");
        // Emptied, the query leaves her last search listed in a row a finger takes, which puts it back.
        query.setText("");
        RecyclerView files = files(search.get().getWindow().getDecorView());
        RecyclerView recent = Views.list((View) files.getParent(), RecentSearchAdapter.class);
        Frames.awaitDrawn(search.get(), () -> Views.shownText(recent, "harbour") != null);
        View row = Views.childOf(recent, Views.shownText(recent, "harbour"));
        assertTrue(Views.takesFinger(row) && ScreenWords.check(search.get()).isEmpty());
        Views.tap(row);
        assertEquals("harbour", query.getText().toString());
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> files.isShown() && files.getAdapter().getItemCount() == 1);
        await(() -> files.getChildCount() == 1);
        Views.tap(files.getChildAt(0).findViewById(R.id.file_item_root_view));
        Activity details = AppLauncher.launch(started(FileDetailsActivity.class));
        RecyclerView info = details.findViewById(R.id.file_info_recyclerview);
        // Its name, size, date shared and who shared it, each a row of its own height.
        Frames.awaitDrawn(details, () -> info.getChildCount() == 4);
        assertTrue(hasText(info, "harbour-map.pdf"));
        // The name and who shared it read on the details' ground, below its title.
        assertEquals(List.of(), ScreenWords.check(details));

        // Alice downloads the map from its details, and the area above its details opens it.
        Views.tap(details.getWindow().getDecorView(), details.getString(R.string.chat_download_file));
        DownloadManager system = details.getSystemService(DownloadManager.class);
        awaitInTime(() -> shadowOf(system).getRequestCount() == 1);
        // The system's download service fetches it to where the app asked.
        ShadowDownloadManager.ShadowRequest download = shadowOf(shadowOf(system).getRequest(0));
        File saved = new File(download.getDestination().getPath());
        saved.getParentFile().mkdirs();
        try (InputStream in = new URL(download.getUri().toString()).openStream()) {
            Files.copy(in, saved.toPath());
        }
        download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Views.tap(details.findViewById(R.id.image_layout));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().getPath().endsWith("/harbour-map.pdf"));
    }

    private static void tab(Activity search, String name) throws InterruptedException {
        TabLayout tabs = search.findViewById(R.id.search_tabs);
        // The search bar, back, field and clear in one row, leaves the tabs uncovered.
        shadowOf(Looper.getMainLooper()).idle();
        View bar = search.findViewById(R.id.toolbar_search_expanded);
        int[] barAt = new int[2];
        int[] tabsAt = new int[2];
        bar.getLocationInWindow(barAt);
        tabs.getLocationInWindow(tabsAt);
        assertTrue(barAt[1] + bar.getHeight() <= tabsAt[1]);
        int picked = -1;
        // Each tab's name reads on the strip's colour.
        int strip = ((MaterialShapeDrawable) tabs.getBackground()).getFillColor().getDefaultColor();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView title = tabs.getTabAt(i).view.findViewById(R.id.tab_title);
            assertTrue(title.isShown() && (title.getCurrentTextColor() & 0xFFFFFF) != (strip & 0xFFFFFF));
            // ...whole, on one line (native graphics measure the words as drawn).
            assertTrue(title.getLineCount() == 1 && title.getPaint().measureText(title.getText().toString()) <= title.getWidth());
            if (title != null && name.equals(title.getText().toString())) {
                Views.tap(tabs.getTabAt(i).view);
                picked = i;
            }
        }
        // The pager scrolls to the tab's page as the display draws its frames.
        ViewPager pager = Views.find(search.getWindow().getDecorView(), ViewPager.class);
        assertEquals(picked, pager.getCurrentItem());
        Frames.awaitDrawn(search, () -> pager.getScrollX() == pager.getCurrentItem() * pager.getWidth());
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The list of file results under view, or null. */
    private static RecyclerView files(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof FilesSearchRecyclerAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = files(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Intent started(Class<? extends Activity> activity) throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && activity.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(activity.getSimpleName() + " was not started");
    }

    private static List<String> contents(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        NGChatRecyclerAdapter adapter = (NGChatRecyclerAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getContent() != null && !adapter.getItem(i).getContent().isEmpty()) {
                shown.add(adapter.getItem(i).getContent());
            }
        }
        return shown;
    }

    /** The list of message results (the chat search's adapter) under view, or null. */
    private static RecyclerView messages(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ChatSearchRecyclerAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = messages(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
