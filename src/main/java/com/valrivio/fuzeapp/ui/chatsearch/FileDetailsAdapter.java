/*
 * Shows a file's details as label/value rows in a RecyclerView. update supplies the list of pairs
 * and the contact data and redraws everything. onBindViewHolder picks a format for each value by
 * its position, so callers must put a value of the matching type at each index, or the casts fail.
 * Only the contact-name row gets a click listener, and it opens the contact profile from the
 * stored contact fields.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import android.content.Context;
import android.text.SpannableString;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.util.NGFileUtils;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringHighlighter;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FileDetailsAdapter extends RecyclerView.Adapter<FileDetailsAdapter.FileInfoViewHolder> {
    private final Context context;

    /**
     * Set by update and read by startContactProfile when the contact-name row is tapped.
     */
    private long contactId;
    private List<Pair<String, Object>> items;
    private String ngAccount;
    private String phoneNumber;
    private String sourceName;

    public class FileInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.key)
        FuzeTextView mKey;
        @BindView(R.id.value)
        FuzeTextView mValue;

        public FileInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public FileDetailsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Builds the profile intent from the stored id, account and phone number, passing the row's
     * displayed text as the name.
     */
    private void startContactProfile(SpannableString value, View view) {
        this.context.startActivity(IntentUtils.buildIntentContactProfileView(this.contactId, value.toString(), this.ngAccount, this.phoneNumber, "", true));
    }

    @Override
    public int getItemCount() {
        List<Pair<String, Object>> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(FileInfoViewHolder holder, int position) {
        // Holders are recycled, so a holder that last showed the contact row would otherwise keep
        // opening the profile from an unrelated row.
        holder.mValue.setOnClickListener(null);
        SpannableString value;
        // Row 1 holds the size in bytes, row 2 the timestamp, row 3 the contact name (opens the profile).
        if (position != 1) {
            if (position != 2) {
                if (position != 3) {
                    // The value must be a String. It is passed as both the text and the term to
                    // highlight in blue2, and may wrap to five lines.
                    value = StringHighlighter.highlight((String) this.items.get(position).second, (String) this.items.get(position).second,
                            ResourceUtils.getColor(this.context, R.color.blue2), StringHighlighter.HighlightType.END, null);
                    holder.mValue.setMaxLines(5);
                    holder.mValue.setSingleLine(false);
                } else {
                    value = StringHighlighter.highlight((String) this.items.get(position).second, (String) this.items.get(position).second,
                            ResourceUtils.getColor(this.context, R.color.blue2), StringHighlighter.HighlightType.END, null);
                    holder.mValue.setSingleLine(true);
                    holder.mValue.setMaxLines(1);
                    // Copied to a local that is never reassigned so the lambda can capture it;
                    // value itself is assigned in several branches.
                    SpannableString contactName = value;
                    holder.mValue.setOnClickListener(view -> startContactProfile(contactName, view));
                }
            } else {
                // The value must be a Long of epoch milliseconds, shown as full month name, day
                // and year in the default locale and time zone.
                value = new SpannableString(new SimpleDateFormat("MMMM dd yyyy")
                        .format(new Date(((Long) this.items.get(position).second).longValue())));
                holder.mValue.setSingleLine(true);
                holder.mValue.setMaxLines(1);
            }
        } else {
            // The value must be a Long byte count. It is shown in megabytes with at most one
            // decimal: 1.26 becomes "1.3" and 2.0 becomes "2", inserted into the upload_files_size
            // text.
            double sizeInMB = NGFileUtils.convertBytesToMB((Long) this.items.get(position).second);
            DecimalFormat format = new DecimalFormat("#.#");
            value = new SpannableString(MessageFormat.format(ResourceUtils.getString(R.string.upload_files_size),
                    format.format(sizeInMB)));
            holder.mValue.setSingleLine(true);
            holder.mValue.setMaxLines(1);
        }
        holder.mKey.setText(this.items.get(position).first);
        holder.mValue.setText(value);
    }

    @Override
    public FileInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileInfoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.file_details_item, parent, false));
    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void update(List<Pair<String, Object>> items, long contactId, String sourceName, String phoneNumber, String ngAccount) {
        this.items = items;
        this.contactId = contactId;
        this.sourceName = sourceName;
        this.phoneNumber = phoneNumber;
        this.ngAccount = ngAccount;
        notifyDataSetChanged();
    }
}
