/*
 * Holds the views of a chat event row: sender name and avatar, a left icon with its container, a
 * title, two subtitles, an action label and a call-rating section. The constructor binds every
 * annotated field to the row view through ButterKnife and keeps that row view for getItemView.
 * NGMessageViewHolder extends this holder with message-specific views.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.view.UserNameView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.FuzeTimerExecutor;

public class NGChatEventViewHolder extends NGViewHolder {

    @BindView(R.id.chat_user_name)
    public UserNameView mUserNameView;
    @BindView(R.id.chat_profile_picture)
    public ImageView mProfilePictureImageView;

    @BindView(R.id.chat_event_container)
    public LinearLayout mChatEventContainer;

    @BindView(R.id.chat_event_left_container)
    public RelativeLayout mChatEventLeftContainer;
    @BindView(R.id.chat_event_left_icon)
    public ImageView mChatEventLeftIcon;

    @BindView(R.id.chat_event_title)
    public FuzeTextView mChatEventTitleText;
    @BindView(R.id.chat_event_subtitle)
    public FuzeTextView mChatEventSubtitleText;
    @BindView(R.id.chat_event_subtitle2)
    public FuzeTextView mChatEventSubtitle2Text;
    @BindView(R.id.chat_event_action)
    public FuzeTextView mChatEventActionText;

    @BindView(R.id.call_rating_layout)
    public LinearLayout callRatingsLayout;
    @BindView(R.id.call_ratings_text)
    public FuzeTextView callRatingsText;
    @BindView(R.id.call_ratings_list)
    public RecyclerView callRatingsList;

    /**
     * The same View passed to the constructor; it is final, so getItemView always returns the row
     * this holder was built for.
     */
    private final View rootView;
    /**
     * Public and not assigned anywhere in this class, so it stays null until a caller sets it.
     */
    public FuzeTimerExecutor fuzeTimerExecutor;

    public NGChatEventViewHolder(View itemView){
        super(itemView);
        // ButterKnife picks the binding by the instance's runtime class, so a subclass instance
        // gets its own subclass binding here, and that binding fills these fields through its
        // parent binding.
        ButterKnife.bind(this, itemView);
        rootView = itemView;
    }

    public View getItemView() {
        return rootView;
    }


}
