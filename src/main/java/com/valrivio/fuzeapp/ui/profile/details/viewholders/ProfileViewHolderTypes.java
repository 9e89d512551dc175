/*
 * Integer ids for each profile card kind, used as RecyclerView view types and matched in the
 * factory's switch. The values are distinct but not contiguous: 7 is unused, and they are not
 * listed in numeric order.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

public final class ProfileViewHolderTypes {

    /**
     * A private constructor keeps this a constants-only class that is never instantiated.
     */
    private ProfileViewHolderTypes() {
    }

    public static final int SIMPLE = 0;
    public static final int IMAGE = 1;
    public static final int SIMPLE_DATED = 2;
    public static final int SIMPLE_LIST = 3;
    public static final int MAP = 4;
    public static final int RESUME = 5;
    public static final int PAGER = 6;
    public static final int GROUP_RESUME = 14;
    public static final int GROUP_MEMBERS = 15;
    /**
     * Each new value must differ from all the others, since equal constants would be duplicate
     * case labels in the factory switch.
     */
    public static final int RESUME_IN_CALL = 10;
    public static final int MAP_IN_CALL = 11;
    public static final int SALESFORCE_INTRO = 8;
    public static final int SALESFORCE_OPPORTUNITY = 9;
    public static final int CALL_LOG = 17;
    public static final int PERSISTENT_MEETING = 12;
    public static final int PERSISTENT_NOTES = 13;
    public static final int SEARCH_CONVERSATION = 16;
}
