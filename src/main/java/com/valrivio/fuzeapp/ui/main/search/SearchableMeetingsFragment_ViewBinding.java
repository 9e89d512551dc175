/*
 * ButterKnife view binding for SearchableMeetingsFragment. The constructor looks up the required
 * RecyclerView by id and assigns it to the fragment's field. unbind clears that field and forgets
 * the target, and it throws IllegalStateException if it is called a second time.
 */
package com.valrivio.fuzeapp.ui.main.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public final class SearchableMeetingsFragment_ViewBinding implements Unbinder {

    private SearchableMeetingsFragment target;

    public SearchableMeetingsFragment_ViewBinding(SearchableMeetingsFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        final SearchableMeetingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
