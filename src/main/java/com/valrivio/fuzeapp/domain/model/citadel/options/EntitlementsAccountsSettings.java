/*
 * Entitlement entry with a code and an id, readable through getters only.
 */
package com.valrivio.fuzeapp.domain.model.citadel.options;

public class EntitlementsAccountsSettings {

    String code;
    String id;

    public String getCode() {
        return this.code;
    }

    public String getId() {
        return this.id;
    }
}
