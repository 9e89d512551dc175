/*
 * Wraps one or more entity ids in a list, built either from a single id or from a list.
 */
package com.valrivio.fuzeapp.domain.model.chat.request;

import java.util.ArrayList;
import java.util.List;

public class EntityIds {

    List<String> entityIds;

    public EntityIds(String entityId) {
        this.entityIds = new ArrayList<>();
        this.entityIds.add(entityId);
    }

    /**
     * Keeps the caller's list as given, without copying, so the caller and this object share it.
     */
    public EntityIds(List<String> entityIds) {
        this.entityIds = entityIds;
    }
}
