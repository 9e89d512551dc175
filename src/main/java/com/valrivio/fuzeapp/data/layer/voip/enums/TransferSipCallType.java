/*
 * Selects whether a transfer targets an active call or a phone number.
 */
package com.valrivio.fuzeapp.data.layer.voip.enums;

public enum TransferSipCallType {
    TOACTIVECALL,
    TOPHONENUMBER,
}
