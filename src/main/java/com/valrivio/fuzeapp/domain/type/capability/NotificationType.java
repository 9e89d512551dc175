/*
 * Lowercase notification kinds; valueOf accepts only exact spellings such as "sms".
 */
package com.valrivio.fuzeapp.domain.type.capability;

public enum NotificationType {
    call, event, sms
}
