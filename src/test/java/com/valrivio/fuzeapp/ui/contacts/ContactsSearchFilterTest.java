/*
 * Saves three contacts into the app's content provider, then hosts the searchable contacts
 * fragment in a plain activity and waits until its loaders stop running. It then hands the
 * fragment the query "ali". It polls the filtered list until its display names match the expected
 * set. Alice Walker and Malina Reyes both contain "ali", and Bob Stone does not, so exactly two
 * rows must remain.
 */
package com.valrivio.fuzeapp.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderOperation;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.io.manager.ContactOperationsManager;
import com.valrivio.fuzeapp.domain.model.contact.RawContact;
import com.valrivio.fuzeapp.domain.model.contact.content.Name;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.domain.type.contact.PhoneType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactsSearchFilterTest {

    @Test
    public void typedNameLeavesOnlyMatchingContactsInTheList() throws Exception {
        // A bare host activity is enough: the fragment needs a container, and the saves only need
        // its content resolver.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        save(activity, "Alice", "Walker", "2125550101");
        save(activity, "Bob", "Stone", "2125550102");
        save(activity, "Malina", "Reyes", "2125550103");

        // The contacts board, once its list has loaded, with the search text typed, as the search
        // screen hands it on: the query, then the text change that runs the search loader.
        SearchableMainContactsFragment contacts = new SearchableMainContactsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, contacts).commitNow();
        // Loaders finish off the main thread, so the looper is idled and the test sleeps in turns,
        // up to 100 tries of 50 ms. The search is started only after that initial load.
        for (int tries = 0; tries < 100 && LoaderManager.getInstance(contacts).hasRunningLoaders(); tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        contacts.setQueryString("ali");
        // The count of 3 is the length of "ali", typed into an empty field.
        contacts.onSearchTextChanged("ali", "", 3);
        RecyclerView list = contacts.requireView().findViewById(R.id.filtered_recyclerview);

        // TreeSets compare by content, so the order of the rows does not matter.
        Set<String> matching = new TreeSet<>(List.of("Alice Walker", "Malina Reyes"));
        Set<String> names = new TreeSet<>();
        // Names are rebuilt from scratch on each pass, so rows from an earlier pass cannot linger.
        // The adapter is read again each time because it may still be null.
        for (int tries = 0; tries < 100 && !names.equals(matching); tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            names.clear();
            ContactsFilteredRecyclerAdapter adapter = (ContactsFilteredRecyclerAdapter) list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                names.add(adapter.getContactAt(i).getDisplayName());
            }
        }
        // After a timeout the last snapshot is compared, so a failure shows what the list held.
        assertEquals(matching, names);
    }

    /** Saves a contact the way the contact editor does. */
    private static void save(AppCompatActivity activity, String first, String last, String number) throws Exception {
        RawContact contact = new RawContact();
        Name name = new Name();
        name.setFirstName(first);
        name.setLastName(last);
        contact.setName(name);
        Phone phone = new Phone();
        phone.setSource("fuze");
        phone.setOriginal(number);
        // The number must be plain digits, or parseLong throws. The same long is also the
        // contact's group id.
        phone.setNormalized(Long.parseLong(number));
        phone.setType(PhoneType.other);
        contact.setPhones(new ArrayList<>(Collections.singletonList(phone)));
        contact.setContactType("single");
        contact.setGroupId(Long.parseLong(number));
        contact.setOriginName("fuze");
        contact.setOriginItemId(number);
        contact.setCreated(System.currentTimeMillis());
        contact.setLocalId(System.currentTimeMillis());
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        ContactOperationsManager manager = ContactOperationsManager.getInstance();
        manager.generateHeaders(batch, manager.addOrUpdateContact(batch, contact));
        activity.getContentResolver().applyBatch("com.valrivio.fuzeapp.data", batch);
    }
}
