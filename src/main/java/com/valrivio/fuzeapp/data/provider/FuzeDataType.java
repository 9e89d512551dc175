/*
 * Turns Android contact type codes and stored type names into the app's contact type enums, and
 * names the generic dataN columns that each kind of contact data row uses. Each nested class pairs
 * a mime-type string with the columns for that kind. The same column string means different things
 * in different kinds: data1 is the normalized number in a phone row but the address in an email
 * row. The mime-type therefore has to be known before any column can be read. Every converter
 * falls back to the enum's other value instead of failing.
 */
package com.valrivio.fuzeapp.data.provider;

import android.provider.ContactsContract.CommonDataKinds;

import com.valrivio.fuzeapp.domain.type.contact.AddressType;
import com.valrivio.fuzeapp.domain.type.contact.EmailType;
import com.valrivio.fuzeapp.domain.type.contact.EventType;
import com.valrivio.fuzeapp.domain.type.contact.InstitutionType;
import com.valrivio.fuzeapp.domain.type.contact.PhoneType;

/**
 * Data types, columns and mime-types used for contact data rows.
 */
public final class FuzeDataType {
    /**
     * Column name held at class level, outside every nested kind, unlike the per-kind dataN
     * columns below.
     */
    public final static String DATA_TYPE = "data_type_id";

    /**
     * Holds only static members, so no instance is ever created.
     */
    private FuzeDataType() {
    }

    // Converters between functional classes and database sources.
    public static PhoneType convertPhoneTypeFromNative(int type) {
        // Only three native codes are recognized: TYPE_HOME gives home, TYPE_MOBILE gives mobile
        // and TYPE_WORK gives work. Every other code, including a custom or fax code, lands on
        // other, so a round trip through this method loses that distinction.
        switch (type) {
            case CommonDataKinds.Phone.TYPE_HOME:
                return PhoneType.home;
            case CommonDataKinds.Phone.TYPE_MOBILE:
                return PhoneType.mobile;
            case CommonDataKinds.Phone.TYPE_WORK:
                return PhoneType.work;
            default:
                return PhoneType.other;
        }
    }

    public static PhoneType convertPhoneTypeFromString(String type) {
        try {
            // Enum.valueOf needs the exact, case-sensitive constant name: "mobile" gives mobile,
            // but "Mobile" throws IllegalArgumentException and null throws NullPointerException.
            // Both are caught and return other.
            return PhoneType.valueOf(type);
        } catch (Exception ex) {
            return PhoneType.other;
        }
    }

    /**
     * Only the home and work codes are recognized; a mobile or custom email code returns other.
     */
    public static EmailType convertEmailTypeFromNative(int type) {
        switch (type) {
            case CommonDataKinds.Email.TYPE_HOME:
                return EmailType.home;
            case CommonDataKinds.Email.TYPE_WORK:
                return EmailType.work;
            default:
                return EmailType.other;
        }
    }

    public static EmailType convertEmailTypeFromString(String type) {
        try {
            // Exact constant name only; an unknown, differently cased or null name returns other.
            return EmailType.valueOf(type);
        } catch (Exception ex) {
            return EmailType.other;
        }
    }

    /**
     * Institution types have no native converter; they are only rebuilt from their stored enum
     * name, and anything unmatched becomes other.
     */
    public static InstitutionType convertInstitutionTypeFromString(String type) {
        try {
            return InstitutionType.valueOf(type);
        } catch (Exception ex) {
            return InstitutionType.other;
        }
    }

    /**
     * Birthday and anniversary are the only native event codes mapped; any other event code
     * returns other.
     */
    public static EventType convertEventTypeFromNative(int type) {
        switch (type) {
            case CommonDataKinds.Event.TYPE_BIRTHDAY:
                return EventType.birthday;
            case CommonDataKinds.Event.TYPE_ANNIVERSARY:
                return EventType.anniversary;
            default:
                return EventType.other;
        }
    }

    public static EventType convertEventTypeFromString(String type) {
        try {
            // Same fallback as the other string converters: any exception from valueOf gives
            // other.
            return EventType.valueOf(type);
        } catch (Exception ex) {
            return EventType.other;
        }
    }

    public static AddressType convertAddressTypeFromString(String type) {
        try {
            // Unmatched or null names become other rather than propagating the exception.
            return AddressType.valueOf(type);
        } catch (Exception ex) {
            return AddressType.other;
        }
    }

    // Phone types
    public static class Phone {
        /**
         * The mime-type values in these nested classes are short plain words, not Android's vnd.
         * mime strings, so they cannot be compared against CommonDataKinds CONTENT_ITEM_TYPE
         * values.
         */
        public static final String MIME_TYPE = "phone";

        public static final String NORMALIZED = "data1";
        public static final String ORIGINAL = "data2";
        public static final String NATIONAL = "data3";
        public static final String COUNTRY_CODE = "data4";
        /**
         * The type column sits at a different slot per kind: data5 here, data2 for email, data10
         * for address. Code that reads a type must use the constant of the matching kind.
         */
        public static final String TYPE = "data5";
        public static final String EXTENSION = "data6";
    }

    // Email types
    public static class Email {
        public static final String MIME_TYPE = "email";

        public static final String ADDRESS = "data1";
        public static final String TYPE = "data2";
    }

    // Name types
    public static class Name {
        public static final String MIME_TYPE = "name";

        public static final String FULLNAME = "data1";
        public static final String FIRST_NAME = "data2";
        public static final String MIDDLE_NAME = "data3";
        public static final String LAST_NAME = "data4";
        /**
         * PREFIX and SUFFIX skip to data9 and data10; this class names nothing for data5 to data8.
         */
        public static final String PREFIX = "data9";
        public static final String SUFFIX = "data10";
    }

    // Picture types
    public static class Picture {
        /**
         * This class names no data1 column; photo columns start at data2.
         */
        public static final String MIME_TYPE = "picture";

        public static final String PHOTO_SMALL = "data2";
        public static final String PHOTO_LARGE = "data3";
        public static final String PHOTO_RETRIEVED = "data4";
        public static final String PHOTO_FINGERPRINT = "data5";
    }

    // Work types
    public static class Work {
        public static final String MIME_TYPE = "work";

        public static final String COMPANY = "data1";
        public static final String TITLE = "data2";
        public static final String STARTED = "data3";
        public static final String FINISHED = "data4";
        public static final String MANAGER = "data5";
        public static final String SUBORDINATE = "data6";
        public static final String DIVISION = "data7";
        public static final String DEPARTMENT = "data8";
        public static final String ALIAS = "data9";
        /**
         * Origin columns are not aligned across kinds: here the URL is data10 and the id data11,
         * while Note and Opportunity use data9 and data10, so each kind's own constants are
         * required.
         */
        public static final String ORIGIN_FIELD_URL = "data10";
        public static final String ORIGIN_FIELD_ID = "data11";
        public static final String COMPANY_INFO = "data12";
        public static final String ACTIVE = "data13";
    }

    // Website types
    public static class Website {
        /**
         * The mime-type string for this kind is "url", not the class name.
         */
        public static final String MIME_TYPE = "url";

        public static final String URL = "data1";
    }

    // Note types
    public static class Note {
        public static final String MIME_TYPE = "note";

        /**
         * Note columns start at data2, and data5 to data8 are not named here.
         */
        public static final String TITLE = "data2";
        public static final String BODY = "data3";
        public static final String CREATION_DATE = "data4";
        public static final String ORIGIN_FIELD_URL = "data9";
        public static final String ORIGIN_FIELD_ID = "data10";
    }

    // Opportunity types
    public static class Opportunity {
        public static final String MIME_TYPE = "opportunity";

        /**
         * As with Note, data1 is not named and columns start at data2.
         */
        public static final String NAME = "data2";
        public static final String CLOSE_DATE = "data3";
        public static final String PROBABILITY = "data4";
        public static final String STAGE = "data5";
        public static final String AMOUNT = "data6";
        public static final String CURRENCY = "data7";
        public static final String CREATION_DATE = "data8";
        public static final String ORIGIN_FIELD_URL = "data9";
        public static final String ORIGIN_FIELD_ID = "data10";
    }

    // Address types
    public static class Address {
        public static final String MIME_TYPE = "address";

        public static final String COMPLETE = "data1";
        public static final String ADDRESS1 = "data2";
        public static final String ADDRESS2 = "data3";
        public static final String CITY = "data4";
        public static final String STATE = "data5";
        public static final String ZIP = "data6";
        public static final String COUNTRY = "data7";
        public static final String LATITUDE = "data8";
        public static final String LONGITUDE = "data9";
        /**
         * Address type is stored in data10, after the location columns.
         */
        public static final String TYPE = "data10";
    }

    // Group types
    public static class Group {
        public static final String MIME_TYPE = "group";

        /**
         * ID and TEXT are declared in reverse slot order; TEXT is data1 and ID is data2.
         */
        public static final String ID = "data2";
        public static final String TEXT = "data1";
    }

    // Chat types
    public static class Chat {
        public static final String MIME_TYPE = "chat";

        public static final String ORIGIN_NAME = "data2";
        /**
         * The username is data4 and the id data3, declared out of slot order, and this class names
         * no data1.
         */
        public static final String ORIGIN_IM_USERNAME = "data4";
        public static final String ORIGIN_IM_ID = "data3";
    }

    // Rating types
    public static class Rating {
        public static final String MIME_TYPE = "rating";

        public static final String VALUE = "data1";
        public static final String IMAGE_URL = "data2";
        public static final String REVIEW_COUNT = "data3";
        public static final String REVIEWS = "data4";
    }

    // Business info types
    public static class BusinessInfo {
        /**
         * This mime-type string is camel-cased, unlike the lowercase values of the other kinds.
         */
        public static final String MIME_TYPE = "businessInfo";

        public static final String INSTITUTION_TYPE = "data1";
        public static final String PEOPLE = "data2";
        public static final String INDUSTRIES = "data3";
        public static final String SPECIALTIES = "data4";
        public static final String TICKERS = "data5";
        public static final String OPENING_TIMES = "data6";
        public static final String EMAIL_DOMAINS = "data7";
    }
}
