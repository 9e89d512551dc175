/*
 * Extends the hold-aware avatar with a connecting state: while the tracked call is not yet
 * connected, the back image is dimmed and a typing animation shows. The state is applied when a
 * call id is set, through the onCallIdSet hook, and again whenever the bus delivers a
 * CallConnectedEvent for the same id. Hold events are still handled by the superclass logic.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.bus.event.sip.CallConnectedEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallHoldEvent;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.github.ybq.android.spinkit.SpinKitView;
import com.squareup.otto.Subscribe;

public class ProfileImageCallAware extends ProfileImageHoldAware {
    @BindView(R.id.typing_animation_view) SpinKitView mViewTyping;

    public ProfileImageCallAware(Context context) {
        super(context);
        setupView();
    }

    public ProfileImageCallAware(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public ProfileImageCallAware(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        // The typing animation view is bound inside whatever getInflatedView returns, so that view
        // must contain typing_animation_view.
        View rootView = getInflatedView();
        ButterKnife.bind(this, rootView);

    }

    private void updateTypingState(final CallData sipCallData) {
        // A null call, such as an id with no active call, leaves the current state as it is.
        if (sipCallData == null) return;

        if (sipCallData.isConnected()) {
            getBackImg().setAlpha(1.0f);
            mViewTyping.setVisibility(View.GONE);
        } else {
            getBackImg().setAlpha(OPACITY_IN_HOLD);
            mViewTyping.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that holds both images and the typing animation.
        return R.layout.two_images_istyping;
    }

    @Subscribe
    public final void onCallConnectedEvent(final CallConnectedEvent event) {
        CallData sipCallData = event.getSipCallData();
        if(sipCallData == null) return;
        // Events for other calls are ignored; before setCallId the id is Integer.MIN_VALUE.
        if (getCallId() == sipCallData.getId()) {
            updateTypingState(sipCallData);
        }
    }

    @Subscribe
    @Override
    public final void onCallHoldEvent(CallHoldEvent event) {
        super.onCallHoldEvent(event);
    }

    @Override
    protected void onCallIdSet() {
        // Called by setCallId after the hold update, so the alpha set here is the one left on
        // screen.
        updateTypingState(SipFacade.getActiveCallData(getCallId()));
    }
}
