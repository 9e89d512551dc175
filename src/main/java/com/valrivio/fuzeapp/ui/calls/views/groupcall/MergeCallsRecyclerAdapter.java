/*
 * RecyclerView adapter for the merge dialog's rows. It gets the call list, contact map and image
 * loader from BaseCallDataAdapter. Selections are kept in a map keyed by the adapter position at
 * click time, with the CallData as value. Tapping a row toggles its entry, rebinds that row so its
 * icon switches between a plus and a checkmark, and then calls the SelectionListener so the dialog
 * can update its buttons.
 */
package com.valrivio.fuzeapp.ui.calls.views.groupcall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.ViewBinderUtil;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MergeCallsRecyclerAdapter extends BaseCallDataAdapter<MergeCallsRecyclerAdapter.MergeCallViewHolder> {

    /**
     * Keyed by row position, which is also what onBindViewHolder checks to choose each row's icon.
     */
    private final Map<Integer, CallData> selectedCalls = new HashMap<>();

    /**
     * Called after each selection toggle, once the map has been updated.
     */
    interface SelectionListener {
        void onSelectionUpdated();
    }

    private SelectionListener selectionListener;

    MergeCallsRecyclerAdapter(final Context context, final List<CallData> callList, final Map<Integer, ProfileContact> profileContacts) {
        super(context, callList, profileContacts);
    }

    List<CallData> selectedCallList() {
        // A new list, so callers can change it without affecting the selection.
        return Lists.newArrayList(selectedCalls.values());
    }

    @Override
    public void onBindViewHolder(final MergeCallViewHolder holder, final int position) {
        // An empty or missing call list leaves the holder unbound.
        if (getCallData() != null && getCallData().size() > 0) {
            final CallData callData = getCallData().get(position);
            // Conference rows show the participants' combined names as a subtitle. Both branches
            // set the visibility because holders are recycled between rows.
            if (callData.isConferenceCall()) {
                holder.subtitleTextView.setVisibility(View.VISIBLE);
                holder.subtitleTextView.setText(StringUtils.getCombinedNames(callData.getParticipants()));
            } else {
                holder.subtitleTextView.setVisibility(View.GONE);
            }

            // The contact for the call's id can be absent from the map, in which case null is
            // passed on.
            ViewBinderUtil.bindProfileImageAndNameOnCall(getImageLoader(), holder.profileView, holder.displayNameView, callData, getContactMap().get(callData.getId()));

            // Both icons are set explicitly so a recycled holder never keeps the previous row's
            // state.
            if (selectedCalls.containsKey(position)) {
                holder.actionButton.setImageResource(R.drawable.checkmark);
            } else {
                holder.actionButton.setImageResource(R.drawable.plus_circular);
            }
            holder.actionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MergeCallViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item_simple, parent, false);
        final MergeCallViewHolder viewHolder = new MergeCallViewHolder(itemView);
        // The holder itself handles clicks on the whole row.
        itemView.setTag(viewHolder);
        itemView.setOnClickListener(viewHolder);

        return viewHolder;
    }

    void setSelectionListener(final SelectionListener listener) {
        selectionListener = listener;
    }

    class MergeCallViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.displayname_tpntextview)
        FuzeTextView displayNameView;
        @BindView(R.id.message_tpntextview)
        FuzeTextView subtitleTextView;
        @BindView(R.id.profile_picture)
        ImageView profileView;
        @BindView(R.id.select_image)
        ImageView actionButton;

        MergeCallViewHolder(final View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated
            // MergeCallsRecyclerAdapter$MergeCallViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(final View v) {
            final int position = getAdapterPosition();
            // NO_POSITION is returned while the row is being removed or the list is mid-update, so
            // such clicks are ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            final CallData callData = getCallData().get(position);

            // A toggle: tapping row 2 once stores it, and tapping it again removes it.
            if (!selectedCalls.containsKey(position)) {
                selectedCalls.put(position, callData);
            } else {
                selectedCalls.remove(position);
            }

            // Only this row is rebound, to switch its icon.
            notifyItemChanged(position);
            if (selectionListener != null) {
                selectionListener.onSelectionUpdated();
            }
        }
    }
}
