/*
 * Searches the app's content provider for other contacts that match a name or a phone number,
 * leaving out the profile's own contact when one is given. checkNames and checkNumbers both go
 * through runLoader, which hands the query to the Activity's LoaderManager in a Bundle.
 * onCreateLoader then builds a CursorLoader whose URI, selection and sort order depend on the
 * loader id. onLoadFinished either moves on to the next phone number or passes the cursor to the
 * Listener. The numbers list and numberIndex are state shared between checkNumbers and
 * onLoadFinished, and the Context must be an Activity because runLoader casts it.
 */
package com.valrivio.fuzeapp.ui.profile.details;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;

import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.util.StringUtils;

import java.util.ArrayList;

public class DuplicateContactsLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final int NAME_LOADER = 0;
    public static final int NUMBER_LOADER = 1;
    /**
     * onLoadFinished forwards cursors only for NAME_LOADER and NUMBER_LOADER, so a cursor loaded
     * under this id never reaches the listener.
     */
    public static final int PROFILE_LOADER = 2;

    private Context mContext;
    /**
     * Bundle key under which runLoader stores the query and onCreateLoader reads it back.
     */
    private static final String ARGUMENT_QUERY = "DuplicateContactsLoader.Query";
    private Listener mListener;
    /**
     * When non-null, this contact's id is excluded from both queries so that it cannot be reported
     * as its own duplicate.
     */
    private ProfileContact contact;
    /**
     * Index into numbers of the number currently being looked up; checkNumbers resets it and
     * onLoadFinished advances it.
     */
    private int numberIndex;
    private ArrayList numbers;

    public interface Listener {
        void onLoadFinished(Loader<Cursor> loader, Cursor data);
    }

    public DuplicateContactsLoader(Context context, Listener listener, ProfileContact contact) {
        mContext = context;
        mListener = listener;
        this.contact = contact;
    }

    public void checkNames(String query) {
        runLoader(NAME_LOADER, query);
    }

    /**
     * Every number reuses NUMBER_LOADER, so the numbers are looked up one after another:
     * onLoadFinished restarts the loader with the next number while a number has no match, and
     * passes on the first number result with a match, or else the last one. An empty list runs no
     * lookup.
     */
    public void checkNumbers(ArrayList<String> numbers) {
        this.numbers = numbers;
        // Restarting at zero means a new list is searched from its first number, even if an
        // earlier lookup had advanced the index.
        this.numberIndex = 0;
        if (!numbers.isEmpty()) {
            runLoader(NUMBER_LOADER, numbers.get(0));
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader;
        String query = args.getString(ARGUMENT_QUERY);
        // Accents are removed before either lookup, so the provider receives the cleaned query in
        // both cases.
        query = StringUtils.cleanStringAccents(query);
        Uri uri;
        String[] projection = null;
        String selection;
        String[] selectionArgs;
        String sortOrder;

        if (id == NUMBER_LOADER) { // search by number
            // Separators are stripped before the number goes into the lookup URI, so for example
            // "(555) 123-4567" is looked up as "5551234567".
            uri = FuzeContract.LookupContact.buildPhoneLookupUri(PhoneNumberUtils.stripSeparators(query));
            projection = new String[]{"contacts._id AS _id", "contacts._id AS data_contacts__id",
                    "'phone' AS data_type_id", "contact_picture", "contact_group",
                    "contact_phone", "contact_messaging_account", "contact_messaging_ng_account", "contact_has_phone", "contact_deleted",
                    "contact_displayname AS Name",
                    "contact_phone AS Phone"};


            // The placeholders must line up with selectionArgs: with a contact of id 42 the
            // arguments are {"42","0","0"}, and without a contact they are {"0","0"}. This keeps
            // contacts that have a phone and are not deleted.
            selection = (contact != null ? "contacts._id != ? AND (" : "(") +
                    "contact_has_phone" + "> ? AND " +
                    "contact_deleted" + "= ? )";

            selectionArgs = (contact != null ? new String[]{String.valueOf(contact.getContactId()), String.valueOf(0),
                    String.valueOf(0)} : new String[]{String.valueOf(0), String.valueOf(0)});
            // "Name" is the alias given to contact_displayname in the projection above.
            sortOrder = "Name ASC";
        } else {
            // Projection stays null on this branch, so the provider returns its default columns.
            uri = FuzeContract.DuplicateLookup.buildLookupUriForDuplicate(query);

            // The OR branches are grouped, so the deleted check applies to both the phone and
            // the messaging-account branch.
            selection = (contact != null ? "_id != ? AND (" : "(") +
                    "(contact_has_phone" + " > ? OR " +
                    "contact_messaging_account" + " IS NOT NULL) AND " +
                    "contact_deleted" + " = ? )";
            selectionArgs = (contact != null ? new String[]{String.valueOf(contact.getContactId()), String.valueOf(0),
                    String.valueOf(0)} : new String[]{String.valueOf(0), String.valueOf(0)});
            // double quotes inside the quoted name are doubled so the name cannot end the literal early
            String quotedQuery = query != null ? query.replace("\"", "\"\"") : query;
            // The CASE expression ranks an exact name match as 0 and all other rows as 1, then
            // sorts by name. For the query "Ann", the row "Ann" comes before "Anna" and "Bob".
            sortOrder = " CASE WHEN Name = " + '"' + quotedQuery + '"' + " THEN 0 ELSE 1 END, Name";
        }

        loader = new CursorLoader(mContext, uri, projection, selection, selectionArgs, sortOrder);

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        int id = loader.getId();
        // Pre-incrementing moves the index before the next number is read. With numbers [a, b, c],
        // an empty result for a loads b. If b has rows, its cursor is forwarded. If b is empty
        // too, c is loaded, and c's result is forwarded even when it is empty, because c is the
        // last number.
        if (id == NUMBER_LOADER && (data == null || data.getCount() == 0) && numberIndex < numbers.size() - 1) {
            runLoader(NUMBER_LOADER, (String) numbers.get(++numberIndex));
        } else if (id == NAME_LOADER || id == NUMBER_LOADER) {
            mListener.onLoadFinished(loader, data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    public void runLoader(int loaderId, String query) {
        Bundle loaderBundle = new Bundle();
        loaderBundle.putString(ARGUMENT_QUERY, query);

        // restartLoader is used when the id already exists, because initLoader on an existing
        // loader keeps the old loader and ignores the new arguments, which would repeat the
        // previous query.
        Loader<Cursor> loader = ((Activity) mContext).getLoaderManager().getLoader(loaderId);
        if (loader != null) {
            ((Activity) mContext).getLoaderManager().restartLoader(loaderId, loaderBundle, this);
        } else {
            ((Activity) mContext).getLoaderManager().initLoader(loaderId, loaderBundle, this);
        }
    }
}
