/*
 * Call-log chat row holder that adds the other party's name, profile picture, call text and icon,
 * a RelativeLayout bubble, the call-times layout and call-rating views on top of
 * NGCallLogViewHolderBase. ButterKnife.bind in the constructor fills all @BindView fields from the
 * item view, and the constructor also stores that view for getItemView.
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

public class NGCallLogOutgoingViewHolder extends NGCallLogViewHolderBase {

    @BindView(R.id.chat_profile_picture)
    public ImageView msgImgProfile;

    @BindView(R.id.chat_user_name)
    public UserNameView userName;

    @BindView(R.id.chatCallText)
    public FuzeTextView userNameCallTextView;
    @BindView(R.id.chatIconCall)
    public ImageView    callIconImage;
    @BindView(R.id.bubble_content)
    public RelativeLayout bubbleContentLayout;
    @BindView(R.id.call_times)
    public LinearLayout callTimesLayout;

    /**
     * The rating field names repeat those in NGCallLogViewHolderBase and hide them, so access
     * through the base type reaches the base fields instead.
     */
    @BindView(R.id.call_ratings_text)
    public FuzeTextView callRatingsText;

    @BindView(R.id.call_ratings_list)
    public RecyclerView callRatingsList;

    @BindView(R.id.call_rating_layout)
    public LinearLayout callRatingsLayout;

    private View itemView;

    public NGCallLogOutgoingViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }
}
