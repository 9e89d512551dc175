/*
 * Binds chat items of type 10, whose content holds a meeting link, into an NGMeetingViewHolder.
 * The row shows a fixed invite title, the link text, and the sender's name and avatar. A tap reads
 * a meeting id from the link and starts that meeting. When a different meeting is already active,
 * it asks first through a switch dialog.
 */
package com.valrivio.fuzeapp.ui.ngchat.binder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.contacts.contactive.ContactLoaderHelper;
import com.valrivio.fuzeapp.ui.meetings.MeetingsController;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.MeetingDialogs;
import com.valrivio.fuzeapp.ui.ngchat.NGChatActionsController;
import com.valrivio.fuzeapp.ui.ngchat.NGChatRecyclerAdapter;
import com.valrivio.fuzeapp.ui.ngchat.holder.NGMeetingViewHolder;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.util.image.ImageLoader;

public class NGMeetingViewHolderBinder extends NGBaseViewHolderBinder implements ChatItemViewHolderBinder {

    private ImageLoader imageLoader;
    private ContactLoaderHelper contactLoaderHelper;

    public NGMeetingViewHolderBinder(Activity activity, NGChatRecyclerAdapter adapter, ImageLoader imageLoader, NGBinderListener listener) {
        super(activity, adapter, listener);
        this.imageLoader = imageLoader;
        // Each binder builds its own ContactLoaderHelper from the activity and the given image
        // loader.
        this.contactLoaderHelper = new ContactLoaderHelper(activity, imageLoader);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, NGChatItem item) {
        NGMeetingViewHolder viewHolder = (NGMeetingViewHolder)  holder;

        if (viewHolder != null) {
            viewHolder.meetingNameText.setText(R.string.chat_meeting_invite);
            viewHolder.meetingLinkText.setText(item.getContent());
            viewHolder.userNameView.setVisibility(View.VISIBLE);
            viewHolder.msgImgProfile.setVisibility(View.VISIBLE);
            contactLoaderHelper.searchContactCachedByKey(item, viewHolder.userNameView, viewHolder.msgImgProfile);
            contactLoaderHelper.setProfileClick(mContext, viewHolder.msgImgProfile, item);

            // Listeners are reset on each bind because the click handler captures this item.
            setOnClickListener(holder, item);
            bindSentStamp(holder.getAdapterPosition(), item, viewHolder.sentStamp, viewHolder.messageDeliveryFailedStamp);
        }
    }

    @Override
    public final boolean canBind(NGChatItem item) {
        // Accepts only items whose chat type is 10.
        return item.getNGChatType() == 10;
    }

    public void setOnClickListener(RecyclerView.ViewHolder holder, NGChatItem item) {
        final NGMeetingViewHolder viewHolder = (NGMeetingViewHolder) holder;

        viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.userNameView.showTimeAnimation();
                // An empty or null id makes the tap do nothing beyond the name animation.
                final String meetingId = MeetingUtils.getMeetingIdFromMeetingUrl(item.getContent());

                if (!TextUtils.isEmpty(meetingId)) {
                    // The active meeting's id is compared as a string. Example: active id 42 and
                    // link id "42" are equal, so the meeting starts directly, while link id "57"
                    // opens the switch dialog. With no active meeting it also starts directly.
                    if (MeetingUtils.isMeetingActive() && !String.valueOf(MeetingUtils.getActiveMeeting().getId()).equals(meetingId)) {
                        MeetingDialogs.showMeetingSwitchDialog(
                                (Activity) mContext,
                                null,
                                meetingId,
                                new MeetingDialogs.PositiveListener() {
                                    @Override
                                    public void onPositiveClicked() {
                                        // Confirming the switch starts the linked meeting with the
                                        // same "chat" argument as the direct path; declining
                                        // leaves the current meeting alone.
                                        MeetingsController.startMeeting((Activity) mContext, meetingId, "chat");
                                    }
                                },
                                new MeetingDialogs.NegativeListener() {
                                    @Override
                                    public void onNegativeClicked() {
                                        // Do nothing
                                    }
                                }
                        );
                    } else {
                        MeetingsController.startMeeting((Activity) mContext, meetingId, "chat");
                    }
                }
            }
        });

        // The controller goes into the binder's shared field, so after each bind it refers to the
        // last item bound; copy, delete and mark-unread are on, and edit is off.
        mNGChatActionsController = new NGChatActionsController(mContext, mAdapter, item, this,
                viewHolder.getItemView());
        mNGChatActionsController.setOptionCopy(true);
        mNGChatActionsController.setOptionEdit(false);
        mNGChatActionsController.setOptionDelete(true);
        mNGChatActionsController.setOptionMarkUnread(true);
    }

}
