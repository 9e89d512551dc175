/*
 * Fills a list with quick-reply labels plus one extra final row for a custom reply. getCount
 * reports one more than the label array. getView shows that last position as a fixed grey string
 * with no divider, and every other position as its label in black with a divider. Inflated rows
 * are reused through a ViewHolder kept in the view's tag.
 */
package com.valrivio.fuzeapp.ui.ngchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.UiUtil;

public class QuickReplyAdapter extends ArrayAdapter<String> {

    public QuickReplyAdapter(Context context, String[] etiquetas) {
        // Layout resource 0 is passed because getView inflates its own row layout.
        super(context, 0, etiquetas);
    }

    @Override
    public final int getCount() {
        // For last custom message layout
        return super.getCount() + 1;
    }

    /**
     * Caches the row's text and divider views so recycled rows skip findViewById.
     */
    public static class ViewHolder {

        FuzeTextView textView;

        View divider;
    }

    @NonNull
    @Override
    public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Check if a reusable view has been given
        ViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.quick_reply_item, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.textView = convertView.findViewById(R.id.quick_reply_textview);
            viewHolder.divider = convertView.findViewById(R.id.divider);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // E.g. 3 labels give a count of 4, so position 3 is the custom row and getItem is never
        // asked for an index past the array.
        if (position + 1 == getCount()) {
            viewHolder.textView.setText(R.string.quickreply_custom);
            viewHolder.textView.setTextColor(getContext().getResources().getColor(R.color.grey3));
            UiUtil.hideView(viewHolder.divider);
        } else {
            viewHolder.textView.setText(getItem(position));
            viewHolder.textView.setTextColor(getContext().getResources()
                    .getColor(R.color.tp_black));
            // The divider is shown again because a recycled view may have been the custom row,
            // which hid it.
            UiUtil.showView(viewHolder.divider);
        }

        return convertView;
    }
}
