/*
 * Adds to searchable fragments an optional item click delegate and three checks. The checks
 * decide, from a cursor or a list, whether to show the data list or the no-data state through the
 * subclass's no-data delegate.
 */
package com.valrivio.fuzeapp.ui.base.fragments;

import android.database.Cursor;

import com.valrivio.fuzeapp.ui.widget.recyclerview.RecyclerViewNoDataDelegate;

import java.util.List;

public abstract class RecyclerViewBaseFragment extends SearchableFragment {

    private RecyclerViewItemClickHandlerDelegate clickHandlerDelegate;

    protected final RecyclerViewItemClickHandlerDelegate getClickHandlerDelegate() {
        return clickHandlerDelegate;
    }

    public final void setRecyclerViewItemClickHandlerDelegate(RecyclerViewItemClickHandlerDelegate clickHandlerDelegate) {
        this.clickHandlerDelegate = clickHandlerDelegate;
    }

    protected abstract RecyclerViewNoDataDelegate getRecyclerViewNoDataDelegate();

    /**
     * Null, closed and zero-row cursors all count as no data.
     */
    protected final boolean thereIsData(Cursor cursor) {
        if (cursor == null || cursor.isClosed() || cursor.getCount() <= 0) {
            getRecyclerViewNoDataDelegate().showNoData();
            return false;
        }

        getRecyclerViewNoDataDelegate().showDataList();
        return true;
    }

    /**
     * Unlike the other variants, an open but empty cursor still returns true and shows the list
     * together with an empty screen for the text. Only a null or closed cursor returns false, and
     * then no view changes.
     */
    protected final boolean thereIsData(Cursor cursor, String text) {
        if (cursor == null || cursor.isClosed()) {
            return false;
        }

        if (cursor.getCount() > 0) {
            getRecyclerViewNoDataDelegate().showDataList();
        } else {
            getRecyclerViewNoDataDelegate().showDataListAndEmptyScreen(getAppCompatActivity(), text);
        }

        return true;
    }

    protected final boolean thereIsData(List items) {
        if (items == null || items.size() <= 0) {
            getRecyclerViewNoDataDelegate().showNoData();
            return false;
        }

        getRecyclerViewNoDataDelegate().showDataList();
        return true;
    }
}
