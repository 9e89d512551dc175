/*
 * Ten camel-case institution kinds; name() returns each verbatim, with other last.
 */
package com.valrivio.fuzeapp.domain.type.contact;

public enum InstitutionType {
    publicCompany,
    educational,
    selfEmployed,
    governmentAgency,
    nonProfit,
    selfOwned,
    privatelyHeld,
    partnership,
    subsidiary,
    other
}
