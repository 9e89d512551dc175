/*
 * Routes taps on list rows to the owner by row kind: contact items with an extra bundle, call
 * entries, and meetings.
 */
package com.valrivio.fuzeapp.ui.base.fragments;

import android.os.Bundle;

import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.domain.model.meetings.Meeting;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;

public interface RecyclerViewItemClickHandlerDelegate {

    void handleContactItemClicked(ContactsItem contactItem, Bundle bundle);

    void handleCallItemClicked(CallData callData);

    void handleMeetingClicked(Meeting meeting);
}
