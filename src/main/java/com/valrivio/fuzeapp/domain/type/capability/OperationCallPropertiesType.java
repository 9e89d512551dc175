/*
 * A single lowercase constant, direction; name() returns that exact text.
 */
package com.valrivio.fuzeapp.domain.type.capability;

public enum OperationCallPropertiesType {
    direction
}
