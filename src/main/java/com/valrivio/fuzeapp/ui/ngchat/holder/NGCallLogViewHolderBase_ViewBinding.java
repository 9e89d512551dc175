/*
 * Attaches the call-log row's timestamp and call-rating views to an NGCallLogViewHolderBase and
 * detaches them again. The constructor lets the parent binding set the shared fields first, then
 * looks up each view here by id. unbind clears these fields before handing over to the parent, and
 * it may run only once per binding.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class NGCallLogViewHolderBase_ViewBinding extends NGViewHolder_ViewBinding{

    /**
     * Holder being bound; unbind sets it to null, which is how this binding marks itself as
     * released.
     */
    private NGCallLogViewHolderBase holder;

    public NGCallLogViewHolderBase_ViewBinding(NGCallLogViewHolderBase target, View source) {
        super(target, source);

        this.holder = target;

        // Optional lookups leave a field null when the layout lacks the id, so row layouts without
        // a rating section still bind.
        target.timeTextView = Utils.findOptionalViewAsType(source, R.id.time, "field 'timeTextView'", FuzeTextView.class);
        target.callRatingsLayout = Utils.findOptionalViewAsType(source, R.id.call_rating_layout, "field 'callRatingsLayout'", LinearLayout.class);
        target.callRatingsText = Utils.findOptionalViewAsType(source, R.id.call_ratings_text, "field 'callRatingsText'", FuzeTextView.class);
        target.callRatingsList = Utils.findOptionalViewAsType(source, R.id.call_ratings_list, "field 'callRatingsList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NGCallLogViewHolderBase target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            target.timeTextView = null;

            target.callRatingsLayout = null;
            target.callRatingsText = null;
            target.callRatingsList = null;

            super.unbind();
        }
    }
}
