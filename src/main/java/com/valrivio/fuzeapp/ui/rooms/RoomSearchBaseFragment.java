/*
 * Loads room contacts for subclasses, which receive each result list through onRoomsLoaded.
 * Loading starts once the view is created and runs again on each searchRooms call. Both paths
 * first store the query, then either use RoomsContactFetcher when rolodexSearch and the user
 * capability are both on, or restart loader 1. In the loader case onCreateLoader builds a
 * content-provider query from the stored field rather than from a Bundle, so the field must be set
 * before the restart.
 */
package com.valrivio.fuzeapp.ui.rooms;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.contacts.rolodex.RoomsContactFetcher;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsCursor;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class RoomSearchBaseFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

  /**
   * Read by onCreateLoader; a null or empty value means all rooms are listed.
   */
  private String searchQuery;

  /**
   * Receives the full result list, which may be empty, after each load or search.
   */
  public abstract void onRoomsLoaded(List<ContactsItem> items);

  private boolean rolodexSearch = false;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    loadRooms();
  }

  public void searchRooms(String query) {
    searchQuery = query;
    if (rolodexSearch && UserCapabilities.isRolodexSearchEnabled()) {
      RoomsContactFetcher.fetchRoomContacts(searchQuery, new RoomsContactFetcher.RoomContactsCallback() {
        @Override
        public void onRoomsLoaded(ContactsCursor cursor) {
          RoomSearchBaseFragment.this.onRoomsLoaded(readContacts(cursor));
        }
      });
    } else {
      // restartLoader forces a new onCreateLoader call, so the newly stored searchQuery takes
      // effect.
      getLoaderManager().restartLoader(1, null, this);
    }
  }

  /**
   * A null, closed or empty cursor yields an empty list, so the subclass still gets a callback,
   * just with no rooms.
   */
  private List<ContactsItem> readContacts(ContactsCursor cursor) {
    ArrayList<ContactsItem> contactsItems = new ArrayList<>();

    if (cursor == null || cursor.isClosed() || cursor.isEmpty()) {
      return contactsItems;
    }

    cursor.moveToFirst();
    while (!cursor.isAfterLast()) {
      contactsItems.add(cursor.peek());
      cursor.moveToNext();
    }
    return contactsItems;
  }


  public void loadRooms() {
    searchQuery = null;
    if (rolodexSearch && UserCapabilities.isRolodexSearchEnabled()) {
      RoomsContactFetcher.fetchRoomContacts(searchQuery, new RoomsContactFetcher.RoomContactsCallback() {
        @Override
        public void onRoomsLoaded(ContactsCursor cursor) {
          RoomSearchBaseFragment.this.onRoomsLoaded(readContacts(cursor));
        }
      });
    } else {
      // restartLoader drops any existing loader 1 so onCreateLoader runs again without a query.
      getLoaderManager().restartLoader(1, null, this);
    }
  }

  @Override
  public Loader<Cursor> onCreateLoader(int loaderId, Bundle arguments) {
    String where;
    String[] params;

    // Without a query, only contact_type is filtered. With one, the cleaned text must appear in
    // the display name or the city; for example, query lab gives the params room, %lab% and %lab%.
    if (TextUtils.isEmpty(searchQuery)) {
      params = new String[]{"room"};
      where = "contact_type LIKE ? ";
    } else {
      String query = StringUtils.cleanStringAccents(searchQuery);
      where = "contact_type LIKE ? "
          + "AND (contact_displayname LIKE ?"
          + " OR contact_city LIKE ?)";
      params = new String[]{"room", "%" + query + "%", "%" + query + "%"};
    }

    // Rooms with an empty display name sort last, and the rest are ordered by name with localized
    // collation.
    return new CursorLoader(getActivity(),
        FuzeContract.Contacts.CONTENT_URI, null,
        where, params,
        "CASE WHEN contact_displayname = '' THEN 1 ELSE 0 END ASC, "
            + "contact_displayname COLLATE LOCALIZED ASC");
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
    List<ContactsItem> rooms = new ArrayList<>();
    ContactsCursor contactsCursor = new ContactsCursor(data);
    // Rewinds before reading, because the cursor handed over may already sit past the first row;
    // peek is called once for each row after data advances.
    data.moveToPosition(-1);
    while (data.moveToNext()) {
      rooms.add(contactsCursor.peek());
    }
    onRoomsLoaded(rooms);
  }

  /**
   * This class keeps no reference to the cursor, so there is nothing to clear here.
   */
  @Override
  public void onLoaderReset(Loader<Cursor> loader) {

  }

}
