/*
 * Two camel-case note properties; name() returns "isPrivate" or "hasTitle" verbatim.
 */
package com.valrivio.fuzeapp.domain.type.capability;

public enum OperationNotePropertiesType {
    isPrivate, hasTitle
}
