/*
 * Shows the active-call screen for a conference call. It builds a ConferenceCallViewModel for the
 * call id and a ProfileViewInConferenceCall that receives the participants' call ids. Those ids
 * travel in a Bundle under "calls.conference", which addParticipantIds builds both when the
 * profile view is created and on each updateProfileViewInCall. From onCreate to onDestroy the
 * fragment is registered on the Otto bus, where it reacts to hold, transfer, hangup and
 * hold-command events for its call.
 */
package com.valrivio.fuzeapp.ui.calls.views.groupcall;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.connection.HangupCallCommandEvent;
import com.valrivio.fuzeapp.call.connection.HoldCallCommandEvent;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.sip.CallHoldEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallTransferredEvent;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.calls.model.ActiveCallViewModel;
import com.valrivio.fuzeapp.ui.calls.model.ConferenceCallViewModel;
import com.valrivio.fuzeapp.ui.calls.views.base.ActiveCallFragment;
import com.valrivio.fuzeapp.ui.calls.views.base.ProfileViewInCall;
import com.valrivio.fuzeapp.util.CallUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public final class ConferenceActiveCallFragment extends ActiveCallFragment {
    private static final LogUtils LOGGER = LogUtils.getInstance();
    private static final String LOG_TAG = LogUtils.makeLogTag("ConferenceActiveCallFragment");
    /**
     * Filled by the generated ConferenceActiveCallFragment_ViewBinding from R.id.btn_call.
     */
    @BindView(R.id.btn_call)
    FloatingActionButton mCallBtn;
    /**
     * Set only in createActiveCallViewModel, and addParticipantIds dereferences it, so that
     * factory must have run before the profile view is created or updated.
     */
    private ConferenceCallViewModel conferenceCallViewModel;

    /**
     * Adds the call ids of the conference participants to the given bundle.
     */
    private Bundle addParticipantIds(Bundle args) {
        // If there is no call or it has no participants, the bundle comes back without the
        // "calls.conference" key, and ProfileViewInConferenceCall.update then returns early
        // without rebuilding its list.
        final CallData call = conferenceCallViewModel.getCall();
        ArrayList<Integer> callIds;

        if (call != null) {
            List<CallData> participants = call.getParticipants();

            // The participant list is expected to be non-null here; only emptiness is checked.
            if (!participants.isEmpty()) {
                callIds = new ArrayList<Integer>();
                // Participants with ids 4 and 7 give the list [4, 7], in participant order.
                for (CallData each : participants) {
                    callIds.add(each.getId());
                }

                // This key must match the one ProfileViewInConferenceCall.update reads.
                args.putIntegerArrayList("calls.conference", callIds);
            }
        }

        return args;
    }

    @Override
    protected ActiveCallViewModel createActiveCallViewModel(final int argsCallId) {
        LOGGER.debug(LOG_TAG, "Creating the view model for callId: " + argsCallId);
        // Keeping the typed model lets addParticipantIds reach the conference call without casting
        // the base view model.
        conferenceCallViewModel = new ConferenceCallViewModel(argsCallId);
        return conferenceCallViewModel;
    }

    @Override
    protected ProfileViewInCall createProfileViewInCall(ProfileViewInCall.ProfileViewInCallListener listener, Bundle extras, View rootView) {
        // The listener and rootView parameters are not used; the fragment itself is passed as the
        // listener, and the extras get the participant ids added.
        return new ProfileViewInConferenceCall(getAppCompatActivity(), this, addParticipantIds(extras));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment is not recreated on configuration changes, so the view model and the
        // bus registration survive rotation and onCreate/onDestroy do not run again.
        setRetainInstance(true);
        // Paired with the unregister in onDestroy; until then, every event method below can fire.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public final void onCallHoldEvent(CallHoldEvent callHoldEvent) {
        // The event's content is ignored; the toggle is re-synced from the view model's current
        // hold state, and only when both a call and the hold button exist.
        if (getActiveCallViewModel().getCall() != null && getButtonHold() != null) {
            getButtonHold().setChecked(getActiveCallViewModel().isCallHold());
        }
    }

    @Subscribe
    public final void onCallTransferredEvent(CallTransferredEvent callTransferredEvent) {
        // No snackbar is shown while the fragment is being removed.
        if (!isRemoving())
            CallUtil.showCallTransferredSnackbar(callTransferredEvent.getPhoneNumberTransferred(), callTransferredEvent.getPhoneNumberDestination());
    }

    @Subscribe
    public void onHangupCallCommandEvent(final HangupCallCommandEvent event) {
        // The command's call id is compared with the call's number, not its numeric id.
        if (event.getCallId().equals(getActiveCallViewModel().getCall().getNumber()))
            this.hangup();
    }

    @Subscribe
    public void onHolCallCommandEvent(final HoldCallCommandEvent event) {
        // Toggles only when the current hold state differs from the requested one, so a command
        // asking for hold while the call is already held does nothing.
        if (getActiveCallViewModel() != null && getActiveCallViewModel().getCall() != null && event.getCallId().equals(getActiveCallViewModel().getCall().getNumber()) && getActiveCallViewModel().isCallHold() != event.getHold())
            toggleHold();
    }

    @Override
    public void updateProfileViewInCall() {
        // A fresh bundle is built on each update, so the profile view always gets the current
        // participant list.
        getProfileViewInCall().update(addParticipantIds(new Bundle()));
    }
}
