package com.valrivio.fuzeapp.ui.profile.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.PresenceChangedEvent;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.domain.model.presence.Presence;
import com.valrivio.fuzeapp.ui.presence.NGPresenceCache;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ContactDetailsUtils;
import com.valrivio.fuzeapp.util.PresenceUtil;
import com.valrivio.fuzeapp.util.StringUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Lists a contact's phones, showing a presence icon on rows whose source is "tpn". Construction
 * registers it on the event bus, so unRegisterBus must be called when the owner is done with it.
 */
public class ProfilePhoneListAdapter extends BaseAdapter {

    public static final String TPN_SOURCE = "tpn";
    private final Context context;

    private String presenceUser;
    private List<Phone> phones;

    public ProfilePhoneListAdapter(Context context,
                                     List<Phone> phones,
                                     String profileOrigin) {

        this.context = context;
        this.phones = phones;

        this.presenceUser = profileOrigin;
        // Registration keeps the adapter referenced by the bus. Presence events keep refreshing it
        // until unRegisterBus runs.
        BusProvider.getInstance().register(this);
    }

    /**
     * Check for last item of the list. In case it is the last item, hide the divider line.
     * Used to correctly show the view with rules
     *
     * @param position ListView index
     * @param holder   Holder containing the divider
     */
    private void bindDivider(int position, PhoneViewHolder holder) {
        // The divider is hidden on the last row only. An empty list never matches, since size
        // minus one is -1.
        if (position == (phones.size() - 1)) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    private void bindPresence(int position, PhoneViewHolder holder) {
        String source = phones.get(position).getSource();
        // The icon is shown only for an exact "tpn" source and a non-empty presenceUser. It uses
        // the profile's presence for every such row.
        if (TextUtils.isEmpty(source) || !source.equals(TPN_SOURCE) ||
                TextUtils.isEmpty(presenceUser)) {
            holder.presenceIcon.setVisibility(View.INVISIBLE);
            return;
        }

        Presence presenceEvent = NGPresenceCache.getInstance().getPresence(presenceUser);
        holder.presenceIcon.setVisibility(View.VISIBLE);
        PresenceUtil.setPresenceIcon(presenceEvent, holder.presenceIcon);
    }

    /**
     * How many items are in the data set represented by this Adapter
     *
     * @return Count of items
     */
    @Override
    public int getCount() {
        // A null list gives zero rows.
        if (phones != null) {
            return phones.size();
        }
        return 0;
    }

    /**
     * Get the data item associated with the specified position in the data set
     *
     * @param i Position of the item whose data we want within the adapter's data set
     * @return The data at the specified position
     */
    @Override
    public CharSequence getItem(int i) {
        // Returns the original number text, or an empty string for a null entry or an empty
        // number.
        if (phones != null && phones.get(i) != null && !TextUtils.isEmpty(phones.get(i).getOriginal())) {
            return phones.get(i).getOriginal();
        }

        return "";
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        // Ids equal positions and are not stable across list changes.
        return position;
    }

    /**
     * Get a View that displays the data at the specified position in the data set
     *
     * @param position    position of the item
     * @param convertView view to reuse, may be null
     * @param parent      parent view group
     * @return the row view
     */
    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        PhoneViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.profile_item_phones_list, null);
            holder = new PhoneViewHolder();
            holder.title = (FuzeTextView) convertView.findViewById(R.id.profile_phone_title);
            holder.number = (FuzeTextView) convertView.findViewById(R.id.profile_phone_number);
            holder.divider = convertView.findViewById(R.id.profile_divisor_line);
            holder.presenceIcon = (ImageView) convertView.findViewById(R.id.profile_phone_list_presence);

            // The tag is set only when the row is first inflated. Recycled rows keep that first
            // position.
            holder.title.setTag(position);
            convertView.setTag(holder);
        } else
            holder = (PhoneViewHolder) convertView.getTag();

        Phone phone = phones.get(position);
        // A null entry gets a blank row with no presence icon.
        if (phone != null) {
            holder.title.setText(StringUtils.capitalize(ContactDetailsUtils.getPhoneString(context, phone.getType())));
            // Shows the original number, not the formatted one.
            holder.number.setText(phone.getOriginal());

            bindDivider(position, holder);
            bindPresence(position, holder);
        } else {
            holder.title.setText("");
            holder.number.setText("");
            bindDivider(position, holder);
            holder.presenceIcon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Subscribe
    public final void onPresenceChangedEvent(PresenceChangedEvent event) {
        // Compared ignoring case. Events for other users, or with no presenceUser, are ignored.
        if (TextUtils.isEmpty(presenceUser) || !presenceUser.equalsIgnoreCase(event.getPresenceUser()))
            return;

        notifyDataSetChanged();
    }

    public void unRegisterBus() {
        BusProvider.getInstance().unregister(this);
    }

    static class PhoneViewHolder {
        View divider;
        FuzeTextView title;
        FuzeTextView number;
        ImageView presenceIcon;
    }
}
