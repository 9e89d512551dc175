/*
 * Transfers the active SIP call either to a phone number or, by replacing, to another call on the
 * same account. The setters store the destination and the transfer type and return this for
 * chaining, and run reads them. The TOACTIVECALL type needs destinationCallData, and every other
 * type uses destinationPhoneNumber. onTransferCallSuccess fires only when a transfer request was
 * actually issued.
 */
package com.valrivio.fuzeapp.data.layer.voip.interactor.sip;

import com.valrivio.fuzeapp.data.layer.voip.enums.TransferSipCallType;
import com.valrivio.fuzeapp.data.layer.voip.interactor.base.SipCallInteractorExecutor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.TransferSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipAccount;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.SipCall;
import com.valrivio.fuzeapp.data.util.LogUtils;

public final class TransferSipCallInteractorExecutor
        extends SipCallInteractorExecutor<TransferSipCallInteractorExecutor, TransferSipCallInteractor.Callback>
        implements TransferSipCallInteractor {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(TransferSipCallInteractorExecutor.class);

    /**
     * Read only by the default branch, meaning any type other than TOACTIVECALL.
     */
    private String destinationPhoneNumber;
    /**
     * Read only for TOACTIVECALL. Its getId() is used to look the target call up in the account.
     */
    private CallData destinationCallData;
    /**
     * Must be set before run, because a Java switch on a null enum throws NullPointerException.
     */
    private TransferSipCallType transferType;

    @Override
    protected TransferSipCallInteractorExecutor getInstance() {
        return this;
    }

    @Override
    public void run() {
        logger.info(logTag, "[SIP] TransferSipCallInteractorExecutor run called for callId: " + getCallId());
        SipCall sipCall = getActiveCall();

        if (sipCall == null) {
            return;
        }

        switch (transferType) {
            case TOACTIVECALL:
                SipCall callToTransfer = null;

                // The call to replace is resolved through the account. If the account or the id
                // lookup gives null, run stops early.
                SipAccount sipAccount = getSipAccount();

                if (sipAccount != null) {
                    callToTransfer =  sipAccount.getCall(destinationCallData.getId());
                }

                if (callToTransfer != null) {
                    sipCall.transferReplaces(callToTransfer);
                } else {
                    // No matching call, so run skips the success callback as well as the transfer.
                    return;
                }

                break;
            default:
                // Covers every transfer type except TOACTIVECALL, sending a plain transfer to the
                // stored number.
                sipCall.transferTo(destinationPhoneNumber);
        }

        if (getCallback() != null) {
            getCallback().onTransferCallSuccess();
        }
    }

    @Override
    public TransferSipCallInteractor setDestinationCallData(CallData callData) {
        destinationCallData = callData;
        return this;
    }

    @Override
    public TransferSipCallInteractor setDestinationPhoneNumber(String destinationPhoneNumber) {
        this.destinationPhoneNumber = destinationPhoneNumber;
        return this;
    }

    @Override
    public TransferSipCallInteractor setTransferSipCallType(TransferSipCallType transferType) {
        this.transferType = transferType;
        return this;
    }
}
