/*
 * Binds RecyclerView rows straight from a FluentCursorWrapper held by the base class, with no
 * extra rows, so the count, ids and items all come from the cursor. Binding moves the cursor to
 * the row, then hands the wrapper's peek() value to the subclass's three-argument
 * onBindViewHolder.
 */
package com.valrivio.fuzeapp.ui.base.rvadapters;

import android.database.StaleDataException;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.data.util.LogUtils;

public abstract class CursorRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends
    CursorRecyclerAdapterBase<T, VH>
{
    public final T getItem(int position) {
        return getItemFromCursor(position);
    }

    @Override
    public int getItemCount() {
        return getItemCountFromCursor();
    }

    @Override
    public long getItemId(int position) {
        return getItemIdFromCursor(position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position)
    {
        // A missing or closed cursor, a failed move or stale data is logged and swallowed rather
        // than rethrown, so the holder keeps whatever it was last bound to.
        try
        {
            if (!isDataValid())
            {
                throw new IllegalStateException("this should only be called when the cursor is valid");
            }
            if (!getCursor().moveToPosition(position))
            {
                throw new IllegalStateException("couldn't move cursor to position " + position);
            }

            onBindViewHolder(holder, getCursor().peek(), position);
        }
        catch (IllegalStateException | StaleDataException ex)
        {
            LogUtils.getInstance().error(getClass().getCanonicalName(), "Exception during view binding " + ex.getMessage(), ex);
        }
    }

    public abstract void onBindViewHolder(VH holder, T item, int position);
}
