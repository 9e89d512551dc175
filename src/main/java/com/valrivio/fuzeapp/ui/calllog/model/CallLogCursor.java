/*
 * Turns the current row of a call-history cursor into a ContactsItem for the call log list. peek
 * reads the shared base fields through ModelBinderUtil, then the call-specific columns, whose
 * indexes come from CallLogQueries, and finally binds a description. It does not move the cursor,
 * so the caller positions it before each call.
 */
package com.valrivio.fuzeapp.ui.calllog.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.valrivio.fuzeapp.data.io.cursor.FluentCursorWrapper;
import com.valrivio.fuzeapp.data.io.query.CallLogQueries;
import com.valrivio.fuzeapp.domain.model.chat.message.CallFlow;
import com.valrivio.fuzeapp.domain.model.chat.message.Monitoring;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallState;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallType;
import com.valrivio.fuzeapp.ui.base.BaseContactItem;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;
import com.valrivio.fuzeapp.util.ModelBinderUtil;

public class CallLogCursor extends FluentCursorWrapper<BaseContactItem> {

    public CallLogCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Builds a new item on each call. Columns read with a second argument pass that value as the
     * fallback to the wrapper's getter.
     */
    @SuppressWarnings({"ConstantConditions"})
    @Override
    public final ContactsItem peek() {
        ContactsItem item = new ContactsItem();
        ModelBinderUtil.bindCommonDataForBaseItem(item, this);
        item.setDatetime(getLong(CallLogQueries.getDateTimeColumnIndex(getWrappedCursor()), 0L));

        String displayName = getString(CallLogQueries.getDisplayNameColumnIndex(getWrappedCursor()));
        String cnam = getString(CallLogQueries.getCnamColumnIndex(getWrappedCursor()));
        String cnamDisplayName = "";
        // When cnam holds a colon, only its first segment is kept as a prefix. For example, cnam
        // "Sales:5551234" with displayName "Bob" gives "Sales: Bob".
        if (cnam != null && cnam.contains(":")) {
            String[] split = cnam.split(":");
            cnamDisplayName = split[0] + ": ";
        }
        // An empty displayName shows the raw cnam, colon part included. If both are absent, the
        // display name is null.
        String desc = TextUtils.isEmpty(displayName) ? cnam : cnamDisplayName + displayName;
        item.setDisplayName(desc);
        item.setPhoneNumber(getString(CallLogQueries.getPhoneNumberColumnIndex(getWrappedCursor()), "-1"));
        item.setImAccount(getString(CallLogQueries.getImAccountColumnIndex(getWrappedCursor()), ""));
        item.setPicture(getString(CallLogQueries.getPictureColumnIndex(getWrappedCursor()), ""));
        item.setContactAliasId(getString(CallLogQueries.getContactAliasLookupIdx(getWrappedCursor()), ""));
        item.setContactId(getLong(CallLogQueries.getContactIdx(getWrappedCursor()), 0L));
        item.setUnreadCount(getInt(CallLogQueries.getUnreadCountIdx(getWrappedCursor())));
        item.setUnreadCallsCount(getInt(CallLogQueries.getUnreadCallsCountIdx(getWrappedCursor())));
        item.setNGAccount(getString(CallLogQueries.getNGChatAccountColumnIndex(this), ""));
        item.setOriginItemId(getString(CallLogQueries.getOriginItemId(this), ""));

        // Enum valueOf needs the stored text to match a constant name exactly; any other text
        // throws IllegalArgumentException.
        CallType callType = CallType.valueOf(getString(CallLogQueries.getCallLogTypeColumnIndex(getWrappedCursor()), String.valueOf(CallType.incoming)));
        CallState callState = CallState.valueOf(getString(CallLogQueries.getCallLogStateColumnIndex(getWrappedCursor()), String.valueOf(CallState.completed)));
        item.setCallType(callType);
        item.setCallState(callState);

        item.setUserPhoneNumber(getString(CallLogQueries.getCallLogUserPhoneColumnIndex(getWrappedCursor())));
        item.setDuration(getLong(CallLogQueries.getDurationColumnIndex(getWrappedCursor())));

        // The pickup-group and monitoring columns hold JSON and are parsed only when present;
        // otherwise those fields on the item stay unset.
        String pickupGroupJson = getString(CallLogQueries.getPickupGroupIdx(getWrappedCursor()), null);
        if (pickupGroupJson != null) {
            item.setPickupGroupCallFlow(FuzeGsonUtil.getInstance().fromJson(pickupGroupJson, CallFlow.class));
        }

        String monitoringJson = getString(CallLogQueries.getCallMonitoringIdx(getWrappedCursor()), null);
        if (monitoringJson != null) {
            item.setMonitoring(FuzeGsonUtil.getInstance().fromJson(monitoringJson, Monitoring.class));
        }

        item.setQueueName(getString(CallLogQueries.getCallQueueNameIdx(getWrappedCursor()), ""));

        // Runs last, after every other field has been set on the item.
        ModelBinderUtil.bindDescription(this, false, "call", item, null);

        return item;
    }
}
