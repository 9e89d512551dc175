/*
 * Keeps the views of a group members card: a participant count text, a nested RecyclerView for the
 * participant list, and a text view used as a leave-group button. They are bound once when the
 * holder is created.
 */
package com.valrivio.fuzeapp.ui.profile.details.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.base.viewholders.BaseViewHolder;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class GroupMembersViewHolder extends BaseViewHolder {

    @BindView(R.id.participant_number)
    public FuzeTextView participantNumberTextView;

    @BindView(R.id.participants_list)
    public RecyclerView participantListRecyclerView;

    @BindView(R.id.leave_group)
    public FuzeTextView leaveGroupButton;

    public GroupMembersViewHolder(View itemView) {
        super(itemView);
        // Binding fills the three fields from itemView, so they are usable only after the
        // constructor returns.
        ButterKnife.bind(this, itemView);
    }
}
