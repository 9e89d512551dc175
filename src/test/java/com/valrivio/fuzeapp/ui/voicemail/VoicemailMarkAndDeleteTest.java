/*
 * Seeds two voicemail rows into the content provider, hosts VoicemailFragment in a bare activity,
 * then drives the fragment's adapter to mark, unmark and delete rows. After each action the test
 * polls the provider directly through the resolver, so it checks the stored columns rather than
 * only the views. The last step checks that the fragment's list reloads to drop the deleted row.
 */
package com.valrivio.fuzeapp.ui.voicemail;

import static host.MainLooper.await;
import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.ui.ngchat.model.VoicemailHistoryItem;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoicemailMarkAndDeleteTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void listShowsRowsThatAreMarkedHeardUnheardAndDeletedInTheProvider() throws InterruptedException {
        // 101 gets the later timestamp, so it is expected at position 0 ahead of 102.
        seed(101, 2000L);
        seed(102, 1000L);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VoicemailFragment fragment = new VoicemailFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerview);
        // Polls until both the adapter and the RecyclerView's laid-out children reflect the two
        // seeded rows.
        await(() -> fragment.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        VoicemailRecyclerAdapter adapter = fragment.getAdapter();
        VoicemailHistoryItem newest = adapter.getItem(0);
        assertEquals(101, newest.getHistoryItemId());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.main_container_no_data).getVisibility());

        // Only the newest item is passed, so 101's flag drops to 0 while 102 stays at 1.
        adapter.markAsListened(Collections.singletonList(newest));
        await(() -> unheard(101) == 0);
        assertEquals(1, unheard(102));
        adapter.unmarkAsListened(Collections.singletonList(newest));
        await(() -> unheard(101) == 1);

        // Item 1 is row 102. The provider keeps the row and sets deleted_status to 1, which is why
        // column() can still read it afterwards.
        adapter.delete(Collections.singletonList(adapter.getItem(1)));
        await(() -> column(102, "deleted_status") == 1);
        // the fragment's loader reloads the list from the provider
        await(() -> adapter.getItemCount() == 1);
        assertEquals(101, adapter.getItem(0).getHistoryItemId());
    }

    /**
     * Each seeded row starts with history_info10 at 1, which unheard() reads as unheard, and with
     * deleted_status at 0.
     */
    private void seed(long id, long timestamp) {
        ContentValues values = new ContentValues();
        values.put("history_id", id);
        values.put("history_timestamp", timestamp);
        values.put("history_info1", "1001");
        values.put("history_info10", 1);
        values.put("history_info13", 1);
        values.put("deleted_status", 0);
        resolver.insert(FuzeContract.Voicemails.CONTENT_URI, values);
    }

    private int unheard(long id) {
        return column(id, "history_info10");
    }

    /**
     * Returns the named integer column of the row whose history_id matches; try-with-resources
     * closes the cursor even when getInt throws.
     */
    private int column(long id, String name) {
        try (Cursor c = resolver.query(FuzeContract.Voicemails.CONTENT_URI, new String[]{name},
                "history_id=?", new String[]{String.valueOf(id)}, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

}
