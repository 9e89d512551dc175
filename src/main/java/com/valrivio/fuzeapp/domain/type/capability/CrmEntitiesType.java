/*
 * Lowercase CRM entity names, so name() yields "call", "contact", and so on.
 */
package com.valrivio.fuzeapp.domain.type.capability;

public enum CrmEntitiesType {
    call, contact, opportunity, note
}
