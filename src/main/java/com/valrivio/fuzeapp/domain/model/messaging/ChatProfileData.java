package com.valrivio.fuzeapp.domain.model.messaging;

/**
 * Interface which defines the data methods of a native group or contact.
 */
public interface ChatProfileData
{
  String getDisplayName();

  long getContactId();

  /**
   * Tells a group apart from a single contact; both implement this interface.
   */
  boolean isGroup();

  String getConversationId();

  String getPhoneNumber();

  String getNGAccount();
}
