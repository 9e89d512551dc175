/*
 * Two-image avatar that reflects the hold state of one call: on hold the back image fades to
 * OPACITY_IN_HOLD and the front image shows; otherwise the back image is opaque and the front
 * image is hidden. setCallId picks the call, reads its active data from SipFacade, applies the
 * state at once and then runs the onCallIdSet hook for subclasses. While attached to a window the
 * view is registered on the event bus and refreshes itself on CallHoldEvents carrying its id.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.sip.CallHoldEvent;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.squareup.otto.Subscribe;

public class ProfileImageHoldAware extends TwoInOneImageView {

    /**
     * Back-image alpha used while dimmed; subclasses reuse it.
     */
    protected static final float OPACITY_IN_HOLD = 0.2f;
    /**
     * Integer.MIN_VALUE marks "no call set" until setCallId runs.
     */
    private int callId = Integer.MIN_VALUE;

    public ProfileImageHoldAware(Context context) {
        super(context);
        setupView();
    }

    public ProfileImageHoldAware(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public ProfileImageHoldAware(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        // Front image starts hidden until a hold state says otherwise.
        getFrontImg().setVisibility(View.INVISIBLE);
    }

    private void updateHoldState(CallData activeCallData) {
        if (activeCallData == null) return;

        if (activeCallData.isOnHold()) {
            getBackImg().setAlpha(OPACITY_IN_HOLD);
            getFrontImg().setVisibility(View.VISIBLE);
        } else {
            getBackImg().setAlpha(1.0f);
            getFrontImg().setVisibility(View.INVISIBLE);
        }
    }

    protected final int getCallId() {
        return callId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with unregister in onDetachedFromWindow, so events reach the view
        // only while it is attached.
        BusProvider.getInstance().register(this);
    }

    @Subscribe
    public void onCallHoldEvent(final CallHoldEvent event) {
        if (callId != event.getCallId()) return;

        // State is re-read from SipFacade instead of the event; a null result leaves the view
        // unchanged.
        CallData activeCallData = SipFacade.getActiveCallData(callId);
        updateHoldState(activeCallData);
    }

    /**
     * Empty hook that setCallId calls after applying the hold state.
     */
    protected void onCallIdSet() {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusProvider.getInstance().unregister(this);
    }

    public void setCallId(int callId) {
        this.callId = callId;
        CallData activeCallData = SipFacade.getActiveCallData(callId);
        updateHoldState(activeCallData);

        // Runs after the hold update so subclasses can adjust the same images afterwards.
        onCallIdSet();
    }

}
