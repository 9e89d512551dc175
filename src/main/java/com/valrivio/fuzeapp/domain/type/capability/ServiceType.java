/*
 * Lowercase and camel-case service names; name() yields each as written, for example
 * "office365OneDrive".
 */
package com.valrivio.fuzeapp.domain.type.capability;

public enum ServiceType {
    salesforce, twitter, facebook, linkedin, google, googlePlus, email, phone, zendesk, tpn, augmenter, googleCalendar, office365Contacts, office365Calendar, googleDrive, office365OneDrive
}
