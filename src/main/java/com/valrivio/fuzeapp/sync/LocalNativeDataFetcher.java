/*
 * Copies contacts from the Android contacts provider into the app's own content provider.
 * syncLocalData walks aggregate contacts that have a phone number and changed since the last
 * successful run, and turns each raw contact into a RawContact with
 * convertRawContactNativeToModel. It matches that contact against the cached app contacts by
 * origin and uses compareVersion to decide whether a known one has changed. New or changed
 * contacts get their data rows from loadNativeFields and become ContentProviderOperations, which
 * are applied in batches. The stored sync timestamp moves forward only when no batch fails.
 */
package com.valrivio.fuzeapp.sync;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.data.io.manager.ContactOperationsManager;
import com.valrivio.fuzeapp.data.io.manager.ExternalSourcesManager;
import com.valrivio.fuzeapp.data.io.query.SyncLocalQueries;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.provider.FuzeDataType;
import com.valrivio.fuzeapp.data.util.IdGeneratorByRandom;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.ParserUtils;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.data.util.UserUtils;
import com.valrivio.fuzeapp.domain.model.contact.ContactRelationsCached;
import com.valrivio.fuzeapp.domain.model.contact.RawContact;
import com.valrivio.fuzeapp.domain.model.contact.content.Address;
import com.valrivio.fuzeapp.domain.model.contact.content.Email;
import com.valrivio.fuzeapp.domain.model.contact.content.Name;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.domain.model.contact.content.work.Work;
import com.valrivio.fuzeapp.domain.model.externalsource.ExternalSource;
import com.valrivio.fuzeapp.domain.model.externalsource.ExternalSourcesCached;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import com.google.common.base.Objects;

public class LocalNativeDataFetcher {

    /**
     * Used for every ContentResolver query and batch, and as the source of the device unique ID
     * given to phone, exchange and sim contacts.
     */
    private Context context = null;

    public LocalNativeDataFetcher(Context context) {
        this.context = context;
        phoneNumberUtil = PhoneNumberUtil.getInstance();
    }

    /**
     * Obtained once in the constructor and reused for parsing every phone row.
     */
    private final PhoneNumberUtil phoneNumberUtil;
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag("LocalNativeDataFetcher");

    /**
     * Fills the given RawContact in place from the ContactsContract.Data rows for its local id and
     * returns the same object. Each list is created only when its first item arrives, so a contact
     * with no emails keeps a null email list rather than an empty one. A second StructuredName row
     * replaces the first, and photo rows and unmatched mimetypes add nothing.
     */
    private RawContact loadNativeFields(RawContact rawContact) {
        Cursor c = context.getContentResolver().query(
                ContactsContract.Data.CONTENT_URI,
                SyncLocalQueries.NativeDataQuery.PROJECTION,
                "raw_contact_id=? ",
                new String[]{String.valueOf(rawContact.getLocalId())},
                null);
        if (c != null) {
            try {
                // On an empty cursor moveToFirst leaves isAfterLast true, so the loop body never
                // runs and the contact comes back unchanged.
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    // column 1 holds the mimetype of the data row
                    switch (c.getString(SyncLocalQueries.NativeDataQuery.DATA_MIMETYPE)) {
                        case ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE: {
                            Phone phone = new Phone();
                            phone.setOriginal(c.getString(SyncLocalQueries.NativeDataQuery.PHONE_NUMBER));
                            // The formatted form is set before parsing, from the raw text alone.
                            phone.setPhoneNumberFormatted(PhoneUtils.formatPhoneNumber(phone.getOriginal()));
                            try {
                                // Parses against the country code from the global settings. A
                                // possible number is split into country code and national number.
                                // If parsing then fails, or the number is not possible, the
                                // non-digits are stripped and the digits are stored with country
                                // code 0. For example, "12-34" becomes 1234.
                                if (phoneNumberUtil
                                                .isPossibleNumber(phone.getOriginal(),
                                                SettingManager.getInstance().getGlobalSettings().getCountryCode())) {
                                    try {
                                        Phonenumber.PhoneNumber newPhone = phoneNumberUtil.parse(phone.getOriginal(), SettingManager.getInstance().getGlobalSettings().getCountryCode());
                                        phone.setCountryCode(newPhone.getCountryCode());
                                        phone.setNormalized(newPhone.getNationalNumber());
                                    } catch (NumberParseException e) {
                                        phone.setNormalized(Long.parseLong(PhoneNumberUtil.normalizeDigitsOnly(phone.getOriginal())));
                                        phone.setCountryCode(0);
                                    }

                                } else {
                                    phone.setNormalized(Long.parseLong(PhoneNumberUtil.normalizeDigitsOnly(phone.getOriginal())));
                                    phone.setCountryCode(0);
                                }
                                // The type is set only after normalization succeeds, so a phone
                                // that fails parsing gets neither a type nor a place in the list.
                                phone.setType(FuzeDataType.convertPhoneTypeFromNative(c.getInt(SyncLocalQueries.NativeDataQuery.PHONE_TYPE)));
                                if (rawContact.getPhones() == null) {
                                    rawContact.setPhones(new ArrayList<Phone>());
                                }
                                rawContact.getPhones().add(phone);
                            } catch (Exception e) {
                                // Any exception in this block drops only this phone, and the
                                // remaining rows are still read. One example is Long.parseLong on
                                // text with no digits, or with more digits than a long can hold.
                                logger.warn(logTag, "Error parsing phone : " + phone.getOriginal());
                            }
                            break;
                        }
                        case ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE: {
                            Email email = new Email();
                            email.setAddress(c.getString(SyncLocalQueries.NativeDataQuery.EMAIL_ADDRESS));
                            // Emails that fail ParserUtils.isValidEmail are dropped without a log
                            // entry.
                            if (ParserUtils.isValidEmail(email.getAddress())) {
                                email.setType(FuzeDataType.convertEmailTypeFromNative(c.getInt(SyncLocalQueries.NativeDataQuery.EMAIL_TYPE)));
                                if (rawContact.getEmails() == null) {
                                    rawContact.setEmails(new ArrayList<Email>());
                                }
                                rawContact.getEmails().add(email);
                            }
                            break;
                        }
                        case ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE: {
                            // Organization rows are always kept, even when both company and title
                            // are null.
                            Work work = new Work();
                            work.setCompany(c.getString(SyncLocalQueries.NativeDataQuery.ORGANIZATION_COMPANY));
                            work.setPosition(c.getString(SyncLocalQueries.NativeDataQuery.ORGANIZATION_TITLE));
                            if (rawContact.getWorks() == null) {
                                rawContact.setWorks(new ArrayList<Work>());
                            }
                            rawContact.getWorks().add(work);
                            break;
                        }
                        case ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE: {
                            String website = c.getString(SyncLocalQueries.NativeDataQuery.WEBSITE_URL);
                            // Null or empty URLs are skipped.
                            if (!TextUtils.isEmpty(website)) {
                                if (rawContact.getUrls() == null) {
                                    rawContact.setUrls(new ArrayList<String>());
                                }
                                rawContact.getUrls().add(website);
                            }
                            break;
                        }
                        case ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE: {
                            Address address = new Address();
                            address.setAddress1(c.getString(SyncLocalQueries.NativeDataQuery.POSTAL_ADDRESS));
                            address.setCity(c.getString(SyncLocalQueries.NativeDataQuery.POSTAL_CITY));
                            address.setCountry(c.getString(SyncLocalQueries.NativeDataQuery.POSTAL_COUNTRY));
                            address.setZip(c.getString(SyncLocalQueries.NativeDataQuery.POSTAL_POSTCODE));
                            address.setState(c.getString(SyncLocalQueries.NativeDataQuery.POSTAL_REGION));
                            // An address is kept only when getFormattedAddressOneLine yields at
                            // least one character.
                            if (address.getFormattedAddressOneLine().length() > 0) {
                                if (rawContact.getAddresses() == null) {
                                    rawContact.setAddresses(new ArrayList<Address>());
                                }
                                rawContact.getAddresses().add(address);
                            }
                            break;
                        }
                        case ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE: {
                            Name name = new Name();
                            name.setFirstName(c.getString(SyncLocalQueries.NativeDataQuery.DATANAME_GIVEN_NAME));
                            name.setMiddleName(c.getString(SyncLocalQueries.NativeDataQuery.DATANAME_MIDDLE_NAME));
                            name.setLastName(c.getString(SyncLocalQueries.NativeDataQuery.DATANAME_FAMILY_NAME));
                            name.setPrefix(c.getString(SyncLocalQueries.NativeDataQuery.DATANAME_PREFIX));
                            name.setSuffix(c.getString(SyncLocalQueries.NativeDataQuery.DATANAME_SUFFIX));
                            rawContact.setName(name);

                            break;
                        }
                        case ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE: {
                            break;
                        }
                    }
                    // Advances after every row, whichever case matched, so unhandled mimetypes
                    // cannot stall the loop.
                    c.moveToNext();
                }
            } finally {
                if (!c.isClosed()) {
                    c.close();
                }
            }
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return rawContact;
    }


    /**
     * Returns true when the incoming contact should overwrite the stored one. If the incoming
     * version parses as a long, the stored one is parsed too and compared numerically: "10"
     * against "9" is true, while an equal or lower number is false. If either parse throws,
     * including on null, the versions are compared as strings and any difference counts as a
     * change.
     */
    public boolean compareVersion(RawContact dbRawContact, RawContact contact) {
        try {
            if (Long.parseLong(contact.getOriginVersion()) > Long.parseLong(dbRawContact.getOriginVersion())) {
                return true;
            }
        } catch (NumberFormatException e) {
            if (!Objects.equal(dbRawContact.getOriginVersion(), contact.getOriginVersion())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds a RawContact from the current raw-contact row without reading its data rows. Returns
     * null when the row's account type is not a handled source, and syncLocalData skips those
     * rows.
     */
    public RawContact convertRawContactNativeToModel(Cursor rawContactCursor, ExternalSourcesCached externalSourcesCached) {
        String originName;
        String originId;
        String originVersion;
        String sync1;
        String sync2;
        String sync3;
        String sync4;
        RawContact contact = new RawContact();
        String accountType = rawContactCursor.getString(SyncLocalQueries.NativeRawContactsQuery.RAWCONTACT_ACCOUNT_TYPE);
        boolean isFromHandledSource = false;
        // A null account type means a local device contact, which is always handled and is named
        // "phone".
        if (accountType == null) {
            originName = "phone";
            isFromHandledSource = true;
        } else {
            // The packages map is keyed by account type and gives the origin name, so any account
            // type missing from it ends at the null return below.
            isFromHandledSource = externalSourcesCached.getExternalSourcePackages().containsKey(accountType);
            originName = externalSourcesCached.getExternalSourcePackages().get(accountType);
        }
        if (isFromHandledSource) {
            contact.setOriginName(originName);

            switch (originName) {
                case "phone":
                case "exchange":
                case "sim":
                    // Phone, exchange and sim contacts use the device unique ID as origin account
                    // and the raw contact row id as item id. These branches leave the sync status
                    // unset.
                    contact.setOriginAccount(UserUtils.getUniqueID(context));
                    contact.setOriginItemId(rawContactCursor.getString(SyncLocalQueries.NativeRawContactsQuery.RAWCONTACT_ID));
                    break;
                default:
                    String dataSet = rawContactCursor.getString(SyncLocalQueries.NativeRawContactsQuery.RAWCONTACT_DATA_SET);
                    originId = rawContactCursor.getString(SyncLocalQueries.NativeRawContactsQuery.RAWCONTACT_SOURCE_ID);
                    if ("google".equalsIgnoreCase(originName) &&
                            "plus".equalsIgnoreCase(dataSet)) {
                        // Drops the first two characters of the source id, so "xx123" becomes
                        // "123". The origin account stays unset on this path.
                        originId = originId.substring(2, originId.length());
                        originName = "googlePlus";
                        contact.setOriginName(originName);
                    } else {
                        ExternalSource externalSource = externalSourcesCached.getExternalSources().get(originName);
                        contact.setOriginAccount(rawContactCursor.getString(SyncLocalQueries.NativeRawContactsQuery.RAWCONTACT_ACCOUNT_NAME));
                        // When the external source names a primary column, that raw-contact
                        // column's value replaces the source id as the origin item id.
                        String secondaryColumn = externalSource.getPrimary();
                        if (!TextUtils.isEmpty(secondaryColumn)) {
                            int secondaryColumnIndex = rawContactCursor.getColumnIndex(secondaryColumn);
                            originId = rawContactCursor.getString(secondaryColumnIndex);
                        }
                        // Clears the origin account for sources that are not global and whose
                        // visible flag is not 1. Because & does not short-circuit, both sides are
                        // always evaluated, which does not change the result.
                        boolean forceNull =  !externalSource.isGlobal() & externalSource.getVisible() != 1;
                        if (forceNull) {
                            contact.setOriginAccount(null);
                        }
                    }
                    // Turns a null or empty id into "", so the origin item id on this path is
                    // never null.
                    if (TextUtils.isEmpty(originId)) {
                        originId = "";
                    }
                    contact.setOriginItemId(originId);
                    contact.setSyncStatus(FuzeContract.SyncStatus.PENDING_SYNC);
                    break;
            }
            // Version and the four sync columns are read only for handled sources, because the
            // other branch has already returned.
            originVersion = rawContactCursor.getString(SyncLocalQueries.NativeRawContactsQuery.RAWCONTACT_VERSION);
            sync1 = rawContactCursor.getString(SyncLocalQueries.NativeRawContactsQuery.RAWCONTACT_SYNC1);
            sync2 = rawContactCursor.getString(SyncLocalQueries.NativeRawContactsQuery.RAWCONTACT_SYNC2);
            sync3 = rawContactCursor.getString(SyncLocalQueries.NativeRawContactsQuery.RAWCONTACT_SYNC3);
            sync4 = rawContactCursor.getString(SyncLocalQueries.NativeRawContactsQuery.RAWCONTACT_SYNC4);
        } else {
            return null;
        }
        // The created time is the moment of conversion, not the native contact's own creation
        // time.
        contact.setCreated(System.currentTimeMillis());
        contact.setLocalId(rawContactCursor.getLong(SyncLocalQueries.NativeRawContactsQuery.RAWCONTACT_ID));
        contact.setContactType("single");
        contact.setOriginVersion(originVersion);
        contact.setSync1(sync1);
        contact.setSync2(sync2);
        contact.setSync3(sync3);
        contact.setSync4(sync4);
        return contact;
    }

    /**
     * Returns the number of operations applied across all successful batches. The result is 0 when
     * no contact matched, when the caches could not be fetched, or when every batch failed.
     */
    public final long syncLocalData() {
        // The query uses >=, so a contact changed at exactly the stored instant is read again on
        // the next run.
        long lastSuccessfulSyncTimestamp = SettingManager.getInstance().getGlobalSettings().getLastSuccessfulLocalDataSyncTimestamp();
        Cursor contactsNativeCursor = context.getContentResolver().query(SyncLocalQueries.NativeContactsQuery.URI,
                SyncLocalQueries.NativeContactsQuery.PROJECTION,
                "has_phone_number=?  AND contact_last_updated_timestamp>=?",
                new String[]{
                        String.valueOf(1),
                        String.valueOf(lastSuccessfulSyncTimestamp)
                },
                null);
        long totalBatchSize = 0;
        try {
            // Both caches are loaded before any row is read. An InterruptedException or
            // ExecutionException from either ends the whole sync with a debug log and leaves the
            // timestamp unchanged.
            ExternalSourcesCached externalSourcesCached = ExternalSourcesManager.getInstance().fetchExternalSourcesCached();
            ContactRelationsCached contactRelationsCached = ContactOperationsManager.getInstance().fetchContactsCached();
            if (contactsNativeCursor != null && contactsNativeCursor.getCount() > 0) {
                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                // Collects the ids returned by addOrUpdateContact and is never cleared, so each
                // generateHeaders call receives every id gathered so far in this run.
                List<Long> contactIdList = new ArrayList<>();
                long newGroupId = 0;
                boolean saveFailed = false;
                contactsNativeCursor.moveToFirst();

                while (!contactsNativeCursor.isAfterLast()) {
                    Cursor rawContactCursor = context.getContentResolver().query(SyncLocalQueries.NativeRawContactsQuery.URI,
                            SyncLocalQueries.NativeRawContactsQuery.PROJECTION,
                            "contact_id=? ",
                            new String[]{
                                    contactsNativeCursor.getString(SyncLocalQueries.NativeContactsQuery.CONTACT_ID)
                            },
                            null);
                    if (rawContactCursor != null) {
                        try {
                            // Gives each aggregate contact a fresh random group id, which its new
                            // raw contacts share so that they are grouped together.
                            newGroupId = new IdGeneratorByRandom().generateLongId();
                            rawContactCursor.moveToFirst();
                            while (!rawContactCursor.isAfterLast()) {
                                RawContact contact = convertRawContactNativeToModel(rawContactCursor, externalSourcesCached);
                                if (contact != null) {
                                    // Looks up the stored copy by origin in the cached app
                                    // contacts.
                                    RawContact dbRawContact = contactRelationsCached.getRawContactByOrigin(contact);
                                    if (dbRawContact != null) {
                                        // Known contacts are rewritten only when compareVersion
                                        // reports a change. They keep their stored group id and
                                        // revision, so they update the existing entry instead of
                                        // starting a new group.
                                        if (compareVersion(dbRawContact, contact)) {
                                            RawContact fullContact = loadNativeFields(contact);
                                            fullContact.setGroupId(dbRawContact.getGroupId());
                                            fullContact.setRevision(dbRawContact.getRevision());
                                            fullContact.setSyncStatus(FuzeContract.SyncStatus.PENDING_SYNC);
                                            contactIdList.addAll(ContactOperationsManager.getInstance().addOrUpdateContact(operations, fullContact));
                                        }
                                        // Switches the shared group id to the existing one,
                                        // whether or not the contact changed. Raw contacts of this
                                        // aggregate read after a known one therefore join its
                                        // group, while those read before it keep the random id.
                                        newGroupId = dbRawContact.getGroupId();
                                    } else {
                                        RawContact fullContact = loadNativeFields(contact);
                                        fullContact.setGroupId(newGroupId);
                                        fullContact.setSyncStatus(FuzeContract.SyncStatus.PENDING_SYNC);
                                        contactIdList.addAll(ContactOperationsManager.getInstance().addOrUpdateContact(operations, fullContact));
                                    }
                                }
                                // Flushes once more than 300 operations are pending, that is on
                                // the 301st, generating headers before the batch is applied to the
                                // app's authority. A failed batch is logged, sets saveFailed, and
                                // has its operations discarded instead of retried. When
                                // isRolodexTweakEnabled is true, neither this flush nor the final
                                // one runs, so operations are only collected.
                                if (!UserCapabilities.isRolodexTweakEnabled() && operations.size() > 300) {
                                    try {
                                        ContactOperationsManager.getInstance().generateHeaders(operations, contactIdList);
                                        context.getContentResolver().applyBatch("com.valrivio.fuzeapp.data", operations);
                                        totalBatchSize += operations.size();
                                        operations.clear();
                                    } catch (RemoteException | OperationApplicationException e) {
                                        logger.warn(logTag, "Error saving data ", e);
                                        saveFailed = true;
                                        operations.clear();
                                    }
                                }
                                rawContactCursor.moveToNext();
                            }

                        } finally {
                            // Closes the raw-contact cursor even if conversion or saving throws
                            // partway through.
                            if (!rawContactCursor.isClosed()) {
                                rawContactCursor.close();
                            }
                        }
                    }
                    if (rawContactCursor != null && !rawContactCursor.isClosed()) {
                        rawContactCursor.close();
                    }
                    contactsNativeCursor.moveToNext();
                }

                // Applies whatever is left below the threshold under the same capability check. On
                // failure the operations stay in the list, which is not used again.
                if (!UserCapabilities.isRolodexTweakEnabled() && operations.size() > 0) {
                    try {
                        ContactOperationsManager.getInstance().generateHeaders(operations, contactIdList);
                        context.getContentResolver().applyBatch("com.valrivio.fuzeapp.data", operations);
                        totalBatchSize += operations.size();
                        operations.clear();
                    } catch (RemoteException | OperationApplicationException e) {
                        logger.warn(logTag, "Error saving data ", e);
                        saveFailed = true;
                    }
                }

                // Logs the number of aggregate contacts read, not the number saved.
                logger.debug(logTag, "Contacts updated: " + contactsNativeCursor.getCount());
                // Moves the watermark to the end of this run only when no batch failed, so a
                // failed run reads the same contacts again next time. When the cursor was null or
                // empty, this block is skipped and the timestamp stays as it was.
                if (!saveFailed) {
                    SettingManager.getInstance().getGlobalSettings().setLastSuccessfulLocalDataSyncTimestamp(System.currentTimeMillis());
                }
            }
        } catch (InterruptedException | ExecutionException interruptedException) {
            logger.debug(logTag, "Local contacts interrupted");
        } finally {
            // Always closes the aggregate cursor, including when the cache fetch was interrupted.
            if (contactsNativeCursor != null && !contactsNativeCursor.isClosed()) {
                contactsNativeCursor.close();
            }
        }
        return totalBatchSize;
    }

}
