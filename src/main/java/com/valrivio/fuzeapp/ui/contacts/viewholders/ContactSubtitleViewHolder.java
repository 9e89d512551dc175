/*
 * Contact row holder with a subtitle icon and text, a pre-subtitle text, a call button, a group
 * label and an extra-info text, all on top of the base contact views. ButterKnife binds them in
 * the constructor. Their binding marks each one as optional, so any field may stay null for a
 * layout that lacks the view.
 */
package com.valrivio.fuzeapp.ui.contacts.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.viewholders.BaseContactViewHolder;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class ContactSubtitleViewHolder extends BaseContactViewHolder {

    @BindView(R.id.message_icon)
    public ImageView subtitleIcon;
    @BindView(R.id.subtitle_textview)
    public FuzeTextView subtitleView;
    @BindView(R.id.call_btn)
    public ImageView callButton;
    @BindView(R.id.group_textview)
    public FuzeTextView groupView;
    @BindView(R.id.expandable_calllog_extra_info)
    public FuzeTextView extraInfoTextView;
    @BindView(R.id.pre_subtitle_textview)
    public FuzeTextView preSubtitleView;

    public ContactSubtitleViewHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);
    }
}
