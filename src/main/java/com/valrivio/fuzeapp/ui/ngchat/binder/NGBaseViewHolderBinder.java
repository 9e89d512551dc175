/*
 * Shared base for chat row binders. It holds the adapter, context and listener, and provides the
 * sent-stamp, reaction-row, add-contact-row and header-grouping logic that subclasses call from
 * their own binding. The sent stamp is stateful: lastSentId and collapsingId outlive single binds,
 * so a newly sent item can animate its stamp in while the previous one animates out when it is
 * next bound. This relies on one binder instance seeing the rows in the order they are bound.
 * Profile actions find their contact through the hosting activity held in mContext.
 */
package com.valrivio.fuzeapp.ui.ngchat.binder;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.ui.main.MainActivity;
import com.valrivio.fuzeapp.ui.ngchat.NGChatActionsController;
import com.valrivio.fuzeapp.ui.ngchat.NGChatRecyclerAdapter;
import com.valrivio.fuzeapp.ui.ngchat.holder.NGViewHolder;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.reactions.ReactionsAdapter;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.profile.details.ManageContactActivity;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.profile.view.ProfileActivity;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.AnimUtils;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.UiUtil;

public class NGBaseViewHolderBinder implements NGChatActionsController.Listener{
    protected NGChatRecyclerAdapter mAdapter;
    protected Context mContext;
    protected NGBinderListener mListener;
    protected NGChatActionsController mNGChatActionsController;
    /**
     * Loaded once in the constructor and reused by every height animation.
     */
    private Animation zoomOutAnimation;
    private Animation zoomInAnimation;

    /**
     * Notified through onOptionsShown when the actions controller reports that options were shown.
     */
    public interface NGBinderListener {
        void onOptionsShown();
    }

    /**
     * Id of the last sent item whose sent stamp is shown.
     */
    private String lastSentId;

    /**
     * It is a valid case that this.lastSentId is no longer the latest item, which means
     * a new message was stacked to the bottom. This id points to the previous latest item
     * and its sent stamp will be collapsed after drawing.
     */
    private String collapsingId;

    public NGBaseViewHolderBinder(Context context, NGChatRecyclerAdapter adapter, NGBinderListener listener) {
        mAdapter = adapter;
        mContext = context;
        mListener = listener;

        zoomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in_fade);
        zoomInAnimation.setInterpolator(AnimUtils.getInterpolatorEaseIn());

        zoomOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out_fade);
        zoomOutAnimation.setInterpolator(AnimUtils.getInterpolatorEaseIn());
    }

    /**
     * Measures the view unconstrained, then animates its layout height between 0 and that height
     * over 250 ms while playing the zoom animation. A finished collapse hides the view and clears
     * collapsingId, so a later bind no longer treats it as collapsing.
     */
    private void animateViewHeight(final View view, final boolean collapsing) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = view.getMeasuredHeight();

        ValueAnimator valueAnimator;
        if (collapsing) {
            valueAnimator = ValueAnimator.ofInt(measuredHeight, 0);
        } else {
            valueAnimator = ValueAnimator.ofInt(0, measuredHeight);
        }

        valueAnimator.setDuration(250);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!collapsing) {
                    // Expanding starts from zero height before the view is made visible, so it
                    // does not show at full size for the first frame.
                    params.height = 0;
                    view.setLayoutParams(params);
                    view.setVisibility(View.VISIBLE);
                }

                view.startAnimation(collapsing ? getZoomOutAnimation() : getZoomInAnimation());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (collapsing){
                    view.setVisibility(View.GONE);
                    collapsingId = null;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated height back into the layout params to resize the
                // view.
                params.height = (int) animation.getAnimatedValue();
                Log.i("view height", String.valueOf(params.height));
                view.setLayoutParams(params);
            }
        });
        valueAnimator.start();
    }

    /**
     * Only the item matching the adapter's last sent id, when not fake, shows its stamp. When that
     * id moves to a newer item, the older item is remembered in collapsingId and collapses when it
     * is next bound. A failed delivery then replaces the stamp with the failure view.
     */
    protected void bindSentStamp(int position, NGChatItem item, final FuzeTextView mMessageStampSent, final FuzeTextView mMessageFailedSent) {
        // For other chat types both views start hidden, but the branches below can show them
        // again.
        if (item.getNGChatType() != 10 && item.getNGChatType() != 1 && item.getNGChatType() != 12) {
            mMessageStampSent.setVisibility(View.GONE);
            mMessageFailedSent.setVisibility(View.GONE);
        }

        if (TextUtils.equals(item.getId(), mAdapter.getLastSentId()) && !item.isFake()) {
            // Position 0 gets no bottom padding, and every other row gets 8dp at the bottom.
            if (position == 0) {
                mMessageStampSent.setPadding(0, (int) UiUtil.convertDpToPixel(8), 0, 0);
            } else {
                mMessageStampSent.setPadding(0, (int) UiUtil.convertDpToPixel(8), 0, (int) UiUtil.convertDpToPixel(8));
            }

            // Resets the height to the measured value, so a height left at 0 by an earlier
            // collapse animation on this recycled view does not persist.
            ViewGroup.LayoutParams params = mMessageStampSent.getLayoutParams();
            mMessageStampSent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            params.height = mMessageStampSent.getMeasuredHeight();
            mMessageStampSent.setLayoutParams(params);

            // The stamp animates in only when the last sent id changed from a non-empty previous
            // value. A first bind, or a rebind of the same item, shows it at once.
            if (!TextUtils.equals(lastSentId, item.getId())
                    && !TextUtils.isEmpty(lastSentId)) {
                animateViewHeight(mMessageStampSent, false);
            } else {
                mMessageStampSent.setVisibility(View.VISIBLE);
            }

            // For example, with lastSentId "A", binding "B" sets collapsingId to "A". Rebinding
            // "B" or a null lastSentId clears it.
            if((TextUtils.equals(collapsingId, item.getId()))
                ||(lastSentId == null) || TextUtils.equals(lastSentId, item.getId())) {
                collapsingId = null;
            } else
                collapsingId = lastSentId;

            lastSentId = item.getId();
        } else {
            // Assumes every item has a non-null id.
            if (item.getId().equals(collapsingId)){
                mMessageStampSent.setVisibility(View.VISIBLE);

                animateViewHeight(mMessageStampSent, true);
            } else {
                mMessageStampSent.setVisibility(View.GONE);
            }
        }

        // Checked last so that a failed delivery wins over every stamp decision above.
        if (item.messageDeliveryFailed()) {
            mMessageStampSent.setVisibility(View.GONE);
            mMessageFailedSent.setVisibility(View.VISIBLE);
        } else {
            mMessageFailedSent.setVisibility(View.GONE);
        }
    }

    /**
     * The row is shown only when reactions are enabled and the message has at least one reaction.
     * A new adapter is built on every bind, so recycled rows do not keep another item's reactions.
     */
    void bindReactions(final NGViewHolder holder, NGChatItem item) {
        if (holder.reactionRow != null) {
            if (UserCapabilities.isReactionsEnabled()
                    && item.getMessage() != null
                    && item.getMessage().getReactions() != null
                    && !item.getMessage().getReactions().isEmpty()) {
                holder.reactionRow.setVisibility(View.VISIBLE);

                ReactionsAdapter reactionsAdapter =
                        new ReactionsAdapter(item, holder.reactionRow);
                holder.reactionRow.setAdapter(reactionsAdapter);
            } else {
                holder.reactionRow.setVisibility(View.GONE);
            }
        }
    }

    public NGChatRecyclerAdapter getAdapter() {
        return mAdapter;
    }

    public Context getContext() {
        return mContext;
    }

    private Animation getZoomOutAnimation() {
        return zoomOutAnimation;
    }

    private Animation getZoomInAnimation() {
        return zoomInAnimation;
    }

    public NGChatActionsController getNGChatActionsController() {
        return mNGChatActionsController;
    }

    /**
     * Returns a contact only when the context is ProfileActivity or MainActivity and the contact
     * is present there. Any other context yields null.
     */
    protected ProfileContact getProfileContact() {
        if (mContext instanceof ProfileActivity && ((ProfileActivity) mContext).getProfileContact() != null) {
            return ((ProfileActivity) mContext).getProfileContact();
        } else if (mContext instanceof MainActivity && ((MainActivity) mContext).getProfileChatContainer() != null && ((MainActivity) mContext).getProfileChatContainer().getProfileContact() != null) {
            return ((MainActivity) mContext).getProfileChatContainer().getProfileContact();
        } else {
            return null;
        }
    }

    @Override
    public void onOptionsShown() {
        mListener.onOptionsShown();
    }

    protected void setAddContactRow(NGViewHolder holder, NGChatItem item) {

        // The add-contact row appears only on the adapter's item 0. The author must not be a
        // private number, and the profile contact must be cached, non-editable and have at least
        // one phone.
        if (!PhoneUtils.isPrivateNumber(item.getAuthor()) && getProfileContact() != null && !getProfileContact().isEditableContact() && getProfileContact().isCachedContact() && getProfileContact().getPhones() != null && getProfileContact().getPhones().size() > 0 && mAdapter.getItemCount() > 0 && TextUtils.equals(mAdapter.getItem(0).getId(), item.getId())) {
            holder.addContactLayout.setVisibility(View.VISIBLE);
            holder.addContactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startManageContactsActivity(true);
                }
            });
        } else {
            holder.addContactLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without a profile contact. When one exists, mContext is cast to Activity to
     * start the screen for a result.
     */
    protected void startManageContactsActivity(boolean openEditUI) {
        ProfileContact profileContact = getProfileContact();
        if (profileContact != null) {
            Intent manageContactIntent = new Intent(mContext, ManageContactActivity.class);
            Bundle extras = new Bundle();
            extras.putSerializable("ManageContactActivity.ProfileContact", profileContact);
            extras.putBoolean("ManageContactActivity.IsEditableContact", openEditUI);
            extras.putString("ManageContactActivity.Source", "conversation");
            manageContactIntent.putExtras(extras);
            ((Activity) mContext).startActivityForResult(manageContactIntent, ManageContactActivity.REQUEST_CODE);
        }
    }

    /**
     * A header is hidden only when the next item has the same author and type and, per
     * isLessFifteenMinutes, a timestamp within fifteen minutes. For example, two texts from Ana
     * sent five minutes apart hide the first row's header.
     */
    protected boolean showHeaderInfo(NGChatItem item, int position) {
        // always show it for messages from the application
        if (item != null && item.getMessage() != null && item.getMessage().isFromApplication())
            return true;

        // The last item in the adapter always shows its header, since it has no next item to
        // compare.
        if (position + 1 >= mAdapter.getItemCount())
            return true;
        
        NGChatItem nextItem = mAdapter.getItem(position + 1);
        if (null != nextItem && NGChatUtil.isSameAuthor(item, nextItem) && item.getType().equals(nextItem.getType()) && DateStringsUtil.isLessFifteenMinutes(nextItem.getTimestamp(), item.getTimestamp()))
            return false;

        return true;
    }

}
