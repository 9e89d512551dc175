/*
 * Describes queries against the Android contacts provider for device contacts, their data rows and
 * their raw contacts. Each interface pairs a projection with int constants giving a column's
 * position, so values are read by index and the constants must follow array order.
 * NativeContactsQuery selects contacts that have a phone number, optionally only those updated
 * since a timestamp. NativeRawContactsQuery selects raw contacts by contact id.
 */
package com.valrivio.fuzeapp.data.io.query;

import android.annotation.TargetApi;
import android.net.Uri;
import android.provider.ContactsContract;

public class SyncLocalQueries {

    /**
     * CONTACT_LAST_UPDATED_TIMESTAMP appears in both SEARCH_API18 and PROJECTION and exists only
     * from API level 18. The projection therefore needs that level whichever selection is used.
     */
    @TargetApi(18)
    public interface NativeContactsQuery {
        Uri URI = ContactsContract.Contacts.CONTENT_URI;

        /**
         * Has a single placeholder for HAS_PHONE_NUMBER, which the provider stores as 0 or 1.
         */
        String SEARCH = ContactsContract.Contacts.HAS_PHONE_NUMBER + "=? ";

        /**
         * Takes two placeholders in order: the has-phone flag, then a timestamp in milliseconds.
         * The >= comparison keeps contacts updated at exactly that instant, so a repeated pass
         * from the same stamp returns them again.
         */
        String SEARCH_API18 = ContactsContract.Contacts.HAS_PHONE_NUMBER + "=? "
                + " AND " + ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP + ">=?";

        public static final String[] PROJECTION = {
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.DISPLAY_NAME_ALTERNATIVE,
                ContactsContract.Contacts.STARRED,
                ContactsContract.Contacts.PHOTO_ID,
                ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP,
        };

        /**
         * Positions 0 to 5 in PROJECTION.
         */
        int CONTACT_ID = 0;

        int CONTACT_DISPLAY_NAME = 1;

        int CONTACT_DISPLAY_NAME_ALTERNATIVE = 2;

        int CONTACT_STARRED = 3;

        int CONTACT_PHOTO_ID = 4;

        int CONTACT_LAST_UPDATED_TIMESTAMP = 5;
    }

    public interface NativeDataQuery {

        /**
         * No URI is given here. Many CommonDataKinds constants name the same generic column:
         * Phone.NUMBER, Email.DATA, Website.URL, Organization.COMPANY, Event.START_DATE, Note.NOTE
         * and FORMATTED_ADDRESS are all data1, and GIVEN_NAME, Phone.TYPE, Email.TYPE and
         * Event.TYPE are all data2. Several positions therefore hold one value, and the row's
         * MIMETYPE decides which index is meaningful. Example: on an email row, PHONE_NUMBER (9)
         * and EMAIL_ADDRESS (10) return the same address.
         */
        public static final String[] PROJECTION = {
                ContactsContract.Data.CONTACT_ID,
                ContactsContract.Data.MIMETYPE,
                ContactsContract.Data.IS_PRIMARY,
                ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                ContactsContract.CommonDataKinds.StructuredName.SUFFIX,
                ContactsContract.CommonDataKinds.StructuredName.PREFIX,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Email.DATA,
                ContactsContract.CommonDataKinds.Email.TYPE,
                ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                ContactsContract.CommonDataKinds.StructuredPostal.CITY,
                ContactsContract.CommonDataKinds.StructuredPostal.REGION,
                ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY,
                ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE,
                ContactsContract.CommonDataKinds.Website.URL,
                ContactsContract.CommonDataKinds.Organization.COMPANY,
                ContactsContract.CommonDataKinds.Organization.TITLE,
                ContactsContract.CommonDataKinds.Event.START_DATE,
                ContactsContract.CommonDataKinds.Event.TYPE,
                ContactsContract.CommonDataKinds.Note.NOTE
        };

        /**
         * Positions 0 to 22, one for each PROJECTION entry in order; inserting an entry shifts
         * every later constant.
         */
        int DATA_CONTACT_ID = 0;
        int DATA_MIMETYPE = 1;
        int DATA_IS_PRIMARY = 2;
        int DATANAME_GIVEN_NAME = 3;
        int DATANAME_MIDDLE_NAME = 4;
        int DATANAME_FAMILY_NAME = 5;
        int DATANAME_SUFFIX = 6;
        int DATANAME_PREFIX = 7;
        int PHONE_TYPE = 8;
        int PHONE_NUMBER = 9;
        int EMAIL_ADDRESS = 10;
        int EMAIL_TYPE = 11;
        int POSTAL_ADDRESS = 12;
        int POSTAL_CITY = 13;
        int POSTAL_REGION = 14;
        int POSTAL_COUNTRY = 15;
        int POSTAL_POSTCODE = 16;
        int WEBSITE_URL = 17;
        int ORGANIZATION_COMPANY = 18;
        int ORGANIZATION_TITLE = 19;
        int EVENT_DATE = 20;
        int EVENT_TYPE = 21;
        int NOTE = 22;
    }

    public interface NativeRawContactsQuery {
        Uri URI = ContactsContract.RawContacts.CONTENT_URI;

        /**
         * Has a single placeholder taking a contact id, matching every raw contact aggregated into
         * that contact.
         */
        String SEARCH = ContactsContract.RawContacts.CONTACT_ID + "=? ";

        public static final String[] PROJECTION = {
                ContactsContract.RawContacts._ID,
                ContactsContract.RawContacts.ACCOUNT_NAME,
                ContactsContract.RawContacts.ACCOUNT_TYPE,
                ContactsContract.RawContacts.DATA_SET,
                ContactsContract.RawContacts.SOURCE_ID,
                ContactsContract.RawContacts.VERSION,
                ContactsContract.RawContacts.SYNC1,
                ContactsContract.RawContacts.SYNC2,
                ContactsContract.RawContacts.SYNC3,
                ContactsContract.RawContacts.SYNC4,
                ContactsContract.RawContacts.DIRTY,
                ContactsContract.RawContacts.DELETED
        };

        /**
         * Positions 0 to 11 follow PROJECTION in order, with the provider's DIRTY and DELETED
         * flags at 10 and 11.
         */
        int RAWCONTACT_ID = 0;
        int RAWCONTACT_ACCOUNT_NAME = 1;
        int RAWCONTACT_ACCOUNT_TYPE = 2;
        int RAWCONTACT_DATA_SET = 3;
        int RAWCONTACT_SOURCE_ID = 4;
        int RAWCONTACT_VERSION = 5;
        int RAWCONTACT_SYNC1 = 6;
        int RAWCONTACT_SYNC2 = 7;
        int RAWCONTACT_SYNC3 = 8;
        int RAWCONTACT_SYNC4 = 9;
        int RAWCONTACT_DIRTY = 10;
        int RAWCONTACT_DELETED = 11;
    }
}
