/*
 * Shows a fixed five-row list of chat search filter suggestions: a title header at position 0,
 * then the from, in, before and after rows at positions 1 to 4. Because those positions equal the
 * filter constants, the bound position itself is sent as the filter type when a row is tapped.
 * Each row shows a bold label and a default term. The term is the display name of the from or in
 * contact given to the constructor, or, for the date rows, a date thirty days before now. A tap
 * hands that term, the date and the matching contact to the Callback.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.widget.FuzeButton;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class FiltersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the chosen filter constant and the contact for from or in, which is null for the
     * date filters. It also gets the term shown in the row and, for date filters, the millisecond
     * timestamp, otherwise -1.
     */
    public interface Callback {
        void onFilterClicked(int filter, ContactsItem contact, String term, long date);
    }

    /**
     * Filter type codes whose values equal the adapter positions of their rows; onBindViewHolder
     * and the click path rely on that match.
     */
    public static final int FROM = 1;
    public static final int IN = 2;
    public static final int BEFORE = 3;
    public static final int AFTER = 4;
    private Context context;
    private Callback callback;
    /**
     * Contacts preselected for the from and in rows; when one is null, that row shows only its
     * label and sends an empty term.
     */
    private ContactsItem fromItem;
    private ContactsItem inItem;


    FiltersAdapter(Context context, Callback callback, ContactsItem fromItem, ContactsItem inItem) {
        this.context = context;
        this.callback = callback;
        this.inItem = inItem;
        this.fromItem = fromItem;
    }

    /**
     * Picks the contact matching the filter type, fromItem for FROM and inItem for IN, and leaves
     * it null for before, after or any other value.
     */
    private void dispatchFilterClick(int filterType, String filterTerm, long filterDate, View view) {
        ContactsItem filterContact = null;
        switch (filterType) {
            case FROM:
                filterContact = fromItem;
                break;
            case IN:
                filterContact = inItem;
                break;
            case BEFORE:
            case AFTER:
            default:
                break;
        }
        callback.onFilterClicked(filterType, filterContact, filterTerm, filterDate);
    }

    @Override
    public int getItemCount() {
        // Always one header plus four filter rows, whatever the contacts are.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header type and every other position is a filter row;
        // onCreateViewHolder switches on these same two values.
        if (position == 0) return 0;
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecentSearchHeaderViewHolder) {
            RecentSearchHeaderViewHolder viewHolder = (RecentSearchHeaderViewHolder) holder;
            // The shared header layout has a clear button, which this list hides.
            viewHolder.mClear.setVisibility(View.GONE);
            viewHolder.mTitle.setText(context.getString(R.string.fuzeloc_chat_search_filters_title));
        } else if (holder instanceof FilterViewHolder) {
            FilterViewHolder viewHolder = (FilterViewHolder) holder;
            String label;
            // -1 stands for no date; only the before and after rows replace it.
            long defaultDate = -1;
            String defaultTerm = "";
            String hint;
            // Switches on the adapter position, which equals the filter constant; any position
            // other than 1, 2 or 3 reaches the after row through default.
            switch (position) {
                case FROM:
                    label = "from:";
                    hint = context.getString(R.string.fuzeloc_chat_search_filters_from_suggestion);
                    if (fromItem != null) defaultTerm = fromItem.getDisplayName();
                    break;
                case BEFORE:
                    label = "before:";
                    hint = context.getString(R.string.fuzeloc_chat_search_filters_before_suggestion);
                    // The same instant is sent as filterDate and shown as yyyy-MM-dd text, both
                    // computed from the current time in the default time zone.
                    defaultDate = new DateTime().minusDays(30).getMillis();
                    defaultTerm = DateTimeFormat.forPattern("yyyy-MM-dd").print(defaultDate);
                    break;
                case AFTER:
                default:
                    label = "after:";
                    hint = context.getString(R.string.fuzeloc_chat_search_filters_after_suggestion);
                    defaultDate = new DateTime().minusDays(30).getMillis();
                    defaultTerm = DateTimeFormat.forPattern("yyyy-MM-dd").print(defaultDate);
                    break;
                case IN:
                    label = "in:";
                    hint = context.getString(R.string.fuzeloc_chat_search_filters_in_suggestion);
                    if (inItem != null) defaultTerm = inItem.getDisplayName();
                    break;
            }
            // Only the label is bold; for "from:" that is the first five characters, while the
            // space and the term after it stay plain.
            SpannableString spannable = new SpannableString(label + " " + defaultTerm);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.mText.setText(spannable);
            viewHolder.mHint.setText(hint);
            // Final copies let the click lambda send the values computed by this bind.
            final String filterTerm = defaultTerm;
            final long filterDate = defaultDate;
            // The listener is replaced on every bind, so a recycled view reports the position it
            // was last bound to.
            holder.itemView.setOnClickListener(v -> {
                dispatchFilterClick(position, filterTerm, filterDate, v);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 0 gets the header layout; any other value gets a filter item layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_search_header, parent, false);
            return new RecentSearchHeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_filters_item, parent, false);
        return new FilterViewHolder(view);
    }

    /**
     * Holds one filter row's bold-label-and-term text and its hint text.
     */
    class FilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        FuzeTextView mText;

        @BindView(R.id.hint)
        FuzeTextView mHint;

        FilterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header holder; its clear button stays in the layout but is hidden in onBindViewHolder.
     */
    class RecentSearchHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        FuzeTextView mTitle;
        @BindView(R.id.clear)
        FuzeButton mClear;

        RecentSearchHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
