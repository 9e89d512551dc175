/*
 * Holder for a call-log row that builds on NGCallLogViewHolderBase with the name, profile picture,
 * call text and icon, a LinearLayout bubble and the transferred_to_profile_picture image. The
 * constructor fills all of these through ButterKnife.bind and keeps the item view for getItemView.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.view.UserNameView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class NGCallLogTransferredViewHolder extends NGCallLogViewHolderBase {

    @BindView(R.id.chat_profile_picture)
    public ImageView msgImgProfile;

    @BindView(R.id.chat_user_name)
    public UserNameView userName;

    @BindView(R.id.chatCallText)
    public FuzeTextView userNameCallTextView;
    @BindView(R.id.chatIconCall)
    public ImageView    callIconImage;
    /**
     * Typed as LinearLayout here, unlike the RelativeLayout bubble in the incoming and outgoing
     * holders, so this row's layout must use a LinearLayout for bubble_content.
     */
    @BindView(R.id.bubble_content)
    public LinearLayout bubbleContentLayout;

    @BindView(R.id.transferred_to_profile_picture)
    public ImageView transferredToProfile;

    private View itemView;


    public NGCallLogTransferredViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }
}
