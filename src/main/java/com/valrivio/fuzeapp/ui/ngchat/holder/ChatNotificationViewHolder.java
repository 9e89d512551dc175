/*
 * RecyclerView holder for a chat notification row: the constructor runs ButterKnife.bind, which
 * fills the message text and profile picture fields from the item view, so both are ready as soon
 * as the holder exists. Its subscribe and unsubscribe hooks do nothing.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class ChatNotificationViewHolder extends RecyclerView.ViewHolder implements NGChatItemSubscription {

    @BindView(R.id.chatMessage)
    public FuzeTextView mMessage;

    @BindView(R.id.chat_profile_picture)
    public ImageView  mImageProfile;

    public ChatNotificationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
