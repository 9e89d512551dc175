/*
 * Shows and edits a contact's email addresses in a RecyclerView. Each row has an address field, a
 * type spinner, a remove button and an optional source label. Edits in a row are written straight
 * into the Email objects of the emails list that getItems returns. holders is kept index-aligned
 * with emails so that addItem can check every bound row's text before appending. Rows whose email
 * comes from a source other than "fuze" are shown greyed out and disabled, and their remove button
 * is hidden.
 */
package com.valrivio.fuzeapp.ui.profile.details;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.util.ParserUtils;
import com.valrivio.fuzeapp.domain.model.contact.content.Email;
import com.valrivio.fuzeapp.domain.type.contact.EmailType;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmailContactInfoAdapter extends RecyclerView.Adapter<EmailContactInfoAdapter.ContactInfoViewHolder> {

    protected Context mContext;
    private List<Email> emails;
    private List<String> typeValues;
    /**
     * Indexed by adapter position like emails; onBindViewHolder fills it and removeItem removes
     * from both lists at the same index.
     */
    private List<ContactInfoViewHolder> holders;

    public EmailContactInfoAdapter(Context context, List<Email> emails) {
        this.emails = emails;
        this.mContext = context;
        this.holders = new ArrayList<>();
        // Maps a spinner position to an EmailType constant name, so its order must match the
        // display array R.array.email_types.
        typeValues = Arrays.asList(context.getResources().getStringArray(R.array.email_types_values));
    }

    private boolean isEmailValid(ContactInfoViewHolder holder) {
        return ParserUtils.isValidEmail(holder.mEmailEditText.getText().toString().trim());
    }

    /**
     * The email and its holder are removed at the same index to keep the two lists aligned.
     */
    private void removeItem(int pos) {
        emails.remove(pos);
        holders.remove(pos);
        notifyItemRemoved(pos);
    }

    public void addItem(Email newEmail) {
        // Adding is refused with no feedback while any bound row holds an invalid address, so an
        // empty new row blocks adding another one.
        for (ContactInfoViewHolder holder : holders) {
            if (!isEmailValid(holder)) {
                return;
            }
        }
        emails.add(newEmail);
        if (this.getItemCount() > 0) {
            // The new email is the last item, so going from two items to three notifies an insert
            // at index 2.
            notifyItemInserted(this.getItemCount() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return emails != null ? emails.size() : 0;
    }

    public List<Email> getItems() {
        return emails;
    }

    @Override
    public void onBindViewHolder(final ContactInfoViewHolder holder, final int position) {

        final Email email = emails.get(position);
        // The previous watcher is removed first so that setting this row's text cannot write into
        // the email the holder showed before.
        if (holder.mEmailWatcher != null) {
            holder.mEmailEditText.removeTextChangedListener(holder.mEmailWatcher);
        }
        holder.mEmailImage.setEnabled(true);
        holder.mEmailImage.setImageResource(R.drawable.add_minus_circle);
        holder.mEmailImage.setVisibility(View.VISIBLE);
        holder.mEmailImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The live adapter position is used instead of the bound position, because earlier
                // removals shift rows.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    removeItem(current);
                }
            }
        });

        holder.mEmailEditText.setHint(mContext.getResources().getString(R.string.example_email));
        String[] string_array = mContext.getResources().getStringArray(R.array.email_types);
        for (int i = 0; i < string_array.length; i++) {
            string_array[i] = StringUtils.wordToProperCase(string_array[i]);
        }

        final ArrayAdapter<String> emailTypesAdapter = new ArrayAdapter<>(mContext,
                R.layout.phone_spinner_text, Arrays.asList(string_array));
        // The numeric type is used directly as the spinner index, and a missing type falls back to
        // index 1.
        int typeSelected = email.getType() != null ? email.getType().getNumericType() : 1;
        holder.mEmailSpinner.setAdapter(emailTypesAdapter);
        holder.mEmailSpinner.setSelection(typeSelected);
        holder.mEmailSpinner.setBackground(null);

        // A source other than blank or "fuze", compared ignoring case, makes the row read-only,
        // labelled "from" plus the source name.
        if (email.getSource() != null && !TextUtils.isEmpty(email.getSource().trim()) && !email.getSource().equalsIgnoreCase("fuze")) {
            holder.mEmailSource.setText(mContext.getString(R.string.from) + " " + StringUtils.wordToProperCase(email.getSource()));
            holder.mEmailEditText.setTextColor(ResourceUtils.getColor(mContext, R.color.grey3));
            holder.mEmailImage.setVisibility(View.INVISIBLE);
            UiUtil.setViewsEnabled(false, holder.mEmailEditText, holder.mEmailSpinner, holder.mDropDownArrow);
            holder.mEmailSource.setVisibility(View.VISIBLE);
        } else {
            holder.mEmailEditText.setTextColor(ResourceUtils.getColor(mContext, R.color.grey9));
            holder.mEmailEditText.setText(email.getAddress());
            holder.mEmailImage.setVisibility(View.VISIBLE);
            holder.mEmailSource.setVisibility(View.GONE);
            UiUtil.setViewsEnabled(true, holder.mEmailEditText, holder.mEmailSpinner, holder.mDropDownArrow);
        }
        UiUtil.setSafeTextView(holder.mEmailEditText, email.getAddress());
        holder.mEmailWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trims the text and stores it as the address of the email at the row's current
                // position, skipping rows that are no longer in the adapter.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                Email updatedEmail = emails.get(current);
                updatedEmail.setAddress(s.toString().trim());
                emails.set(current, updatedEmail);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.mEmailEditText.addTextChangedListener(holder.mEmailWatcher);

        holder.mEmailSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                Email updatedEmail = emails.get(current);
                // valueOf throws IllegalArgumentException if the entry in typeValues is not an
                // EmailType constant name.
                updatedEmail.setType(EmailType.valueOf(typeValues.get(pos)));
                emails.set(current, updatedEmail);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the type name at index 1, the same default index used for a
                // missing type.
                Email updatedEmail = emails.get(position);
                updatedEmail.setType(EmailType.valueOf(typeValues.get(1)));
                emails.set(position, updatedEmail);
            }
        });

        holder.mDropDownArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the arrow opens the spinner's dropdown.
                holder.mEmailSpinner.performClick();
            }
        });

        // Binding the next position at the end appends its holder; with two holders stored,
        // binding position 2 appends, while binding position 0 replaces the stored holder.
        if (position == holders.size()) {
            holders.add(position, holder);
        } else {
            holders.set(position, holder);
        }
    }

    @Override
    public ContactInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(mContext).inflate(R.layout.add_email_contact_info, parent, false);
        return new ContactInfoViewHolder(layoutView);

    }

    class ContactInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.email_info_layout)
        LinearLayout mEmailInfoLayout;
        @BindView(R.id.email_info_image)
        ImageButton mEmailImage;
        @BindView(R.id.email_info_text)
        FuzeEditText mEmailEditText;
        @BindView(R.id.email_spinner)
        Spinner mEmailSpinner;
        @BindView(R.id.dropdown_arrow)
        ImageView mDropDownArrow;
        @BindView(R.id.email_source_text)
        FuzeTextView mEmailSource;
        /**
         * Kept on the holder so that the next bind can remove this watcher before attaching a new
         * one.
         */
        TextWatcher mEmailWatcher;

        public ContactInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
