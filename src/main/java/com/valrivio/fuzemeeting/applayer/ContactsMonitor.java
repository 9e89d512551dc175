/*
 * Reads the device address book on a background task and hands each contact that has a name plus a
 * phone number or e-mail address to the native addContact method. loadContacts starts the task
 * unless one is running; the task clears its own reference when done, on the main thread, so a
 * later call can start again. The static activity must be set through setActivity first, since its
 * content resolver supplies every query.
 */
package com.valrivio.fuzemeeting.applayer;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.valrivio.fuzemeeting.log.FuzeLogger;

public class ContactsMonitor {
    static Activity activity;
    LoadContactsAsyncTask contactsTask;

    private class LoadContactsAsyncTask extends AsyncTask<Object, Object, Object> {
        private LoadContactsAsyncTask() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            ContactsMonitor.this.loadContactsInternal();
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            ContactsMonitor.this.contactsTask = null;
        }
    }

    // A contact is usable when it has a name and at least a phone number or an e-mail address.
    private boolean hasContactDetails(String name, String phone, String email) {
        if ((phone != null && phone.length() > 0) || (email != null && email.length() > 0)) {
            return name != null && name.length() > 0;
        }
        return false;
    }

    private String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public static void setActivity(Activity activity) {
        ContactsMonitor.activity = activity;
    }

    public native void addContact(String name, String email, String phone, String presence, String str5);

    public void loadContacts() {
        if (this.contactsTask != null) {
            FuzeLogger.error("Already loading contacts...");
            return;
        }
        LoadContactsAsyncTask loadContactsAsyncTask = new LoadContactsAsyncTask();
        this.contactsTask = loadContactsAsyncTask;
        // The three null arguments reach doInBackground, which ignores them.
        loadContactsAsyncTask.execute(null, null, null);
    }

    public void loadContactsInternal() {
        Activity current = activity;
        if (current != null && current.getContentResolver() != null) {
            Cursor contacts = activity.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{"_id", "display_name", "contact_presence"}, null, null, null);
            while (contacts.moveToNext()) {
                String contactId = contacts.getString(contacts.getColumnIndex("_id"));
                String displayName = contacts.getString(contacts.getColumnIndex("display_name"));
                String presence = contacts.getString(contacts.getColumnIndex("contact_presence"));
                Cursor phones = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = " + contactId, null, null);
                // Only the first phone row is taken, so a contact with several numbers contributes
                // one; data1 holds the number itself.
                String phone = phones.moveToFirst() ? phones.getString(phones.getColumnIndex("data1")) : null;
                phones.close();
                Cursor emails = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, "contact_id = " + contactId, null, null);
                // Same for e-mail: the first row's data1 value, or null when there is none.
                String email = emails.moveToFirst() ? emails.getString(emails.getColumnIndex("data1")) : null;
                emails.close();
                if (hasContactDetails(displayName, phone, email)) {
                    // Null fields become empty strings before crossing into native code; the last
                    // argument is always empty here.
                    addContact(displayName, orEmpty(email), orEmpty(phone), orEmpty(presence), "");
                }
            }
            contacts.close();
        }
    }
}
