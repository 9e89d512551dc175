/*
 * Maps each CRM entity type to the operations allowed on it and answers support queries by walking
 * that map. A check passes in three levels: the entity key is present, an operation of the
 * requested type exists for it, and that operation lists the requested value under a named
 * property. The named helpers fix the entity, operation and property, then delegate to the general
 * check.
 */
package com.valrivio.fuzeapp.domain.model.contactive.capability;

import com.valrivio.fuzeapp.domain.type.capability.CrmEntitiesType;
import com.valrivio.fuzeapp.domain.type.capability.OperationCallPropertiesType;
import com.valrivio.fuzeapp.domain.type.capability.OperationNotePropertiesType;
import com.valrivio.fuzeapp.domain.type.capability.OperationType;

import java.util.HashMap;

public class Crm extends HashMap<CrmEntitiesType, Operation[]> {
    public final boolean isCRMActionSupported(CrmEntitiesType entityType) {
        return containsKey(entityType);
    }

    /**
     * Looks for the given value among those listed under the direction property of a create
     * operation on the call entity.
     */
    public final boolean isCRMCallLogSupported(Object value) {
        return isCRMOperationPropertySupported(CrmEntitiesType.call,
                OperationType.create,
                String.valueOf(OperationCallPropertiesType.direction),
                value);
    }

    public final boolean isCRMHasTitleNoteSupported() {
        return isCRMOperationPropertySupported(CrmEntitiesType.note,
                OperationType.create,
                String.valueOf(OperationNotePropertiesType.hasTitle),
                true);
    }

    public final boolean isCRMOperationPropertySupported(CrmEntitiesType entityType,
            OperationType operationType,
            String operationProperty,
            Object value) {
        if (!isCRMOperationSupported(entityType, operationType)) {
            return false;
        }

        // Several operations may share a type, so each matching one is searched, and the first
        // listed value equal to the argument returns true.
        for (Operation operation : get(entityType)) {
            // An operation with no properties map, or without this property, is skipped and does
            // not end the search.
            if (!operation.getOperation().equals(operationType) ||
                    operation.getProperties() == null ||
                    !operation.getProperties().containsKey(operationProperty)) {
                continue;
            }

            for (Object propertyValue : operation.getProperties().get(operationProperty)) {
                if (propertyValue.equals(value)) {
                    return true;
                }
            }
        }

        return false;
    }

    public final boolean isCRMOperationSupported(CrmEntitiesType entityType, OperationType operationType) {
        if (!isCRMActionSupported(entityType)) {
            return false;
        }

        for (Operation operation : get(entityType)) {
            if (operation.getOperation().equals(operationType)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isCRMPrivateNoteSupported() {
        return isCRMOperationPropertySupported(CrmEntitiesType.note,
                OperationType.create,
                String.valueOf(OperationNotePropertiesType.isPrivate),
                true);
    }
}
