/*
 * Fills the four view fields of a MergeCallViewHolder from its item view and clears them again on
 * unbind. Each lookup throws an exception naming the field if the id is missing or the view has
 * the wrong type. unbind can run only once per binding.
 */
package com.valrivio.fuzeapp.ui.calls.views.groupcall;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class MergeCallsRecyclerAdapter$MergeCallViewHolder_ViewBinding implements Unbinder {
    private MergeCallsRecyclerAdapter.MergeCallViewHolder target;

    public MergeCallsRecyclerAdapter$MergeCallViewHolder_ViewBinding(
            MergeCallsRecyclerAdapter.MergeCallViewHolder target, View source) {
        // target is stored first so unbind can later check whether the bindings were already
        // cleared.
        this.target = target;

        target.displayNameView = Utils
                .findRequiredViewAsType(source, R.id.displayname_tpntextview, "field 'displayNameView'",
                        FuzeTextView.class);
        target.subtitleTextView = Utils
                .findRequiredViewAsType(source, R.id.message_tpntextview, "field 'subtitleTextView'",
                        FuzeTextView.class);
        target.profileView = Utils
                .findRequiredViewAsType(source, R.id.profile_picture, "field 'profileView'",
                        ImageView.class);
        target.actionButton = Utils
                .findRequiredViewAsType(source, R.id.select_image, "field 'actionButton'",
                        ImageView.class);
    }

    @Override
    public void unbind() {
        MergeCallsRecyclerAdapter.MergeCallViewHolder target = this.target;
        // A second call finds target null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later unbind fails at the check above.
        this.target = null;

        target.displayNameView = null;
        target.subtitleTextView = null;
        target.profileView = null;
        target.actionButton = null;
    }

}
