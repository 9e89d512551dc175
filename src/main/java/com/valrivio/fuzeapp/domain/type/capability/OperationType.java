/*
 * Lowercase operation names, declared in the order create, read, delete, update.
 */
package com.valrivio.fuzeapp.domain.type.capability;

public enum OperationType {
    create, read, delete, update
}
