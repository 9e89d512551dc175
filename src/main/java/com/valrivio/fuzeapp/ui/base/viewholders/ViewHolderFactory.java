package com.valrivio.fuzeapp.ui.base.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract class which all view holder factories should extend to create view holder.
 */
public abstract class ViewHolderFactory {

    /**
     * Returns view holder with provided view type.
     * @param viewType view type of view holder to be created
     * @return view holder
     */
    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

    /**
     * The parent supplies the context and the layout params. attachToRoot is false because
     * RecyclerView attaches the row itself, and attaching it here would add it twice.
     */
    protected final View inflateView(ViewGroup viewGroup, int layoutId) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
    }
}
