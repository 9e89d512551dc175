/*
 * The constructor fills the holder's view fields from the row's root view, and unbind later clears
 * them along with the holder reference, so the row's views can be released.
 */
package com.valrivio.fuzeapp.ui.widget.banner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.ProfileImageHoldAware;

/**
 * Binds the four views of profile_view_active_call_list_item to the banner row holder. Every lookup
 * is required, so a missing id or wrong view type fails when the holder is created.
 */
public class ActiveItemListAdapter$ProfileViewActiveCallViewHolder_ViewBinding implements Unbinder {
    private ActiveItemListAdapter.ProfileViewActiveCallViewHolder target;

    public ActiveItemListAdapter$ProfileViewActiveCallViewHolder_ViewBinding(
            ActiveItemListAdapter.ProfileViewActiveCallViewHolder target, View source) {
        this.target = target;

        // These two are kept as plain views, so only their presence is checked.
        target.mArrowView = Utils.findRequiredView(source, R.id.arrow, "field 'mArrowView'");
        target.mDecorLineView = Utils.findRequiredView(source, R.id.chosen_call_indicator, "field 'mDecorLineView'");
        // These lookups also check the found view's class, naming the field in the failure
        // message.
        target.mProfileImageContainer = Utils.findRequiredViewAsType(source, R.id.profile_picture,
                "field 'mProfileImageContainer'", ProfileImageHoldAware.class);
        target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.profile_display_name,
                "field 'mUserNameTextView'", FuzeTextView.class);
    }

    @Override
    public void unbind() {
        ActiveItemListAdapter.ProfileViewActiveCallViewHolder target = this.target;
        // A cleared reference marks a finished unbind, so a second call fails instead of silently
        // clearing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Any use of these fields after unbind finds null.
        target.mArrowView = null;
        target.mDecorLineView = null;
        target.mProfileImageContainer = null;
        target.mUserNameTextView = null;
    }
}
