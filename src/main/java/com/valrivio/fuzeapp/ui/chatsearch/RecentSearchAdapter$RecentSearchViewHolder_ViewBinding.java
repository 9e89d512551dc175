/*
 * Attaches a recent-search row holder's text view and its root ConstraintLayout, found by the text
 * and recent_search_root_view ids, and detaches both on unbind. The root layout is the view the
 * adapter makes clickable. Unbind works only once, because it nulls the stored target first, so
 * calling it again throws instead of clearing the fields twice.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class RecentSearchAdapter$RecentSearchViewHolder_ViewBinding implements Unbinder {
    private RecentSearchAdapter.RecentSearchViewHolder target;

    public RecentSearchAdapter$RecentSearchViewHolder_ViewBinding(RecentSearchAdapter.RecentSearchViewHolder target,
                                                                  View source) {
        this.target = target;

        target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", FuzeTextView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.recent_search_root_view, "field " +
                "'mRootView'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        RecentSearchAdapter.RecentSearchViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mText = null;
        target.mRootView = null;
    }
}
