package com.valrivio.fuzeapp.call;

import com.valrivio.fuzeapp.ui.base.BaseContactItem;

/**
 * Carries the phone number a call should be transferred to, together with the contact item it came
 * from. Both are set only in the constructor and passed through as given, with no null checks.
 */
public final class TransferCallToPhoneNumberEvent {
    private String phoneNumber;
    private BaseContactItem contactsItem;

    public TransferCallToPhoneNumberEvent(String phoneNumber, BaseContactItem contactsItem) {
        this.phoneNumber = phoneNumber;
        this.contactsItem = contactsItem;
    }

    public BaseContactItem getContactsItem() {
        return contactsItem;
    }

    public String getPhoneNumberToTransferTo() {
        return phoneNumber;
    }
}
