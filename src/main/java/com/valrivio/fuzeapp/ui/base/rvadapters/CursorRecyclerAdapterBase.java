/*
 * Holds the current cursor and id column shared by the cursor-backed adapters, and answers count,
 * item and id lookups by moving that cursor to a position. swapCursor replaces the cursor and
 * tells RecyclerView what changed. Every lookup first checks isDataValid, so a null or closed
 * cursor reads as zero rows.
 */
package com.valrivio.fuzeapp.ui.base.rvadapters;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.data.io.cursor.FluentCursorWrapper;

public abstract class CursorRecyclerAdapterBase<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
{
    private FluentCursorWrapper<T> cursor;
    private int idColumn;

    private void updateCursor(FluentCursorWrapper<T> cursor, int idColumn)
    {
        this.cursor = cursor;
        // The id column is kept only while the new cursor is open; otherwise it is set to -1.
        this.idColumn = isDataValid() ? idColumn : -1;
    }

    public final CharSequence convertToString(Cursor cursor)
    {
        return cursor == null ? "" : cursor.toString();
    }

    public final FluentCursorWrapper<T> getCursor()
    {
        return cursor;
    }

    public int getItemCountFromCursor() {
        if (isDataValid())
        {
            return cursor.getCount();
        }
        else
        {
            return 0;
        }
    }

    public final T getItemFromCursor(int position)
    {
        // Returns null unless hasStableIds() is true, the cursor is open and the move succeeds; a
        // successful move leaves the cursor at that row.
        if (!hasStableIds() || !isDataValid() || !cursor.moveToPosition(position))
        {
            return null;
        }
        else
        {
            return cursor.peek();
        }
    }

    public final long getItemIdFromCursor(int position)
    {
        // Follows the same guard as getItemFromCursor, with -1 standing for "no id".
        if (!hasStableIds() || !isDataValid() || !cursor.moveToPosition(position))
        {
            return -1;
        }
        else
        {
            return cursor.getLong(idColumn);
        }
    }

    protected final boolean isDataValid()
    {
        try
        {
            // isClosed may throw on a broken cursor, and that case also counts as invalid.
            return cursor != null && !cursor.isClosed();
        }
        catch (Exception ignored)
        {
            return false;
        }
    }

    public final Cursor swapCursor(FluentCursorWrapper<T> cursor)
    {
        return swapCursor(cursor, 0);
    }

    public final Cursor swapCursor(FluentCursorWrapper<T> cursor, int idColumn)
    {
        if (cursor == this.cursor)
        {
            return null;
        }

        FluentCursorWrapper<T> oldCursor = this.cursor;
        // The count is read before updateCursor so that, when swapping to null, the old rows can
        // still be reported as removed, e.g. 12 rows gives notifyItemRangeRemoved(0, 12).
        int oldCount = getItemCount();

        updateCursor(cursor, idColumn);

        if (cursor != null)
        {
            notifyDataSetChanged();
        }
        else
        {
            notifyItemRangeRemoved(0, oldCount);
        }

        return oldCursor;
    }
}
