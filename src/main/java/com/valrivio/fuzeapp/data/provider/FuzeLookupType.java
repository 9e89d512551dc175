/*
 * Names the lookup types and columns for the contacts provider lookup api. The jid and phone
 * lookups both use lookup_key_1 to lookup_key_3, each giving the keys its own meaning. Both also
 * share the data_id and rawcontact_id columns.
 */
package com.valrivio.fuzeapp.data.provider;

/**
 * Definitions for possible lookups done through the lookup api on the contacts provider.
 */
public final class FuzeLookupType {
    private FuzeLookupType() {
    }

    // Jid-types
    public static class Jid {
        public static final String LOOKUP_TYPE = "jid";

        public static final String USERNAME_ID = "lookup_key_1";
        public static final String TYPE = "lookup_key_2";
        public static final String USERNAME_TEXT = "lookup_key_3";

        public static final String DATA_ID = "data_id";
        public static final String RAWCONTACT_ID = "rawcontact_id";
    }

    /**
     * For phone lookups, lookup_key_1 holds the min-match form and lookup_key_2 the normalized
     * number, instead of the jid meanings.
     */
    public static class Phone {
        public static final String LOOKUP_TYPE = "phone";

        public static final String MIN_MATCH = "lookup_key_1";
        public static final String NORMALIZED = "lookup_key_2";
        public static final String EXTENSION = "lookup_key_3";

        public static final String DATA_ID = "data_id";
        public static final String RAWCONTACT_ID = "rawcontact_id";
    }
}
