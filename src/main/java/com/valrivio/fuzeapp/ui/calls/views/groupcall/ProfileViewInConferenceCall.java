/*
 * LinearLayout-based in-call view that shows the conference participants in a horizontal
 * RecyclerView under a title with the participant count. update reads the call ids from the Bundle
 * key "calls.conference". It resolves each id with SipFacade.getActiveCallData and builds a new
 * adapter from the resolved calls and from contacts supplied by the listener. The view registers
 * on the bus in its constructor and stays registered until destroy. Meanwhile each CallEndedEvent
 * drops the ended call's id and row, and refreshes the count.
 */
package com.valrivio.fuzeapp.ui.calls.views.groupcall;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.sip.CallEndedEvent;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.ui.calls.views.ProfileDialogInCallFragment;
import com.valrivio.fuzeapp.ui.calls.views.base.ProfileViewInCall;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.HorizontalSpaceItemDecoration;
import com.valrivio.fuzeapp.util.StringUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProfileViewInConferenceCall extends ProfileViewInCall implements ProfileViewInConferenceRecyclerViewAdapter.OnProfileViewClickListener {

    @BindView(R.id.profile_view_in_conference_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.conference_title)
    FuzeTextView mConferenceTitle;
    @BindView(R.id.call_duration)
    TextView mCallDurationTextView;
    /**
     * The same list object that update read from the Bundle; onCallEndedEvent removes ids from it.
     */
    private ArrayList<Integer> callIds;
    private ProfileViewInConferenceRecyclerViewAdapter adapter;

    public ProfileViewInConferenceCall(final Context context, final ProfileViewInCallListener listener, final Bundle extras) {
        super(context, listener);
        LayoutInflater.from(context).inflate(R.layout.profile_view_conference_call, this, true);
        // Inflates into this view and then binds its own fields from itself.
        ButterKnife.bind(this, this);

        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.setBaselineAligned(true);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);

        // update may attach an adapter before the layout manager is set below; the list is laid
        // out once both exist.
        update(extras);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // The dimension is in pixels and is truncated to int for the item spacing.
        int horizontalSpace = (int) getResources().getDimension(R.dimen.profile_view_conference_margin);
        mRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(horizontalSpace));
        mRecyclerView.setLayoutManager(layoutManager);

        // Stays registered until destroy is called, so the owner must call destroy.
        BusProvider.getInstance().register(this);
    }

    /**
     * This method is used to update the title with the number of people in conference call
     */
    private void updateTitle() {
        // The count is the size of callIds, including ids that update could not resolve. For
        // example, ids [4, 7, 9] where 9 has no active call data show 3 while the list has two
        // rows.
        mConferenceTitle.setText(StringUtils.getFormattedStringApplayer(R.string.call_conference_title, callIds.size()));
    }

    @Override
    public void bindFromProfileContact(final int callId, final ProfileContact profileContact) {
        // Contacts that arrive before update has built an adapter are dropped; otherwise the entry
        // is added or replaced and the whole list is redrawn.
        if (adapter != null) {
            adapter.getContactMap().put(callId, profileContact);

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void destroy() {
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public TextView getCallDurationTextView() {
        return mCallDurationTextView;
    }

    @Subscribe
    public void onCallEndedEvent(final CallEndedEvent event) {
        final CallData sipCallData = event.getSipCallData();

        if (callIds != null) {
            // The cast makes remove(Object) take out the id value rather than the element at that
            // index; for [5, 3] and id 3 it removes 3.
            callIds.remove((Integer) sipCallData.getId());
            updateTitle();
        }

        if (adapter != null) {
            adapter.removeCall(sipCallData);
        }
    }

    @Override
    public void onProfileViewClicked(final ProfileContact profileContact, final CallData callData) {
        ProfileDialogInCallFragment.newInstance(getContext(), profileContact, callData).show();
    }

    @Override
    public void update(final Bundle extras) {
        // Null extras leave the current title, ids and adapter unchanged.
        if (extras == null)
            return;

        // Pick up the call ids of the conference participants.
        callIds = extras.getIntegerArrayList("calls.conference");

        // When the key is missing or empty, callIds is overwritten, but the title and adapter keep
        // their previous state.
        if (callIds == null || callIds.isEmpty())
            return;

        updateTitle();

        final List<CallData> callData = new ArrayList<>();
        final Map<Integer, ProfileContact> contactMap = new HashMap<>();

        for (int callId : callIds) {
            // Ids with no active call data are skipped and get neither a row nor a contact entry.
            final CallData callDataFromCallId = SipFacade.getActiveCallData(callId);

            if (callDataFromCallId != null) {
                callData.add(callDataFromCallId);
                contactMap.put(callId, getListener().getProfileContactByCallId(callId));
            }
        }

        // Each update replaces the adapter, so contacts added earlier through
        // bindFromProfileContact are replaced by the listener's current ones.
        adapter = new ProfileViewInConferenceRecyclerViewAdapter(getContext(), callData, contactMap);
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
    }

}
