/*
 * Backs a RecyclerView of styled log lines, one FuzeTextView row per Spannable, inflated from the
 * list-item layout. addContent and clearContent change only the list and do not notify the
 * RecyclerView themselves.
 */
package com.valrivio.fuzeapp.ui.settings;

import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import java.util.ArrayList;
import java.util.List;

public class LogsSettingsAdapter extends RecyclerView.Adapter<LogsSettingsAdapter.ViewHolder> {

    private final List<Spannable> items = new ArrayList<>();

    public final void addContent(Spannable spannable) {
        // Inserting at index 0 puts the newest entry at position 0, so adding A, then B, then C
        // shows the rows as C, B, A.
        items.add(0, spannable);
    }

    public final void clearContent() {
        items.clear();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTextView.setText(items.get(position));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FuzeTextView textView = (FuzeTextView) LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.settings_logs_listitem, parent, false);

        return new ViewHolder(textView);
    }


    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public FuzeTextView mTextView;

        public ViewHolder(FuzeTextView textView) {
            super(textView);

            this.mTextView = textView;
        }

    }

}
