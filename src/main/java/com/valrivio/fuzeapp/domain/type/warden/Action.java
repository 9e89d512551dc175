/*
 * Gson reads "Delegated" as LDAP, "FuzeDB" as FUZE_DB and "Saml" as SAML.
 */
package com.valrivio.fuzeapp.domain.type.warden;

import com.google.gson.annotations.SerializedName;

public enum Action {
    @SerializedName("FuzeDB") FUZE_DB,
    @SerializedName("Delegated") LDAP,
    @SerializedName("Saml") SAML
}
