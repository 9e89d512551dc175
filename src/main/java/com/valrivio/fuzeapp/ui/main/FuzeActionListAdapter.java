/*
 * Adapts a list of actions, each a pair of a string resource id and a drawable resource id, into
 * rows with a label, an icon and a divider. The list is read once, from the subclass's getActions
 * in the constructor. That call runs before the subclass constructor body, so any subclass fields
 * it reads still hold their default values.
 */
package com.valrivio.fuzeapp.ui.main;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import java.util.List;

public abstract class FuzeActionListAdapter extends BaseAdapter {

    private Context context;
    private List<Pair<Integer, Integer>> actions;

    public abstract List<Pair<Integer, Integer>> getActions();

    public FuzeActionListAdapter(Context context) {
        this.context = context;
        actions = getActions();
    }

    static class ActionViewHolder {
        FuzeTextView textView;
        ImageView iconView;
        View dividerView;
    }

    @Override
    public int getCount() {
        // A null list from getActions yields zero rows.
        if (actions == null) {
            return 0;
        }
        return actions.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; rows are identified only by position through getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ActionViewHolder holder;
        // New rows are inflated and their child views cached in the tag, so recycled rows skip the
        // findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.dialog_action_list, null);
            holder = new ActionViewHolder();

            holder.textView = convertView.findViewById(R.id.avatar_list_text);
            holder.iconView = convertView.findViewById(R.id.avatar_list_icon);
            holder.dividerView = convertView.findViewById(R.id.avatar_list_divider);

            convertView.setTag(holder);

        } else {
            holder = (ActionViewHolder) convertView.getTag();
        }

        Pair<Integer, Integer> item = actions.get(position);
        // item.first is the string resource and item.second the drawable resource.
        holder.textView.setText(context.getString(item.first));
        holder.iconView.setImageDrawable(context.getResources().getDrawable(item.second));

        // Hides the divider only on the last row; with 3 actions, position 2 is invisible and
        // positions 0 and 1 are visible.
        holder.dividerView.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);

        return convertView;
    }
}
