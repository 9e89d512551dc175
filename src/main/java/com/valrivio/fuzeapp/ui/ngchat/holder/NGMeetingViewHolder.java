/*
 * Holds a meeting chat row's views: sender name, a title layout, the meeting name and link text,
 * the avatar and the meeting block. The constructor binds them through ButterKnife and keeps the
 * row view, which getItemView returns.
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

public class NGMeetingViewHolder extends NGViewHolder {
    /**
     * The row view from the constructor; not final, but assigned only there.
     */
    private View rootView;


    @BindView(R.id.chat_user_name)
    public UserNameView userNameView;

    @BindView(R.id.chatTitleLayout)
    public LinearLayout chatTitleLayout;

    @BindView(R.id.meeting_name)
    public FuzeTextView meetingNameText;

    @BindView(R.id.meeting_link)
    public FuzeTextView meetingLinkText;

    @BindView(R.id.chat_profile_picture)
    public ImageView msgImgProfile;

    @BindView(R.id.meeting_block)
    public View meetingBlock;

    public NGMeetingViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootView = itemView;
    }

    public View getItemView(){return rootView;}
}
