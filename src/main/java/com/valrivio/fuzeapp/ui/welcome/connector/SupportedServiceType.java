/*
 * Lists the services that can be connected; start() puts each constant's name into the auth URL.
 */
package com.valrivio.fuzeapp.ui.welcome.connector;

public enum SupportedServiceType {
  salesforce,
  google,
  googleContacts,
  googleCalendar,
  office365Contacts,
  office365Calendar,
  googleDrive,
  office365OneDrive;

  /**
   * Matches the name exactly and with case: "google" gives true, while "Google" or null gives
   * false.
   */
  public static boolean contains(String name) {
    for (SupportedServiceType serviceType : SupportedServiceType.values()) {
      if (serviceType.name().equals(name)) {
        return true;
      }
    }
    return false;
  }
}
