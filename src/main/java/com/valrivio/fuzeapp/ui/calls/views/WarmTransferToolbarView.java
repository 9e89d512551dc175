/*
 * Drives the toolbar shown during a warm transfer, which pairs a "from" call and a "to" call whose
 * ids are kept in the WarmCallHolder singleton. initViews inflates the layout, binds the views and
 * caches the shared profile-contacts map. refresh then resolves both calls through SipFacade,
 * fills in the avatars and names, and reapplies the selection indicator. Tapping an avatar selects
 * that call and brings its call screen forward, while the transfer button asks a transfer
 * interactor to move the from call onto the to call. The call ids are read from WarmCallHolder on
 * every access rather than stored, so each method sees the holder's current pair.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.call.WarmCallHolder;
import com.valrivio.fuzeapp.communication.sipstack.factories.VoipInteractorFactory;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.sip.CallTransferredEvent;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.enums.TransferSipCallType;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.TransferSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContactsByCallsHolder;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.ProfileImageHoldAware;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.ViewBinderUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;

import java.util.Map;

public class WarmTransferToolbarView extends LinearLayout {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String tag = WarmTransferToolbarView.class.getSimpleName();

    @BindView(R.id.warm_profile_picture_from)
    ProfileImageHoldAware mAvatarFromView;
    @BindView(R.id.warm_profile_display_name_from)
    FuzeTextView mUserNameFromTextView;

    @BindView(R.id.warm_profile_picture_to)
    ProfileImageHoldAware mAvatarToView;
    @BindView(R.id.warm_profile_display_name_to)
    FuzeTextView mUserNameToTextView;

    @BindView(R.id.warm_chosen_call_indicator_from)
    View mWarmIndicatorFrom;
    @BindView(R.id.warm_chosen_call_indicator_to)
    View mWarmIndicatorTo;

    @BindView(R.id.transfer_text)
    FuzeTextView mTransferText;


    private ImageLoader imageLoader;
    /**
     * Id of the call whose indicator is lit; it is -1 until a call is chosen. refresh passes it
     * back to setSelectedCall so the indicator survives rebinding.
     */
    private int selectedCallId = -1;
    /**
     * Map from call id to the contact shown for that call, captured once in initViews. A lookup
     * for a call with no entry yields null, which is passed on as is.
     */
    private Map<Integer, ProfileContact> profileContactsMap;

    public WarmTransferToolbarView(Context context) {
        super(context);

        initViews();
    }

    public WarmTransferToolbarView(Context context, AttributeSet attrs) {

        super(context, attrs);

        initViews();
    }

    public WarmTransferToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public WarmTransferToolbarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initViews();
    }

    /**
     * All four constructors funnel here, so the view is built the same way from code or from XML.
     * The layout must be inflated with this view as root before ButterKnife.bind, because binding
     * searches for the child views under this view.
     */
    private void initViews() {

        inflate(getContext(), R.layout.warm_transfer_toolbar, this);
        ButterKnife.bind(this);

        imageLoader = new ImageLoader(getContext());

        profileContactsMap = ProfileContactsByCallsHolder.getInstance().getProfileContactsMap();

        mTransferText.setText(StringUtils.capitalizeFirstLetterEachWordInSentence(
                        StringUtils.get(R.string.ktransfer)));
    }

    /**
     * Resolves the from id held by WarmCallHolder on each call; callers treat a null result as no
     * from call and stop.
     */
    private CallData getFromCallData() {
        return SipFacade.getActiveCallData(WarmCallHolder.getInstance().getFromCallId());
    }

    private CallData getToCallData() {
        return SipFacade.getActiveCallData(WarmCallHolder.getInstance().getToCallId());
    }

    /**
     * Returns null when the to call can't be resolved or when the map has no contact for its id.
     */
    public ProfileContact getToProfileContact() {
        final CallData toCallData = getToCallData();
        return toCallData == null ? null : profileContactsMap.get(toCallData.getId());
    }

    /**
     * Marks the from call as selected and brings its call activity to the foreground; the tap does
     * nothing if the from call can't be resolved.
     */
    @OnClick(R.id.warm_profile_picture_from)
    public void onFromCallClick() {

        final CallData callData = getFromCallData();
        if(callData == null) {
            return;
        }

        setSelectedCall(callData.getId());

        CallUtil.bringCallActivityToForeground(getContext(), callData.getId(), true);
    }

    /**
     * Same as onFromCallClick, but for the to call.
     */
    @OnClick(R.id.warm_profile_picture_to)
    public void onToCallClick() {

        final CallData callData = getToCallData();
        if(callData == null) {
            return;
        }

        setSelectedCall(callData.getId());

        CallUtil.bringCallActivityToForeground(getContext(), callData.getId(), true);
    }

    /**
     * Rebinds each side separately, and a side whose call data is null keeps what it showed
     * before. The final setSelectedCall reapplies the stored selection so the indicators match the
     * freshly bound calls.
     */
    public void refresh() {
        final CallData fromCallData = getFromCallData();
        final CallData toCallData = getToCallData();

        if(fromCallData != null) {
            ViewBinderUtil.bindProfileImageAndNameOnCall(imageLoader, mAvatarFromView.getBackImg(), mUserNameFromTextView, fromCallData, profileContactsMap.get(fromCallData.getId()));
            mAvatarFromView.setCallId(fromCallData.getId());
        }

        if(toCallData != null) {
            ViewBinderUtil.bindProfileImageAndNameOnCall(imageLoader, mAvatarToView.getBackImg(), mUserNameToTextView, toCallData, profileContactsMap.get(toCallData.getId()));
            mAvatarToView.setCallId(toCallData.getId());
        }

        setSelectedCall(selectedCallId);

    }

    /**
     * Returns early, leaving selectedCallId unchanged, unless a warm call is ongoing. Otherwise
     * the from indicator shows only when callId equals the from call's id, and any other id lights
     * the to side. Example: with from id 7 and to id 9, passing 7 shows the from indicator, while
     * passing 9, -1 or 7 after the from call is gone shows the to indicator.
     */
    public void setSelectedCall(int callId) {
        if(!WarmCallHolder.getInstance().isWarmCallOngoing()) {
            return;
        }

        selectedCallId = callId;

        if(getFromCallData() != null && getFromCallData().getId() == callId) {
            UiUtil.showView(mWarmIndicatorFrom);
            UiUtil.setViewsInvisible(mWarmIndicatorTo);
        }
        else {
            UiUtil.setViewsInvisible(mWarmIndicatorFrom);
            UiUtil.showView(mWarmIndicatorTo);
        }
    }

    /**
     * Transfer button pressed
     *
     */
    @OnClick(R.id.transfer_button)
    public void transfer() {

        // The transfer is attempted only while the SIP account is registered; otherwise the tap is
        // silently ignored. Both calls must resolve, and either missing one is logged and ends the
        // attempt.
        if (SipFacade.isSipAccountRegistered()) {

            final CallData fromCallData = getFromCallData();
            if(fromCallData == null) {
                logger.error(tag, "Failed in trying to transfer active call: getFromCallData is null");
                return;
            }
            fromCallData.setTransferred("attended");

            final CallData toCallData = getToCallData();
            if(toCallData == null) {
                logger.error(tag, "Failed in trying to transfer active call: getToCallData is null");
                return;
            }

            // perform transfer
            final TransferSipCallInteractor transferInteractor = VoipInteractorFactory.createTransferSipCallInteractor();
            // Builds the request with the from call's id as source, the to call's data as
            // destination and type TOACTIVECALL, then starts it with postInMain. The callbacks
            // capture these local call data objects, so the logs and the event use the numbers as
            // they were at the tap.
            transferInteractor
                    .callId(fromCallData.getId())
                    .setDestinationCallData(toCallData)
                    .setTransferSipCallType(TransferSipCallType.TOACTIVECALL)
                    .callback(new TransferSipCallInteractor.Callback() {
                        @Override
                        public void onSipOperationFail() {
                            // Failure is only logged: no event is posted and the toolbar is left
                            // as it is.
                            logger.error(tag, "Failed in trying to transfer active call (" +
                                    fromCallData.getNumber() + ") to a new call (" +
                                    toCallData.getNumber() + ")");
                        }

                        @Override
                        public void onTransferCallSuccess() {
                            // On success, bus subscribers learn of the transfer through a
                            // CallTransferredEvent carrying the from call id and both numbers, and
                            // an in-call "transfer" event is then tracked through
                            // MixPanelEventsHelper.
                            BusProvider.getInstance().post(new CallTransferredEvent(fromCallData.getId(), Integer.MIN_VALUE, fromCallData.getNumber(), toCallData.getNumber()));
                            MixPanelEventsHelper.trackInCall("transfer", "app");
                        }
                    }).postInMain();
        }
    }
}
