/*
 * Turns a contact query cursor into one ProfileContact. peek reads from the cursor's current row
 * to the end, grouping consecutive rows that share the id in column 0 into one RawContact, and
 * hands the list to a new ProfileContact. ContactOperationsManager builds each record from its
 * first row and then adds the data of every row, that first one included.
 */
package com.valrivio.fuzeapp.ui.profile.model;

import android.database.Cursor;

import com.valrivio.fuzeapp.data.io.cursor.FluentCursorWrapper;
import com.valrivio.fuzeapp.data.io.manager.ContactOperationsManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.contact.RawContact;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ProfileContactCursor extends FluentCursorWrapper<ProfileContact> {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag("ProfileContactCursor");

    public ProfileContactCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Rows must be ordered so each contact's rows are adjacent; an id that appears again after a
     * different id creates a second record.
     */
    private List<RawContact> readRawContacts(ProfileContactCursor contactProfileCursor) {
        final List<RawContact> rawContacts = new ArrayList<>();
        long currentContactId = -1;
        RawContact contact = null;
        try {
            // Reading starts at the current position, which must already be on a row, and leaves
            // the cursor after the last row.
            while (!contactProfileCursor.isAfterLast()) {
                long cId = contactProfileCursor.getLong(0);

                if (cId != currentContactId) {
                    currentContactId = cId;
                    contact = ContactOperationsManager.getInstance().readRawContactFromDatabase(contactProfileCursor, true);
                    rawContacts.add(contact);
                }

                // If the manager returns null, that null is still added to the list and the data
                // rows for that id are skipped.
                if (contact != null) {
                    ContactOperationsManager.getInstance().readDataFromDatabase(contactProfileCursor, contact);
                }

                contactProfileCursor.moveToNext();
            }
        } catch (InterruptedException | ExecutionException e) {
            // On interruption or read failure, no partial result is returned.
            if (e instanceof InterruptedException) {
                // Restores the interrupt flag cleared by catching the exception, so code further
                // up can still see it.
                Thread.currentThread().interrupt();
            }
            logger.error(logTag, "Profile loader interrupted", e);
            throw new IllegalStateException("Profile contact read failed", e);
        }

        return rawContacts;
    }

    @Override
    public final ProfileContact peek() {
        // Consumes the cursor, so a second call finds it after the last row and returns an empty
        // profile.
        final List<RawContact> rawContacts = readRawContacts(this);
        final ProfileContact profileContactProfile = new ProfileContact();
        profileContactProfile.addRawContacts(rawContacts);
        return profileContactProfile;
    }
}
