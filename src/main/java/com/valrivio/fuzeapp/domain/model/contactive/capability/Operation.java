/*
 * Pairs one operation type with a map from each property name to the values allowed for it. Gson
 * fills operationValue from the JSON key operation.
 */
package com.valrivio.fuzeapp.domain.model.contactive.capability;

import com.google.gson.annotations.SerializedName;
import com.valrivio.fuzeapp.domain.type.capability.OperationType;

import java.util.Map;

class Operation {
    @SerializedName("operation")
    private OperationType operationValue;
    /**
     * Crm treats a null map as an operation with no properties.
     */
    private Map<String, Object[]> properties;

    public final OperationType getOperation() {
        return this.operationValue;
    }

    public final Map<String, Object[]> getProperties() {
        return this.properties;
    }

    public final void setOperation(OperationType operation) {
        this.operationValue = operation;
    }

    public final void setProperties(Map<String, Object[]> properties) {
        this.properties = properties;
    }
}
