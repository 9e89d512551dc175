/*
 * Conference CallData that derives its connection, ended and conference state from a participant
 * list. It caches comma-joined names, numbers and name-or-number strings built from those
 * participants. The caches are rebuilt only by setParticipants and removeParticipantIfExists, so
 * changes made straight to the list from getParticipants leave the combined strings stale. Queue,
 * monitoring, E911 and pickup-group values are fixed, and setCustomHeader and
 * setIsAConferenceParticipant do nothing.
 */
package com.valrivio.fuzeapp.data.layer.voip.model.sip;

import android.text.TextUtils;

import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.ConferenceCallData;

import java.util.ArrayList;
import java.util.List;

public final class ConferenceSipCallData extends BaseSipCallData implements ConferenceCallData {

    /**
     * Caches filled by updateCombinedNames. They stay null until a non-empty participant list is
     * set.
     */
    private String mCombinedNames;
    private String mCombinedNumbers;
    private String mCombinedNamesOrNumbers;
    /**
     * Starts as an empty list that the class owns. setParticipants replaces the reference with the
     * caller's list.
     */
    private List<CallData> mParticipants = new ArrayList<>();

    /**
     * Fixed values: no queue key, monitoring mode or call id, no E911, and the pickup group is -1.
     */
    @Override
    public String getCallQueueKey() {
        return "";
    }

    @Override
    public boolean isE911() {
        return false;
    }

    @Override
    public boolean isE911CoordinatesSent() {
        return false;
    }

    @Override
    public String getMonitoringMode() {
        return null;
    }

    @Override
    public String getMonitoringCallId() {
        return null;
    }

    @Override
    public String getName() {
        return mCombinedNames;
    }

    @Override
    public String getNumber() {
        return mCombinedNumbers;
    }

    @Override
    public String getNameOrNumber() {
        return mCombinedNamesOrNumbers;
    }

    @Override
    public boolean isConnected() {
        // True only if every participant is connected. An empty list gives true.
        boolean areAllConnected = true;
        for (CallData p : mParticipants) {
            areAllConnected &= p.isConnected();
        }
        return areAllConnected;
    }

    @Override
    public boolean isAConferenceParticipant() {
        return false;
    }

    @Override
    public void setIsAConferenceParticipant(boolean isAConferenceParticipant) {

    }

    @Override
    public boolean isConferenceCall() {
        // True only with two or more participants. One participant, or none, gives false.
        return !mParticipants.isEmpty() && mParticipants.size() > 1;
    }

    @Override
    public List<CallData> getParticipants() {
        return mParticipants;
    }

    @Override
    public void setParticipants(List<CallData> participants) {
        // Stores the given list itself, so later changes through either reference are shared. The
        // combined strings are rebuilt right away.
        mParticipants = participants;
        updateCombinedNames();
    }

    @Override
    public void setCustomHeader(String customHeader) {

    }

    public void removeParticipantIfExists(int id) {
        for (int i = 0; i < mParticipants.size(); i++) {
            if (mParticipants.get(i).getId() == id) {
                mParticipants.remove(i);
            }
        }
        updateCombinedNames();
    }

    @Override
    public boolean isEnded() {
        // Same all-participants rule as isConnected, so a conference with no participants counts
        // as ended.
        boolean areAllEnded = true;
        for (CallData p : mParticipants) {
            areAllEnded &= p.isEnded();
        }
        return areAllEnded;
    }

    @Override
    public int getPickupGroupId() {
        return -1;
    }

    @Override
    public E911Type getE911Type() {
        return E911Type.NO;
    }

    /**
     * Joins each participant's non-empty value with ", ", skipping blanks. For example, names "A",
     * "" and "B" give "A, B". A participant that has a number but no name still adds to
     * mCombinedNumbers. For a null or empty list the previous combined strings are kept.
     */
    private void updateCombinedNames() {
        if (mParticipants != null && !mParticipants.isEmpty()) {
            StringBuilder sbn = new StringBuilder();
            StringBuilder sbp = new StringBuilder();
            StringBuilder sbnn = new StringBuilder();
            for (int i = 0; i < mParticipants.size(); i++) {
                String name = mParticipants.get(i).getName();
                String phoneNumber = mParticipants.get(i).getNumber();
                String nameOrNumber = mParticipants.get(i).getNameOrNumber();
                if (!TextUtils.isEmpty(name)) {
                    if (sbn.length() > 0) {
                        sbn.append(", ");
                    }
                    sbn.append(name);
                }
                if (!TextUtils.isEmpty(phoneNumber)) {
                    if (sbp.length() > 0) {
                        sbp.append(", ");
                    }
                    sbp.append(phoneNumber);
                }
                if (!TextUtils.isEmpty(nameOrNumber)) {
                    if (sbnn.length() > 0) {
                        sbnn.append(", ");
                    }
                    sbnn.append(nameOrNumber);
                }
            }
            mCombinedNames = sbn.toString();
            mCombinedNumbers = sbp.toString();
            mCombinedNamesOrNumbers = sbnn.toString();
        }
    }

}
