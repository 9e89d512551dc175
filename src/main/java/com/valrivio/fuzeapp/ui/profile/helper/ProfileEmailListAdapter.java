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
import com.valrivio.fuzeapp.domain.model.contact.content.Email;
import com.valrivio.fuzeapp.domain.model.presence.Presence;
import com.valrivio.fuzeapp.ui.presence.NGPresenceCache;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ContactDetailsUtils;
import com.valrivio.fuzeapp.util.PresenceUtil;
import com.valrivio.fuzeapp.util.StringUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Lists a contact's emails, showing a presence icon on rows from the "tpn" source. It registers on
 * the event bus when constructed, so the owner must call unRegisterBus when done.
 */
public class ProfileEmailListAdapter extends BaseAdapter {

    public static final String TPN_SOURCE = "tpn";
    private final Context context;

    private String presenceUser;
    private List<Email> emails;

    public ProfileEmailListAdapter(Context context,
                                   List<Email> emails,
                                   String profileOrigin) {

        this.context = context;
        this.emails = emails;

        this.presenceUser = profileOrigin;
        // The bus keeps this adapter registered until unRegisterBus runs. Until then, matching
        // presence events keep calling notifyDataSetChanged.
        BusProvider.getInstance().register(this);
    }

    /**
     * Check for last item of the list. In case it is the last item, hide the divider line.
     * Used to correctly show the view with rules
     *
     * @param position ListView index
     * @param holder   Holder containing the divider
     */
    private void bindDivider(int position, EmailViewHolder holder) {
        // With an empty list, size minus one is -1 and never matches a position.
        if (position == (emails.size() - 1)) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    private void bindPresence(int position, EmailViewHolder holder) {
        String source = emails.get(position).getSource();
        // The icon shows only for an exact "tpn" source with a known presenceUser. It reflects the
        // profile's presence, not a per-email one.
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
        // A null list yields zero rows.
        if (emails != null) {
            return emails.size();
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
        // A null entry or an empty address gives an empty string, never null.
        if (emails != null && emails.get(i) != null && !TextUtils.isEmpty(emails.get(i).getAddress())) {
            return emails.get(i).getAddress();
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
        // Ids are positions, so they are not stable when the list changes.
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
        EmailViewHolder holder;

        if (convertView == null) {
            // The email rows reuse the phone row layout and its view ids.
            convertView = View.inflate(context, R.layout.profile_item_phones_list, null);
            holder = new EmailViewHolder();
            holder.title = (FuzeTextView) convertView.findViewById(R.id.profile_phone_title);
            holder.number = (FuzeTextView) convertView.findViewById(R.id.profile_phone_number);
            holder.divider = convertView.findViewById(R.id.profile_divisor_line);
            holder.presenceIcon = (ImageView) convertView.findViewById(R.id.profile_phone_list_presence);

            // The tag is set only at inflation, so a recycled row keeps the position it was first
            // built for.
            holder.title.setTag(position);
            convertView.setTag(holder);
        } else
            holder = (EmailViewHolder) convertView.getTag();

        Email email = emails.get(position);
        // For a null entry a recycled row keeps whatever it showed before.
        if (email != null) {
            holder.title.setText(StringUtils.capitalize(ContactDetailsUtils.getEmailString(context, email.getType())));
            holder.number.setText(email.getAddress());

            bindDivider(position, holder);
            bindPresence(position, holder);
        }

        return convertView;
    }

    @Subscribe
    public final void onPresenceChangedEvent(PresenceChangedEvent event) {
        // The user match ignores case. Events for other users do not redraw the list.
        if (TextUtils.isEmpty(presenceUser) || !presenceUser.equalsIgnoreCase(event.getPresenceUser()))
            return;

        notifyDataSetChanged();
    }

    public void unRegisterBus() {
        BusProvider.getInstance().unregister(this);
    }

    static class EmailViewHolder {
        View divider;
        FuzeTextView title;
        FuzeTextView number;
        ImageView presenceIcon;
    }
}
