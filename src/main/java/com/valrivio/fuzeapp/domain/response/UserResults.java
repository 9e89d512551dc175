/*
 * Groups raw contact search hits by source: Salesforce, Active Directory, Google and Office 365.
 * The class has no setters, and any list not filled by deserialization stays null.
 */
package com.valrivio.fuzeapp.domain.response;

import com.valrivio.fuzeapp.domain.model.contact.RawContact;

import java.util.List;

public class UserResults {
    private List<RawContact> salesforce;
    private List<RawContact> activeDirectory;
    private List<RawContact> google;
    private List<RawContact> office365Contacts;

    public List<RawContact> getActiveDirectory() {
        return activeDirectory;
    }

    public List<RawContact> getGoogle() {
        return google;
    }

    public List<RawContact> getOffice365Contacts() {
        return office365Contacts;
    }

    public List<RawContact> getSalesforce() {
        return salesforce;
    }
}
