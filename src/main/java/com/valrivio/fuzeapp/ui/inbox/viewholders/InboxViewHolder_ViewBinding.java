/*
 * Connects an InboxViewHolder to the views of its row and later disconnects it. The constructor
 * first lets the parent binding fill the fields it owns, then looks up the inbox views. unbind
 * clears these fields and then hands over to the parent, so the two levels are always set and
 * cleared as a pair. One binding object serves one holder and can be unbound only once.
 */
package com.valrivio.fuzeapp.ui.inbox.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.contacts.viewholders.ContactSubtitleViewHolder_ViewBinding;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.github.ybq.android.spinkit.SpinKitView;

public class InboxViewHolder_ViewBinding extends ContactSubtitleViewHolder_ViewBinding {
    private InboxViewHolder viewHolder;

    public InboxViewHolder_ViewBinding(InboxViewHolder viewHolder, View source) {
        // Runs first, so the parent's fields are bound before the inbox-specific ones below.
        super(viewHolder, source);

        this.viewHolder = viewHolder;

        // Each optional lookup yields null when the id is absent from the row, but ButterKnife
        // still throws if a view with that id has an incompatible type.
        viewHolder.mTypingView = Utils.findOptionalViewAsType(source, R.id.view_typing_animation, "field 'mTypingView'", SpinKitView.class);
        viewHolder.mCallIconLayout = Utils.findOptionalViewAsType(source, R.id.row_icon, "field 'mCallIconLayout'", ImageButton.class);
        viewHolder.mVideoIconLayout = Utils.findOptionalViewAsType(source, R.id.video_icon, "field 'mVideoIconLayout'", ImageButton.class);
        viewHolder.badgeView = Utils.findOptionalViewAsType(source, R.id.badge_circle, "field 'badgeView'", FuzeTextView.class);
        viewHolder.state = Utils.findOptionalViewAsType(source, R.id.state, "field 'state'", ImageView.class);
        viewHolder.dateView = Utils.findOptionalViewAsType(source, R.id.bottom_right_textview, "field 'dateView'", FuzeTextView.class);
        viewHolder.inboxItemContainer = Utils.findOptionalViewAsType(source, R.id.inbox_item_container, "field 'inboxItemContainer'", ViewGroup.class);
        viewHolder.inboxBottomView = Utils.findOptionalViewAsType(source, R.id.inbox_item_bottom_view, "field 'inboxBottomView'", LinearLayout.class);
        viewHolder.inboxSwipeLayout = Utils.findOptionalViewAsType(source, R.id.inbox_item_swipe_layout, "field 'inboxSwipeLayout'", SwipeLayout.class);
        // The three action views use findViewById directly, keep the plain View type and stay null
        // when missing.
        viewHolder.favoriteButton = source.findViewById(R.id.favorite);
        viewHolder.muteButton = source.findViewById(R.id.mute);
        viewHolder.hideButton = source.findViewById(R.id.hide);
    }

    @Override
    public void unbind() {
        InboxViewHolder viewHolder = this.viewHolder;
        // Unbinding twice throws, because the stored holder was cleared on the first call.
        if (viewHolder == null) throw new IllegalStateException("Bindings already cleared.");
        this.viewHolder = null;


        viewHolder.mTypingView = null;
        viewHolder.mCallIconLayout = null;
        viewHolder.mVideoIconLayout = null;
        viewHolder.badgeView = null;
        viewHolder.state = null;
        viewHolder.dateView = null;
        viewHolder.inboxItemContainer = null;
        viewHolder.inboxBottomView = null;
        viewHolder.inboxSwipeLayout = null;
        viewHolder.favoriteButton = null;
        viewHolder.muteButton = null;
        viewHolder.hideButton = null;


        // Called last, so the parent resets its own fields and state only after the inbox fields
        // are cleared.
        super.unbind();
    }

}
