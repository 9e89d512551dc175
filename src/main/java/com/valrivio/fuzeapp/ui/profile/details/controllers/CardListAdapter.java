package com.valrivio.fuzeapp.ui.profile.details.controllers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Generic base {@link ArrayAdapter} class which takes care of dealing with View Holder pattern
 * as well as click handling.
 *
 * @param <VH> The type of the view holder
 * @param <T> The type of the data object in the list
 */
public abstract class CardListAdapter<VH, T> extends ArrayAdapter<T> implements AdapterView.OnItemClickListener {

    private final int layoutResId;

    public CardListAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
        this.layoutResId = layoutResId;
    }

    protected abstract VH createViewHolder(View view);

    protected void handleClick(T object) {
        // optional override method
    }

    protected abstract void bindData(VH viewHolder, T data);

    @Override
    @SuppressWarnings("unchecked")
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A holder is created only when a fresh row is inflated. Recycled views reuse the holder
        // already stored in their tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(layoutResId, parent, false);
            VH viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // The cast is unchecked, so every view reaching this point must carry a holder made by
        // createViewHolder.
        VH viewHolder = (VH) convertView.getTag();
        T data = getItem(position);
        bindData(viewHolder, data);

        return convertView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        T data = getItem(position);
        handleClick(data);
    }

    /**
     * This replaces the contents rather than appending. Old items are cleared before the new list
     * is added, and observers are notified once.
     */
    public final void setData(List<T> data) {
        clear();
        addAll(data);
        notifyDataSetChanged();
    }
}
