/*
 * Runs the incoming-call path with no server, faking the app layer through FuzeJni handles. It
 * adds an account with a token, grants permissions, locks the keyguard and binds the on-call
 * service. It then fires ActiveConversationsCollectionChanged for one conversation holding a
 * ringing audio call with id 7. The ringing notification's full-screen intent must resolve to
 * CallActivity, and the activity built from it must show IncomingCallFragment. Sliding the slider
 * to its end must leave only the active call fragment tagged "7", with call 7 connected in
 * SipFacade.
 */
package com.valrivio.fuzeapp.ui.calls.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.communication.sipstack.applayersip.model.ApplayerSipAccount;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.instanceholder.interfaces.SipAccountsHolder;
import com.valrivio.fuzeapp.statusreporting.OnBackgroundRingingNotification;
import com.valrivio.fuzeapp.ui.calls.core.OnCallForegroundService;
import com.valrivio.fuzeapp.ui.calls.views.base.ActiveCallFragment;
import com.valrivio.fuzejni.FuzeJni;
import com.valrivio.fuzemeeting.jni.conversations.CConversationsManagerEvent;
import com.valrivio.fuzemeeting.jni.conversations.IConversationAudioCall;
import com.valrivio.fuzemeeting.jni.conversations.IConversationsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A call ringing in the app layer opens the incoming-call screen; sliding to answer shows the active call. */
@RunWith(RobolectricTestRunner.class)
public class CallActivityIncomingCallTest {

    @Test
    public void incomingCallRingsThenAnsweringShowsTheActiveCall() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO);
        AccountManager accounts = AccountManager.get(app);
        Account account = new Account("user", AccountHelper.ACCOUNT_TYPE);
        // An account of the app's type, holding a full-access auth token, makes the user look
        // signed in.
        accounts.addAccountExplicitly(account, null, null);
        accounts.setAuthToken(account, AccountHelper.AUTHTOKEN_TYPE_FULL_ACCESS, "token");
        // A ringing phone is locked: the call screen asks to dismiss the keyguard.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        // The on-call service the call screen binds to.
        OnCallForegroundService onCall = Robolectric.buildService(OnCallForegroundService.class).create().get();
        // Binding to OnCallForegroundService hands back this instance's binder, so the call screen
        // talks to the service created above.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, OnCallForegroundService.class), onCall.onBind(null));
        // SIP is registered: the app layer can dial and the account is the default one
        // (SipConnectionFacade.connect).
        long manager = FuzeManager.getInstance().getFuzeCallManager().getConversationManager().handle();
        // The flag is stored under "ActionAvailable" followed by the swig value of the Dial
        // action.
        FuzeJni.put(manager, "ActionAvailable" + IConversationsManager.Action.Dial.swigValue(), true);
        SipAccountsHolder.getInstance().getSipAccounts()
                .put(SipAccountsHolder.APPLAYER_SIP_KEY_IDENTIFIER, ApplayerSipAccount.getInstance());

        // The app layer gets a conversation whose audio call rings, and says so.
        long conversation = FuzeJni.newHandle();
        long audioCall = FuzeJni.newHandle();
        // Id 7 links the call to the fragment tag "7" and to getActiveCallData(7) checked at the
        // end.
        FuzeJni.put(audioCall, "Id", 7);
        FuzeJni.put(audioCall, "State", IConversationAudioCall.AudioStates.AudioStateRinging.swigValue());
        // The calls sit under the conversation's audioModality child and the conversations under
        // the manager, which are the places where the app layer reads them after the event.
        FuzeJni.put(FuzeJni.child(conversation, "audioModality"), "Calls", new long[] {audioCall});
        FuzeJni.put(manager, "ActiveConversations", new long[] {conversation});
        // The event carries three zero arguments; draining the looper afterwards lets the app
        // react and post the ringing notification.
        FuzeJni.fire(manager, CConversationsManagerEvent.EventType.ActiveConversationsCollectionChanged.swigValue(), 0, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // The ringing notification's full-screen intent opens the call screen.
        Notification ringing = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(OnBackgroundRingingNotification.ONBACKGROUND_RINGING_NOTIFICATION);
        Intent intent = shadowOf(ringing.fullScreenIntent).getSavedIntent();
        // Resolving through the package manager checks that the intent reaches CallActivity as
        // declared, not just that it names it.
        assertEquals(CallActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        CallActivity activity = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof IncomingCallFragment);
        // The screen must stay open even though the keyguard is locked.
        assertFalse(activity.isFinishing());

        SeekBar slider = shown.getView().findViewById(R.id.incoming_call_slider_unlock);
        // Setting progress to the maximum stands for a full slide; the drain that follows lets the
        // answer run.
        slider.setProgress(slider.getMax());
        shadowOf(Looper.getMainLooper()).idle();

        // Once the call is answered, no fragment tagged "Ringing" may remain.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Ringing"));
        Fragment active = activity.getSupportFragmentManager().findFragmentByTag("7");
        assertTrue(String.valueOf(active), active instanceof ActiveCallFragment && active.isAdded());
        assertFalse(activity.isFinishing());
        assertTrue(SipFacade.getActiveCallData(7).isConnected());
    }
}
