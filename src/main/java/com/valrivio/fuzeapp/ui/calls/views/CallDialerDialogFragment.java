/*
 * Shows a full-screen in-call dial pad for one call. The arguments carry the call id and an
 * escalation flag. onViewCreated binds the views, builds end-call and DTMF interactors for that
 * id, and wires each key press to send a tone. Escalation hides the end-call button. Close only
 * dismisses the dialog, while end-call posts the hang-up and then dismisses.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.communication.sipstack.factories.VoipInteractorFactory;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.EndSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.SendDtmfSipCallInteractor;
import com.valrivio.fuzeapp.ui.main.dialpad.PressedDigit;
import com.valrivio.fuzeapp.ui.widget.FuzeDialpadView;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeFullScreenDialogFragment;
import com.valrivio.fuzeapp.util.UiUtil;

public class CallDialerDialogFragment extends FuzeFullScreenDialogFragment {

    /**
     * show(FragmentManager) uses this as the fragment tag.
     */
    public static final String TAG = "call_dialer";

    @BindView(R.id.dialpad)
    CallDialpadView dialpadView;
    @BindView(R.id.btn_call)
    View endCallBtn;

    private EndSipCallInteractor endCallInteractor;
    private SendDtmfSipCallInteractor dtmfInteractor;

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    public Activity mActivity;

    public static CallDialerDialogFragment newInstance(int callId, boolean isEscalation) {
        CallDialerDialogFragment fragment = new CallDialerDialogFragment();
        Bundle args = new Bundle();
        args.putInt("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", callId);
        args.putBoolean("is_escalation", isEscalation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        this.mActivity = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.call_dialer_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // dialpadView and endCallBtn stay null until this binding runs, so it must come before
        // their use below.
        ButterKnife.bind(this, view);
        Bundle callBundle = getArguments();
        // Without arguments, both interactors are built for call id Integer.MIN_VALUE and the
        // end-call button stays visible.
        int callId = Integer.MIN_VALUE;
        boolean isEscalation = false;
        if (callBundle != null) {
            callId = callBundle.getInt("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", Integer.MIN_VALUE);
            isEscalation = callBundle.getBoolean("is_escalation", false);
        }
        // Built once per view creation and reused for every key press and for hangup.
        endCallInteractor = VoipInteractorFactory.createEndSipCallInteractor().callId(callId);
        dtmfInteractor = VoipInteractorFactory.createSendDtmfSipCallInteractor().callId(callId);
        dialpadView.setDigitListener(new FuzeDialpadView.DialpadListener() {
            @Override
            public void onDigitPressed(PressedDigit pressedDigit) {
                // Each press sends its label as one DTMF digit; pressing 5 posts "5" through
                // postInMain.
                dtmfInteractor.setDtmf(pressedDigit.getLabel()).postInMain();
            }

            // Whole-number changes are ignored because only single digits produce tones.
            @Override
            public void onPhoneNumberChanged(String phoneNumber) {

            }
        });
        // Hide the keyboard by way of a throwaway view
        View dummyView = new View(this.getActivity());
        UiUtil.hideInputMethod(dummyView);
        // In an escalation only the close button remains, so the call cannot be ended from here.
        if (isEscalation) {
            endCallBtn.setVisibility(View.GONE);
        } else {
            endCallBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.close)
    public void close(View view) {
        dismiss();
    }

    @OnClick(R.id.btn_call)
    public void hangup(View view) {
        // The hang-up is posted before dismissing; the interactor already holds the call id, so it
        // does not depend on the view.
        endCallInteractor.postInMain();
        dismiss();
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }
}
