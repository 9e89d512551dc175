/*
 * Lets an Activity have the user pick a contact in the device contacts app and hands back the
 * contact's name, phone numbers and e-mail addresses through a callback. pickContacts first asks
 * PermissionsManager for READ_CONTACTS and launches the pick only once it is granted, while
 * pickContactsWithEmailOnly launches a pick over e-mail rows at once. The host Activity must
 * forward its onActivityResult here, and the emailOnly flag set by whichever pick method ran last
 * decides how the returned Uri is read.
 */
package com.valrivio.fuzeapp.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.valrivio.fuzeapp.data.util.PermissionsManager;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helper class to search and select contacts from the native contacts list.
 */
public class NativeContactsUtils {

    /**
     * In email-only mode phones is null and emails holds exactly one address; otherwise both lists
     * are non-null and may be empty.
     */
    public interface NativeContactsResultCallback {
        void onContactPicked(String displayName, List<String> phones, List<String> emails);
    }

    /**
     * Both pick methods use this request code, so onActivityResult can ignore results meant for
     * other requests of the same Activity.
     */
    private static final int REQUEST_CONTACT_PICKED = 3750;

    private NativeContactsResultCallback callback;
    private Activity activity;
    /**
     * The result Intent does not carry the mode, so it is kept here between launch and result and
     * rewritten by each pick method.
     */
    private boolean emailOnly;

    public NativeContactsUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Non-UI callback to be called from the Activity onActivityResult when the Activity was
     * launched from calling {@link #pickContacts()}.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a result code other than RESULT_OK such as a cancelled pick,
        // does nothing and the callback is not called.
        if (requestCode == REQUEST_CONTACT_PICKED) {
            if (resultCode == Activity.RESULT_OK) {
                Uri contactUri = data.getData();
                // A null projection returns every column of the picked row, and moveToFirst places
                // the cursor on that single row.
                Cursor cursor = activity.getContentResolver().query(contactUri, null, null, null, null);
                cursor.moveToFirst();

                // In this mode the Uri points at an e-mail data row, so the name and the address
                // are both read from that same row.
                if (emailOnly) {
                    String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String email = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));

                    if (callback != null) {
                        // Phones are passed as null here, not as an empty list.
                        callback.onContactPicked(displayName, null, Arrays.asList(email));
                    }
                } else {
                    // retrieve the contact id
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                    // retrieve the phone numbers
                    String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    List<String> phone = new ArrayList<>();
                    // HAS_PHONE_NUMBER is read as a string, and only "1" triggers the phone query;
                    // any other value leaves the list empty.
                    if (hasPhone.equalsIgnoreCase("1")) {
                        // Selects every phone row whose CONTACT_ID equals the picked contact's
                        // _ID, so each stored number becomes one entry and duplicates are kept.
                        Cursor cursorPhone = activity.getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);

                        while (cursorPhone.moveToNext()) {
                            phone.add(cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                        }

                        cursorPhone.close();
                    }

                    // retrieve the e-mail addresses
                    List<String> emails = new ArrayList<>();
                    // E-mail rows are queried without any flag check, and a contact with no
                    // addresses yields an empty list.
                    Cursor emailCursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId, null, null);
                    while (emailCursor.moveToNext()) {
                        emails.add(emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)));
                    }
                    emailCursor.close();

                    // retrieve the display name of the contact
                    String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    if (callback != null) {
                        callback.onContactPicked(displayName, phone, emails);
                    }
                }
                // The primary cursor is closed only after the branch that read from it has
                // finished.
                cursor.close();
            }
        }
    }

    /**
     * Start a new Activity for the native look-up of contacts. The results can be received later via
     * {@link #onActivityResult(int, int, Intent)}.
     */
    public void pickContacts() {
        // The check is asynchronous: the pick starts only from the granted callback, and a denial
        // does nothing, so no result ever arrives.
        PermissionsManager manager = new PermissionsManager();
        manager.onRegisterPermissionListener(new PermissionsManager.PermissionsManagerListener() {
            @Override
            public void onSinglePermissionGranted(PermissionGrantedResponse response) {
                // Resets the flag so that an earlier email-only pick does not change how this
                // result is read.
                emailOnly = false;
                Intent intentPick = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                activity.startActivityForResult(intentPick, REQUEST_CONTACT_PICKED);
            }

            @Override
            public void onMultiplePermissionsGranted(List<PermissionGrantedResponse> responses) {

            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {

            }
        });

        // The listener is registered before the check starts so that it receives the response.
        manager.checkPermission(Manifest.permission.READ_CONTACTS);
    }

    public void pickContactsWithEmailOnly() {
        // No permission check runs here, and the flag must be set before the launch so the result
        // is read as an e-mail row.
        emailOnly = true;

        Intent intentPick = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Email.CONTENT_URI);
        activity.startActivityForResult(intentPick, REQUEST_CONTACT_PICKED);
    }

    /**
     * With a null callback, results are still queried and then dropped.
     */
    public void setCallback(NativeContactsResultCallback callback) {
        this.callback = callback;
    }
}
