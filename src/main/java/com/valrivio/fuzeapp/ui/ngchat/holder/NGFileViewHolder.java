/*
 * Holds the views of a file-share chat row: file name, status, icon, a progress indicator, an
 * image attachment area, loader content, and the sender's name and avatar. The constructor binds
 * them through ButterKnife. Both subscription methods do nothing in this holder.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.view.UserNameView;
import com.valrivio.fuzeapp.ui.widget.FuzeCircularProgress;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class NGFileViewHolder extends NGViewHolder implements NGChatItemSubscription{


    @BindView(R.id.filename)
    public FuzeTextView filename;

    @BindView(R.id.status)
    public FuzeTextView status;

    @BindView(R.id.file_container)
    public View fileContainer;

    @BindView(R.id.chat_profile_picture)
    public ImageView userAvatarImageView;

    @BindView(R.id.chat_user_name)
    public UserNameView userNameTextView;

    @BindView(R.id.progress)
    public FuzeCircularProgress fuzeCircularProgress;

    @BindView(R.id.file_ico)
    public ImageView fileIcon;

    @BindView(R.id.imageAttachment)
    public ImageView imageAttachment;

    @BindView(R.id.imageAttachmentContainer)
    public View imageAttachmentContainer;

    @BindView(R.id.loader_content)
    public View loaderContent;


    /**
     * Package-private, so only classes in this package, such as NGChatViewHolderFactory, can
     * create it.
     */
    NGFileViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    /**
     * Has no effect: neither subscribing nor unsubscribing changes anything on this holder.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
