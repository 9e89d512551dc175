/*
 * Shows a list of postal addresses as editable rows in a RecyclerView and writes edits straight
 * back into the shared Address list. onBindViewHolder fills a row's six fields and then attaches
 * one TextWatcher per field. Each watcher finds the row's current position and stores the trimmed
 * text in that Address. The holder remembers its watchers so the next bind of a recycled row can
 * detach them first. addItem and the row's delete button change the list and notify the
 * RecyclerView, and the Listener's row visibility is set false on add and true when the last row
 * is deleted.
 */
package com.valrivio.fuzeapp.ui.profile.details;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.domain.model.contact.content.Address;
import com.valrivio.fuzeapp.domain.type.contact.AddressType;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressContactInfoAdapter extends RecyclerView.Adapter<AddressContactInfoAdapter.ContactInfoViewHolder> {

    /**
     * The adapter edits this list in place: watchers write typed text into its Address objects,
     * the delete button removes entries, and addItem appends to it.
     */
    private List<Address> addresses;
    private Listener listener;

    protected Context mContext;

    /**
     * Called with false from addItem and with true when a deletion leaves the list empty.
     */
    public interface Listener {
        void setAddressRowVisibility(boolean isVisible);
    }

    public AddressContactInfoAdapter(Context context, List<Address> addresses, Listener listener){
        this.addresses = addresses;
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * The six fields and the delete button all take isAdded as their enabled state, while the row
     * layout is made visible on every bind.
     */
    private void bindAddress(boolean isAdded,Address address, ContactInfoViewHolder holder){
        holder.mAddressImage.setEnabled(isAdded);
        holder.mStreetEditText.setEnabled(isAdded);
        holder.mAptEditText.setEnabled(isAdded);
        holder.mCityEditText.setEnabled(isAdded);
        holder.mZipCodeEditText.setEnabled(isAdded);
        holder.mCountryEditText.setEnabled(isAdded);
        holder.mStateEditText.setEnabled(isAdded);
        holder.mAddressLayout.setVisibility(View.VISIBLE);
        UiUtil.setSafeTextView(holder.mStreetEditText, address.getAddress1());
        UiUtil.setSafeTextView(holder.mAptEditText, address.getAddress2());
        UiUtil.setSafeTextView(holder.mCityEditText, address.getCity());
        UiUtil.setSafeTextView(holder.mZipCodeEditText, address.getZip());
        UiUtil.setSafeTextView(holder.mCountryEditText, address.getCountry());
        UiUtil.setSafeTextView(holder.mStateEditText, address.getState());
    }

    private void removeItem(int position) {
        // Removing before notifying keeps getItemCount in step with what the RecyclerView is told.
        // Later rows shift down one index: removing row 0 of three moves the old row 2 to index 1.
        addresses.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Recording the watcher on the holder is what lets clearTextWatchers detach it on the next
     * bind.
     */
    private void watch(ContactInfoViewHolder holder, FuzeEditText editText, TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
        holder.mTextWatchers.add(watcher);
    }

    private void clearTextWatchers(ContactInfoViewHolder holder) {
        // Each watcher sits on only one field, but it is removed from all six; removing a watcher
        // a field does not hold has no effect.
        for (TextWatcher watcher : holder.mTextWatchers) {
            holder.mStreetEditText.removeTextChangedListener(watcher);
            holder.mAptEditText.removeTextChangedListener(watcher);
            holder.mCityEditText.removeTextChangedListener(watcher);
            holder.mZipCodeEditText.removeTextChangedListener(watcher);
            holder.mCountryEditText.removeTextChangedListener(watcher);
            holder.mStateEditText.removeTextChangedListener(watcher);
        }
        holder.mTextWatchers.clear();
    }

    /**
     * Each watcher writes its field into the Address at the row's current adapter position. Text
     * is trimmed before it is stored, so "  12 Main St " is saved as "12 Main St".
     */
    private void addTextWatchers(final ContactInfoViewHolder holder, final int position){
        //street Address
        watch(holder, holder.mStreetEditText, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                // The position is read when the text changes rather than captured at bind time,
                // because deletions shift rows. NO_POSITION means the holder is not bound to an
                // item right now, so the edit is dropped.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                Address address = addresses.get(position);
                String streetAddress = text.toString().trim();

                address.setAddress1(streetAddress);

                // This stores back the same object the setter above has already changed, so the
                // list holds the edited Address either way.
                addresses.set(position, address);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //nothing to do here
            }

        });

        //apt/suite/unit
        watch(holder, holder.mAptEditText, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                Address address = addresses.get(position);
                String apt = text.toString().trim();

                address.setAddress2(apt);

                addresses.set(position, address);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //nothing to do here
            }

        });

        //city
        watch(holder, holder.mCityEditText, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                Address address = addresses.get(position);
                String city = text.toString().trim();

                address.setCity(city);

                addresses.set(position, address);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //nothing to do here
            }

        });

        //zip code
        watch(holder, holder.mZipCodeEditText, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                Address address = addresses.get(position);
                String zipcode = text.toString().trim();

                address.setZip(zipcode);

                addresses.set(position, address);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //nothing to do here
            }

        });

        //country
        watch(holder, holder.mCountryEditText, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                Address address = addresses.get(position);
                String country = text.toString().trim();

                address.setCountry(country);

                addresses.set(position, address);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //nothing to do here
            }

        });

        //state
        watch(holder, holder.mStateEditText, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                Address address = addresses.get(position);
                String state = text.toString().trim();

                address.setState(state);

                addresses.set(position, address);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //nothing to do here
            }

        });

        // Runs on every bind, so the bound address is set to the work type whatever type it held
        // before.
        Address address = addresses.get(position);
        address.setType(AddressType.work);
        addresses.set(position, address);
    }

    public void addItem(Address address){
        addresses.add(address);
        // After the add the count is at least one, so the new row's index is the count minus one.
        // For example, two addresses become three and index 2 is reported.
        notifyItemInserted(getItemCount() > 0 ? getItemCount() - 1 : 0);

        listener.setAddressRowVisibility(false);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return addresses != null ? addresses.size() : 0;
    }

    /**
     * Returns the adapter's own list, not a copy, so callers see the edits and removals made
     * through the rows.
     */
    public List<Address> getItems() {
        return addresses;
    }

    @Override
    public void onBindViewHolder(final AddressContactInfoAdapter.ContactInfoViewHolder holder, int position) {
        Address address =  addresses.get(position);

        // Set anew on each bind, which replaces the click listener a recycled holder carried from
        // its earlier row.
        holder.mAddressImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up at click time because the bound position can be stale: a row bound at
                // index 2 sits at index 1 once row 0 is deleted.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                removeItem(position);

                // Only the deletion that empties the list changes the listener's visibility.
                if (getItemCount() == 0){
                    listener.setAddressRowVisibility(true);
                }
            }
        });

        //Bind address
        clearTextWatchers(holder);
        // The old watchers are detached just before this, so setting the text here does not fire
        // them. Without that step, a recycled holder would gain six more watchers on each bind,
        // and each setText would write the list through the stale ones.
        bindAddress(true, address, holder);
        // Watchers are attached after the text is set, so filling the fields from the model does
        // not echo back into it.
        addTextWatchers(holder, position);
    }

    @Override
    public ContactInfoViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Inflated with attachToRoot false because the RecyclerView adds the row view itself.
        View view = mInflater.inflate(R.layout.add_address_contact_info, viewGroup, false);

        return new ContactInfoViewHolder(view);
    }

    /**
     * Holds one address row's views plus the watchers currently attached to its fields.
     */
    class ContactInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.address_info_image)
        ImageButton mAddressImage;

        @BindView(R.id.address_info_layout)
        LinearLayout mAddressLayout;

        @BindView(R.id.street_edittext)
        FuzeEditText mStreetEditText;

        @BindView(R.id.apt_edittext)
        FuzeEditText mAptEditText;

        @BindView(R.id.city_edittext)
        FuzeEditText mCityEditText;

        @BindView(R.id.state_edittext)
        FuzeEditText mStateEditText;


        @BindView(R.id.country_edittext)
        FuzeEditText mCountryEditText;

        @BindView(R.id.zipcode_edittext)
        FuzeEditText mZipCodeEditText;

        /**
         * Filled by watch during a bind and emptied by clearTextWatchers at the start of the next
         * bind.
         */
        final List<TextWatcher> mTextWatchers = new ArrayList<>();

        public ContactInfoViewHolder(View view){
            super(view);
            // Fills the annotated view fields through the generated binding; the returned Unbinder
            // is not kept.
            ButterKnife.bind(this, view);

        }
    }
}
