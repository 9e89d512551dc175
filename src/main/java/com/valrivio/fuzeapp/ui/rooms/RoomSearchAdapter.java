/*
 * Feeds a sectioned RecyclerView of rooms. swap() rebuilds the sections: an optional Recent
 * section built from the stored recent rooms, then one section per city in sorted order. The bind
 * methods render each row with a radio button. Selection is kept in two fields: selectedPosition,
 * set by a tap, takes precedence, and before any tap selectedRoom, preset to the first recent
 * room, checks the matching Recent row by NG account. onRoomSelected fires on each tap and
 * whenever a row binds as checked.
 */
package com.valrivio.fuzeapp.ui.rooms;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.ui.base.rvadapters.GroupsRecyclerViewAdapter;
import com.valrivio.fuzeapp.ui.base.rvadapters.sections.ListSection;
import com.valrivio.fuzeapp.ui.base.rvadapters.sections.Section;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.inbox.viewholders.InboxSectionViewHolder;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.rooms.models.Room;
import com.valrivio.fuzeapp.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RoomSearchAdapter extends GroupsRecyclerViewAdapter<ContactsItem, RoomViewHolder, InboxSectionViewHolder> {

  /**
   * Fixed id of the Recent section; city sections use city hash codes instead, and bind tells
   * recent rows apart by comparing against this id.
   */
  private final int recentSectionId = 123;

  private RoomSearchAdapterCallback callback;
  /**
   * Returned by getSelectedRoom; it starts as the first recent room, if there is one, and is
   * replaced on each tap.
   */
  private Room selectedRoom;
  // -1 until the user taps a room
  private int selectedPosition = -1;

  public RoomSearchAdapter(Context context, RoomSearchAdapterCallback cb) {
    super(context);
    callback = cb;

    if (SettingManager.getInstance().getGlobalSettings().getRecentRooms() != null &&
        !SettingManager.getInstance().getGlobalSettings().getRecentRooms().isEmpty()) {
      selectedRoom = SettingManager.getInstance().getGlobalSettings().getRecentRooms().get(0);
    }
  }

  @Override
  public void bindViewHolderForSectionHeader(InboxSectionViewHolder holder, Section.SectionHeader item, boolean isSticky) {
    holder.headerTextView.setText(item.getHeaderTitle());
  }

  @Override
  public void bindViewHolderForSectionItem(RoomViewHolder holder, ContactsItem item, int sectionId) {
    holder.mRoomName.setText(item.getDisplayText());
    boolean shouldCheckRoom = false;

    TextView roomLocation = holder.mRoomLocation;
    // Only recent rows show a city, because each city section already carries its city as the
    // header.
    if (sectionId == recentSectionId) {
      roomLocation.setVisibility(View.VISIBLE);
      holder.mRoomLocation.setText(item.getCity());
    } else {
      roomLocation.setVisibility(View.GONE);
    }

    // After a tap, the position alone decides the check. The recent-room match applies only before
    // any tap and only inside the Recent section, so the same room listed again under its city is
    // not checked as well.
    if (selectedPosition >= 0) {
      shouldCheckRoom = selectedPosition == holder.getAdapterPosition();
    } else if (selectedRoom != null && sectionId == recentSectionId) {
      shouldCheckRoom = TextUtils.equals(selectedRoom.getRoomNgAccount(), item.getNGAccount());
    }

    // Runs on every bind of a checked row, so the callback can fire many times, for example on
    // scrolling or after each notifyDataSetChanged.
    if (shouldCheckRoom) {
      callback.onRoomSelected();
    }
    holder.mRadioButton.setChecked(shouldCheckRoom);

    // A new listener is set on each bind so that it captures this holder and the item now bound to
    // it.
    holder.itemView.setOnClickListener(view -> selectItem(holder, item, view));
  }


  /**
   * Records the tapped position and a Room built from the item's name, NG account and city;
   * notifyDataSetChanged rebinds every row, so the previously checked radio button clears.
   */
  private void selectItem(RoomViewHolder viewHolder, ContactsItem item, View view) {
    selectedPosition = viewHolder.getAdapterPosition();
    selectedRoom = new Room(item.getDisplayName(), item.getNGAccount(), item.getCity());
    notifyDataSetChanged();
    callback.onRoomSelected();
  }

  @Override
  public InboxSectionViewHolder createViewHolderForSectionHeader(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rooms_item_header, parent, false);
    InboxSectionViewHolder viewHolder = new InboxSectionViewHolder(v);
    v.setTag(viewHolder);

    return viewHolder;
  }

  @Override
  public RoomViewHolder createViewHolderForSectionItem(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_item, parent, false);
    RoomViewHolder viewHolder = new RoomViewHolder(v);
    v.setTag(viewHolder);

    return viewHolder;
  }

  public Room getSelectedRoom() {
    return selectedRoom;
  }

  /**
   * Resets selectedPosition so that a position from the old list cannot check a row in the new
   * one. selectedRoom is kept, so the recent match applies again after a swap.
   */
  public void swap(List<ContactsItem> rooms, boolean showRecents) {
    clear();
    selectedPosition = -1;

    if (showRecents && !SettingManager.getInstance().getGlobalSettings().getRecentRooms().isEmpty()) {
      List<ContactsItem> items = new ArrayList<>();

      for (Room item : SettingManager.getInstance().getGlobalSettings().getRecentRooms()) {
        ContactsItem contactsItem = new ContactsItem();
        contactsItem.setCity(item.getRoomCity());
        contactsItem.setDisplayName(item.getRoomName());
        // Recent rows get their NG account from the room id via generateUserKey, and bind compares
        // this value with selectedRoom's NG account.
        contactsItem.setNGAccount(NGChatUtil.generateUserKey(String.valueOf(item.getRoomId())));

        items.add(contactsItem);
      }

      ListSection<ContactsItem> recentsSection = new ListSection<ContactsItem>(recentSectionId, ResourceUtils.getString(R.string.fuzeloc_generic_recent), items);
      addSection(recentSectionId, recentsSection);
    }

    // TreeMap keeps cities in case-sensitive natural String order, and null cities go under the
    // empty key; for example, cities Paris, null and Austin give sections in the order empty,
    // Austin, Paris.
    Map<String, List<ContactsItem>> contactsItemsMap = new TreeMap<>();
    for (ContactsItem contactsItem : rooms) {
      String city = contactsItem.getCity();
      if (city == null)
        city = "";
      if (contactsItemsMap.containsKey(city)) {
        contactsItemsMap.get(city).add(contactsItem);
      } else {
        List<ContactsItem> items = new ArrayList<>();
        items.add(contactsItem);
        contactsItemsMap.put(city, items);
      }
    }

    for (List<ContactsItem> items : contactsItemsMap.values()) {
      // The section id is the first item's city hash code, or 0 when that city is null.
      int sectionId = items.get(0).getCity() != null ? items.get(0).getCity().hashCode() : 0;
      String city = items.get(0).getCity();

      // Items with no city get a generic rooms header instead of a blank title.
      if (TextUtils.isEmpty(city))
        city = ResourceUtils.getString(R.string.lkid_rooms);

      ListSection<ContactsItem> itemsSection = new ListSection<ContactsItem>(sectionId, city, items);
      addSection(sectionId, itemsSection);
    }

    notifyDataSetChanged();
  }

  public interface RoomSearchAdapterCallback {
    void onRoomSelected();
  }
}
