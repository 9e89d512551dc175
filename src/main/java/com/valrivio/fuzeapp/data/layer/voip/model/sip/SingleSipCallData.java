/*
 * CallData for one SIP call. Name and number come from an AddressOfRecord, and routing metadata is
 * pulled from a Base64 custom header. setCustomHeader decodes the header once and fills the pickup
 * group, monitoring mode and call id, call queue key and caller id prefix through findSipHeader.
 * It falls back to queue or ring-group keys when the primary key is absent. Connection, ended,
 * conference-participant and E911 flags are plain fields set by callers. This call is never a
 * conference, and its participant list starts empty.
 */
package com.valrivio.fuzeapp.data.layer.voip.model.sip;

import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.layer.voip.util.AddressOfRecord;
import com.valrivio.fuzeapp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SingleSipCallData extends BaseSipCallData {

    /**
     * Stays -1 until setCustomHeader finds a parsable integer under fuze.pickup.group.id.
     */
    private int pickupGroupId = -1;
    private AddressOfRecord mAddressOfRecord;
    private boolean mIsConnected = false;
    private boolean mIsEnded = false;
    private boolean mIsAConferenceParticipant;
    private String mIncomingTo;
    private E911Type e911Type = E911Type.NO;
    private boolean wasE911CoordinatesSent;
    private List<CallData> mParticipants = new ArrayList<>();
    /**
     * monitoringMode, monitoringCallId and callQueueKey are null until setCustomHeader runs, and
     * non-null afterwards.
     */
    private String monitoringMode;
    private String monitoringCallId;
    private String callQueueKey;

    public SingleSipCallData() {
        super();
    }

    public String findSipHeader(String header, String headerName) {
        String parameter = null;

        // Prepare a pattern to find groups.
        Pattern pattern = Pattern.compile(Pattern.quote(headerName) + "=([a-zA-Z0-9 \\-@.]+)?");
        // The key is quoted, so dots in names such as fuze.queue.key match literally. The captured
        // value runs over letters, digits, space, '-', '@' and '.'. It stops at the first other
        // character, so "fuze.queue.key=sales-1;x=y" gives "sales-1".
        Matcher matcher = pattern.matcher(header);

        // Perform match on the full header.
        if (matcher.find())
            parameter = matcher.group(1);

        // Null when the key is absent, or when nothing allowed follows '=', because the optional
        // group then does not match. Only the first occurrence is used.
        return parameter;
    }

    // Sets the AddressOfRecord.
    public final void setAddressOfRecord(AddressOfRecord addressOfRecord) {
        mAddressOfRecord = addressOfRecord;
    }

    @Override
    public void setCustomHeader(String customHeader) {
        // Every field below is read from this decoded text.
        String headerDecoded = StringUtils.decodeBase64(customHeader);
        try {
            // A missing key makes findSipHeader return null, and Integer.parseInt(null) throws
            // NumberFormatException, which this catch turns into -1, as it does any non-numeric
            // value.
            pickupGroupId = Integer.parseInt(findSipHeader(headerDecoded, "fuze.pickup.group.id"));
        } catch (Exception e) {
            pickupGroupId = -1;
        }

        monitoringMode = StringUtils.nullToEmpty(findSipHeader(headerDecoded, "fuze.lwj.mode"));
        monitoringCallId = StringUtils.nullToEmpty(findSipHeader(headerDecoded, "fuze.callid"));
        // An absent or empty fuze.lwj.mode switches to the queue keys. That replaces both the mode
        // and the call id, even if fuze.callid was found.
        if (monitoringMode.isEmpty()) {
            // use ringgroup LWJ mode
            monitoringMode = StringUtils.nullToEmpty(findSipHeader(headerDecoded, "fuze.queue.lwj"));
            monitoringCallId = StringUtils.nullToEmpty(findSipHeader(headerDecoded, "fuze.queue.callid"));
        }

        callQueueKey = StringUtils.nullToEmpty(findSipHeader(headerDecoded, "fuze.queue.key"));
        // A blank value, not only an absent one, falls back to the ring-group name.
        if (StringUtils.isNullOrWhiteSpace(callQueueKey)) {
            // use the ring group name as the call queue key
            callQueueKey = StringUtils.nullToEmpty(findSipHeader(headerDecoded, "fuze.ringgroup.name"));
        }

        // Empty when absent. getPrefix in BaseSipCallData treats an empty prefix as missing and
        // derives one from the text before ':' in the CName.
        callerIdPrefix = StringUtils.nullToEmpty(findSipHeader(headerDecoded, "fuze.callerid.prefix"));

    }

    @Override
    public int getPickupGroupId() {
        return pickupGroupId;
    }

    @Override
    public String getCallQueueKey() {
        return callQueueKey;
    }

    @Override
    public String getMonitoringMode() {
        return monitoringMode;
    }

    @Override
    public String getMonitoringCallId() {
        return monitoringCallId;
    }

    @Override
    public final String getName() {
        // Without an AddressOfRecord, the name, number and name-or-number getters all return ""
        // instead of null. ConferenceSipCallData depends on this when it joins participants.
        if(mAddressOfRecord == null) {
            return "";
        }
        return mAddressOfRecord.getName();
    }

    @Override
    public final String getNumber() {
        if(mAddressOfRecord == null) {
            return "";
        }
        return mAddressOfRecord.getNumber();
    }

    @Override
    public final String getNameOrNumber() {
        if(mAddressOfRecord == null) {
            return "";
        }
        return mAddressOfRecord.getNameOrNumber();
    }

    @Override
    public boolean isConnected() {
        return mIsConnected;
    }

    @Override
    public boolean isAConferenceParticipant() {
        return mIsAConferenceParticipant;
    }

    @Override
    public void setIsAConferenceParticipant(boolean isAConferenceParticipant) {
        mIsAConferenceParticipant = isAConferenceParticipant;
    }

    @Override
    public boolean isConferenceCall() {
        return false;
    }

    @Override
    public List<CallData> getParticipants() {
        return mParticipants;
    }

    @Override
    public boolean isEnded() {
        return mIsEnded;
    }

    public void setIncomingTo(String to) {
        mIncomingTo = to;
    }

    public String getIncomingTo() {
        return mIncomingTo;
    }

    @Override
    public boolean isE911() {
        // True for both YES and TEST. It is false only for NO, which is also the starting value.
        return e911Type != E911Type.NO;
    }

    @Override
    public E911Type getE911Type() {
        return e911Type;
    }

    public void setE911(E911Type type) {
        e911Type = type;
    }

    @Override
    public boolean isE911CoordinatesSent() {
        return wasE911CoordinatesSent;
    }

    public void setWasE911CoordinatesSent(boolean wasE911CoordinatesSent) {
        this.wasE911CoordinatesSent = wasE911CoordinatesSent;
    }

    public void setIsConnected(boolean isConnected) {
        mIsConnected = isConnected;
    }

    public void setIsEnded(boolean isEnded) {
        mIsEnded = isEnded;
    }

}
