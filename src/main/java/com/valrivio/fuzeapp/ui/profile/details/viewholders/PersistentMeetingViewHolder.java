/*
 * Holds a title and two text views used as buttons to start and to copy a meeting. All three are
 * bound once when the holder is built.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.viewholders.BaseViewHolder;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class PersistentMeetingViewHolder extends BaseViewHolder {

    @BindView(R.id.title_id)
    public FuzeTextView title;

    @BindView(R.id.start_meeting)
    public FuzeTextView startMeetingButton;

    @BindView(R.id.copy_meeting)
    public FuzeTextView copyMeetingButton;

    public PersistentMeetingViewHolder(View itemView) {
        super(itemView);
        // Any of the three fields may be null after this, since the matching binding class looks
        // each one up as optional.
        ButterKnife.bind(this, itemView);
    }
}
