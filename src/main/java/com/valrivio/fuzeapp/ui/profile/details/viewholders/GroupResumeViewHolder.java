/*
 * Holds the avatar image and the editable conversation name of a group summary card. Both are
 * bound once when the holder is built.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.viewholders.BaseViewHolder;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;

public class GroupResumeViewHolder extends BaseViewHolder {

    @BindView(R.id.avatar)
    public ImageView cardAvatar;

    @BindView(R.id.name_input)
    public FuzeEditText conversationName;

    public GroupResumeViewHolder(View itemView) {
        super(itemView);
        // After this call either field can be null, because the matching binding class looks both
        // up as optional.
        ButterKnife.bind(this, itemView);
    }
}
