/*
 * Base holder for swipeable inbox conversation rows. It keeps the row's views (typing animation,
 * call and video buttons, badge, state icon, date, swipe layout and the favorite, mute and hide
 * actions) and the id of the conversation the row currently shows. Subclasses pass in the row
 * view, and the constructor binds whichever of these views that layout contains. The show and hide
 * methods switch related views together, and each checks for null because a given layout may lack
 * any of them.
 */
package com.valrivio.fuzeapp.ui.inbox.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.SwipeAwareHolder;
import com.github.ybq.android.spinkit.SpinKitView;

public abstract class InboxViewHolder extends SwipeAwareHolder {

    @BindView(R.id.view_typing_animation)
    public SpinKitView mTypingView;

    @BindView(R.id.row_icon)
    public ImageButton mCallIconLayout;

    @BindView(R.id.video_icon)
    public ImageButton mVideoIconLayout;

    @BindView(R.id.badge_circle)
    public FuzeTextView badgeView;

    @BindView(R.id.state)
    public ImageView state;

    @BindView(R.id.bottom_right_textview)
    public FuzeTextView dateView;

    @BindView(R.id.inbox_item_container)
    public ViewGroup inboxItemContainer;

    @BindView(R.id.inbox_item_bottom_view)
    LinearLayout inboxBottomView;

    @BindView(R.id.inbox_item_swipe_layout)
    public SwipeLayout inboxSwipeLayout;

    @BindView(R.id.favorite)
    public View favoriteButton;

    @BindView(R.id.mute)
    public View muteButton;

    @BindView(R.id.hide)
    public View hideButton;

    /**
     * Stays null until setConversationId is called; the holder never clears it itself, so a
     * recycled row keeps the previous id until it is set again.
     */
    public String conversationId;

    protected InboxViewHolder(View view) {
        super(view);
        // Binds every @BindView field; views that the layout lacks are left null instead of
        // failing.
        ButterKnife.bind(this, view);

    }

    public String getConversationId() {
        return conversationId;
    }

    public void hideRightDetails() {
        if (badgeView != null) {
            badgeView.setVisibility(View.GONE);
        }

        if (dateView != null) {
            dateView.setVisibility(View.GONE);
        }

        if (state != null) {
            state.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the typing animation together with the subtitle icon and text inherited from
     * SwipeAwareHolder; showSubtitleLayout makes all three visible again at once.
     */
    public void hideSubtitleLayout() {
        if (mTypingView != null) {
            mTypingView.setVisibility(View.GONE);
        }

        if (subtitleIcon != null) {
            subtitleIcon.setVisibility(View.GONE);
        }
        if (subtitleView != null) {
            subtitleView.setVisibility(View.GONE);
        }

    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * When the row has no swipe layout this does nothing, so swiping cannot be enabled for such
     * rows.
     */
    public void setInboxSwipe(boolean enabled) {
        if (inboxSwipeLayout != null) {
            inboxSwipeLayout.setSwipeEnabled(enabled);
        }
    }

    public void showRightDetails() {
        if (badgeView != null) {
            badgeView.setVisibility(View.VISIBLE);
        }

        if (dateView != null) {
            dateView.setVisibility(View.VISIBLE);
        }

        if (state != null) {
            state.setVisibility(View.VISIBLE);
        }
    }

    public void showSubtitleLayout() {
        if (mTypingView != null) {
            mTypingView.setVisibility(View.VISIBLE);
        }
        if (subtitleIcon != null) {
            subtitleIcon.setVisibility(View.VISIBLE);
        }
        if (subtitleView != null) {
            subtitleView.setVisibility(View.VISIBLE);
        }

    }

}
