/*
 * Shows a list of chat options, each a label with an optional icon, and reports a tap to a
 * Listener with the row position and that option's ChatOptions value. The ArrayAdapter superclass
 * is built with no items; getCount and getView read only the options list passed in, so that list
 * alone decides how many rows appear and what they show. Each row is inflated anew in getView,
 * with its divider shown only on the first row.
 */
package com.valrivio.fuzeapp.ui.ngchat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.NGChatFragment;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import java.util.List;

public class ChatMoreOptionsAdapter extends ArrayAdapter<String>
{
    private Context context;
    private List<Option> options;
    private Listener listener;

    /**
     * The options list is kept by reference, not copied; listener must be non-null, because
     * notifyItemClick calls it without a check.
     */
    public ChatMoreOptionsAdapter(Context context, int resource, List<Option> options, Listener listener)
    {
        super(context, resource);
        this.context = context;
        this.options = options;
        this.listener = listener;
    }

    /**
     * Only the position and the option's chatOption reach the listener.
     */
    private void notifyItemClick(int position, Option option, View view)
    {
        listener.onItemClick(position, option.chatOption);
    }

    @Override
    public int getCount()
    {
        return options.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Option option = options.get(position);
        LayoutInflater inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The recycled convertView is replaced by a fresh inflation, so no label, icon or click
        // handler from an earlier row can carry over.
        convertView = inflater.inflate(R.layout.chat_action_item, parent, false);

        TextView title = (FuzeTextView) convertView.findViewById(R.id.title_text);
        ImageView icon = convertView.findViewById(R.id.row_icon);
        title.setText(option.label);
        convertView.findViewById(R.id.row_divider).setVisibility(
            position == 0 ? View.VISIBLE : View.GONE);

        // An iconResId of 0 means no icon is set here, leaving the image view as the layout
        // defines it.
        if (option.iconResId != 0)
        {
            icon.setImageResource(option.iconResId);
        }

        // The lambda captures this row's position and option, so a tap reports exactly the values
        // the row was built with.
        convertView.setOnClickListener(v -> {
            notifyItemClick(position, option, v);
        });

        return convertView;
    }

    public static class Option
    {
        String label;
        int iconResId;
        NGChatFragment.ChatOptions chatOption;

        public Option(String label, NGChatFragment.ChatOptions chatOption, int iconResId)
        {
            this.label = label;
            this.chatOption = chatOption;
            this.iconResId = iconResId;
        }
    }

    public interface Listener
    {
        void onItemClick(int position, NGChatFragment.ChatOptions chatOption);
    }

}
