/*
 * Reads the current row of an inbox query cursor into a ContactsItem for display. InboxQueries
 * supplies each column index, and missing values fall back to empty strings or zero. A caller-name
 * lookup fills an empty display name, and group conversations show participant names instead.
 * ModelBinderUtil then fills in the description from the row's mime type.
 */
package com.valrivio.fuzeapp.ui.inbox.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.io.cursor.FluentCursorWrapper;
import com.valrivio.fuzeapp.data.io.query.InboxQueries;
import com.valrivio.fuzeapp.ui.calllog.model.CNamCache;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.ngchat.helper.TextFormatter;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.util.ModelBinderUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;

public class InboxCursor extends FluentCursorWrapper<ContactsItem> {
  private TextFormatter textFormatter;

  public InboxCursor(Cursor cursor) {
    super(cursor);
    // One TextFormatter is built per cursor and reused for every row that peek binds.
    textFormatter = new TextFormatter(FuzeApplication.getContext());
  }

  @Override
  public final ContactsItem peek() {
    ContactsItem contactsItem = new ContactsItem();
    contactsItem.setImAccount(getString(InboxQueries.getMessageUserNameIdx(getWrappedCursor()), ""));
    contactsItem.setNGAccount(getString(InboxQueries.getMessageNGChatIdx(getWrappedCursor()), ""));
    contactsItem.setPicture(getString(InboxQueries.getContactPictureIdx(getWrappedCursor()), ""));
    String phoneNumber = getString(InboxQueries.getPhoneNumberIdx(getWrappedCursor()), "");
    contactsItem.setPhoneNumber(phoneNumber);
    // Read without a default so that a missing name stays empty and the caller-name fallback below
    // can run.
    String displayname = getString(InboxQueries.getContactDisplayNameIdx(getWrappedCursor()));
    // A contact with no name but with a number takes the cached caller name for that number, so an
    // unknown caller still gets a label.
    if (TextUtils.isEmpty(displayname) && !TextUtils.isEmpty(phoneNumber)) {
      String cnam = CNamCache.INSTANCE.cnamFor(phoneNumber);
      if (TextUtils.isEmpty(displayname)) {
        displayname = cnam;
      }
    }
    contactsItem.setDisplayName(displayname);
    contactsItem.setContactId(getLong(InboxQueries.getContactIDIdx(getWrappedCursor()), 0));
    contactsItem.setContactAliasId(getString(InboxQueries.getContactAliasIDIdx(getWrappedCursor()), ""));
    contactsItem.setDatetime(getLong(InboxQueries.getMessageTimestampIdx(getWrappedCursor()), 0));
    contactsItem.setSubtitleTextColor(ResourceUtils.getColor(R.color.generic_description_color));
    contactsItem.setDisplayNameTextColor(ResourceUtils.getColor(R.color.generic_text_color));
    contactsItem.setMutedUntil(getLong(InboxQueries.getConversationMuted(getWrappedCursor()), 0));
    // The bookmark column is stored as an integer, and only the value 1 counts as bookmarked.
    contactsItem.setIsBookmarked((getInt(InboxQueries.getConversationBookmarked(getWrappedCursor())) == 1));
    String mimeType = getString(InboxQueries.getMimeTypeIdx(getWrappedCursor()), "");
    contactsItem.setMimeType(mimeType);
    String kind = getString(InboxQueries.getConversationKind(getWrappedCursor()), "");
    // The conversation id and local data are set only for conversation kinds that NGChatUtil
    // supports; other rows keep them unset.
    if (NGChatUtil.isKindConversationSupported(kind)) {
      contactsItem.setConversationId(getString(InboxQueries.getConversationIdx(getWrappedCursor()), ""));
      // For a group, the participant names replace any contact or caller name chosen above.
      if ("group".equalsIgnoreCase(kind)) {
        contactsItem.setIsGroup(true);
        contactsItem.setDisplayName(getString(InboxQueries.getParticipantNames(getWrappedCursor())));
      }
      contactsItem.setLocalData(getString(InboxQueries.getConversationLocalDataIdx(getWrappedCursor()), ""));
    }
    // Runs last so the description builder can use the fully populated item, and it reads from
    // this cursor at the same row.
    ModelBinderUtil.bindDescription(this, true, mimeType, contactsItem, textFormatter);
    return contactsItem;
  }
}
