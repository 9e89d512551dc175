/*
 * Extends the chat event row holder with message views. These are the message box and container, a
 * mention marker, an expandable link preview with title, description, images and play icon, and a
 * document preview with title, description, image and header. The factory uses this holder for two
 * layouts, the plain message row and the expand row. Both subscription methods do nothing here.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeLinearLayout;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

/**
 * Inherits every chat event field, including the call-rating views and getItemView, so message
 * rows can use them too.
 */
public class NGMessageViewHolder extends NGChatEventViewHolder implements NGChatItemSubscription {

    @BindView(R.id.mention_notification)
    public View mMentionNotification;

    @BindView(R.id.message_box)
    public LinearLayout mMessageBox;

    @BindView(R.id.messages_container)
    public LinearLayout mMessagesContainer;

    @BindView(R.id.expandMessage)
    public FuzeLinearLayout mLinearExpandMessage;

    @BindView(R.id.expandTitleMessage)
    public FuzeTextView mExpandTitleMessage;

    @BindView(R.id.expandDescriptionMessage)
    public FuzeTextView mExpandDescriptionMessage;

    @BindView(R.id.play_icon)
    public View mVideoPlayIcon;

    @BindView(R.id.expandImageAttachment)
    public ImageView mExpandImageAttachment;
    @BindView(R.id.linkImage)
    public ImageView mLinkImage;

    @BindView(R.id.expandImageAttachmentContainer)
    public View mExpandImageAttachmentContainer;

    @BindView(R.id.doc_preview_view)
    public View mDocContentView;

    @BindView(R.id.simple_preview_view)
    public View mSimpleContentView;

    @BindView(R.id.doc_title)
    public FuzeTextView mDocTitle;

    @BindView(R.id.doc_description)
    public FuzeTextView mDocDescription;

    @BindView(R.id.doc_preview_image)
    public ImageView mDocImage;

    @BindView(R.id.doc_preview_header)
    public View mDocPreviewHeader;


    /**
     * Package-private, so creation goes through this package's factory. The parent constructor
     * runs first and stores the row view for getItemView.
     */
    NGMessageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    /**
     * Has no effect; neither subscription method does anything in this holder.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
