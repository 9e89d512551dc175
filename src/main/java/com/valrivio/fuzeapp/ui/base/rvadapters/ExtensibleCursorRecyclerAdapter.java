/*
 * Lets a subclass supply items, counts and ids through hook methods, and falls back to the shared
 * cursor whenever a hook returns its sentinel. The default hooks return null or -1, so with no
 * overrides it behaves like a plain cursor adapter. Unlike CursorRecyclerAdapter, binding passes
 * getItem's result along with no cursor check or error handling.
 */
package com.valrivio.fuzeapp.ui.base.rvadapters;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ExtensibleCursorRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends
    CursorRecyclerAdapterBase<T, VH>
{
    private String queryString;

    public T getItem(int position)
    {
        T item = getItemFromSubclass(position);

        if (item != null)
        {
            return item;
        }

        return getItemFromCursor(position);
    }

    @Override
    public int getItemCount()
    {
        // -1 means "defer to the cursor"; any other value, including 0, is used as is.
        int itemCount = getItemCountFromSubclass();

        if (itemCount != -1)
        {
            return itemCount;
        }
        return getItemCountFromCursor();
    }

    public int getItemCountFromSubclass()
    {
        return -1;
    }

    public T getItemFromSubclass(int position)
    {
        return null;
    }

    @Override
    public final long getItemId(int position)
    {
        // A subclass id of -1 can never be returned, because it triggers the cursor fallback.
        long result = getItemIdFromSubclass(position);

        if (result != -1)
        {
            return result;
        }
        return getItemIdFromCursor(position);
    }

    public long getItemIdFromSubclass(int position)
    {
        return -1;
    }

    @Override
    public void onBindViewHolder(VH holder, int position)
    {
        onBindViewHolder(holder, getItem(position), position);
    }

    public abstract void onBindViewHolder(VH holder, T item, int position);

    public void setQueryString(String queryString)
    {
        this.queryString = queryString;
    }
}
