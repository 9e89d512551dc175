package com.valrivio.fuzeapp.ui.contacts;

import static org.junit.Assert.assertEquals;

import android.content.ContentProviderOperation;
import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.CursorLoader;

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
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        save(activity, "Alice", "Walker", "2125550101");
        save(activity, "Bob", "Stone", "2125550102");
        save(activity, "Malina", "Reyes", "2125550103");

        // res/layout/rich_recyclerview_fragment.xml is still a placeholder without the list views, so
        // the fragment is attached without a view: its search loader runs the typed name against
        // the provider and the result goes into the filtered list adapter, as onGroupsLoaded does
        SearchableMainContactsFragment contacts = new SearchableMainContactsFragment();
        contacts.onAttach(activity);
        Cursor found = ((CursorLoader) contacts.createSearchLoader(0, null, "ali")).loadInBackground();
        ContactsFilteredRecyclerAdapter list = new ContactsFilteredRecyclerAdapter(activity);
        list.swap(found, "ali", "data_contacts__id");

        Set<String> names = new TreeSet<>();
        for (int i = 0; i < list.getItemCount(); i++) {
            names.add(list.getContactAt(i).getDisplayName());
        }
        assertEquals(new TreeSet<>(List.of("Alice Walker", "Malina Reyes")), names);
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
