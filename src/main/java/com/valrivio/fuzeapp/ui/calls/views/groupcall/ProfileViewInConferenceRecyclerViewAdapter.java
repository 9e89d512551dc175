/*
 * Shows one row per conference participant call, each with a profile image and a name, using the
 * list and contact map kept in BaseCallDataAdapter. onCreateViewHolder inflates a row whose holder
 * binds its views and listens for taps on the picture. onBindViewHolder looks the contact up by
 * call id and hands image loading and name text to ViewBinderUtil. A tap maps the row's current
 * position back to its call and contact and forwards both to the listener given to setListener, if
 * one is set.
 */
package com.valrivio.fuzeapp.ui.calls.views.groupcall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.ProfileImageHoldAware;
import com.valrivio.fuzeapp.util.ViewBinderUtil;

import java.util.List;
import java.util.Map;

final class ProfileViewInConferenceRecyclerViewAdapter extends BaseCallDataAdapter<ProfileViewInConferenceRecyclerViewAdapter.ProfileViewConferenceCallViewHolder> {

    private OnProfileViewClickListener listener;

    ProfileViewInConferenceRecyclerViewAdapter(Context context, List<CallData> callDataList, Map<Integer, ProfileContact> contactMap) {
        super(context, callDataList, contactMap);
    }

    @Override
    public void onBindViewHolder(ProfileViewConferenceCallViewHolder holder, int position) {
        // Binding is skipped for a null or empty list, so get(position) below is only reached when
        // rows exist.
        if (getCallData() != null && getCallData().size() > 0) {
            CallData callData = getCallData().get(position);
            // The contact is null when the map has no entry for this call id, and it is passed on
            // in that state.
            final ProfileContact profileContact = getContactMap().get(callData.getId());
            holder.profileImageContainer.setCallId(callData.getId());
            ViewBinderUtil.bindProfileImageAndNameOnCall(getImageLoader(),
                    holder.profileImageContainer.getBackImg(),
                    holder.userNameTextView,
                    callData,
                    profileContact
            );
        }
    }

    @Override
    public ProfileViewConferenceCallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.profile_view_conference_list_item, parent, false);

        ProfileViewConferenceCallViewHolder holder = new ProfileViewConferenceCallViewHolder(itemView);
        // The holder is stored as the item view's tag, so code that holds only the view can get
        // back to its holder.
        itemView.setTag(holder);
        return holder;
    }

    /**
     * A non-static inner class, so it can read the enclosing adapter's call list, contact map and
     * listener.
     */
    class ProfileViewConferenceCallViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.profile_display_name)
        public FuzeTextView userNameTextView;

        @BindView(R.id.profile_picture)
        ProfileImageHoldAware profileImageContainer;

        ProfileViewConferenceCallViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Only the picture container gets this listener; onClick still checks the id before
            // acting.
            profileImageContainer.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId()==profileImageContainer.getId()) {
                int position = getAdapterPosition();
                // RecyclerView reports NO_POSITION for a row that has been removed or that awaits
                // layout after a data change. The tap is dropped then, rather than indexing the
                // list with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                CallData callData = getCallData().get(position);
                ProfileContact profileContact = getContactMap().get(callData.getId());

                // A tap does nothing when the call has no contact in the map or no listener has
                // been set.
                if(profileContact!=null) {
                    if(listener!=null) {
                        listener.onProfileViewClicked(profileContact,callData);
                    }
                }
            }
        }

    }

    interface OnProfileViewClickListener {
        void onProfileViewClicked(ProfileContact profileContact, CallData callData);
    }

    void setListener(OnProfileViewClickListener listener) {
        this.listener = listener;
    }

}
