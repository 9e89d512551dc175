/*
 * Connects the native conversations manager and the chat event stream to the app's call features.
 * init must run first: it creates the call history cache, keeps the manager and subscribes an
 * event sink that reacts to dial-capability and active-conversation changes. When the event
 * service starts, onMedusaStarted subscribes to the calls collection, and incoming call events go
 * through handleEvent, which adds unseen calls to the cache and posts every call on the bus. The
 * remaining methods pass deregistration, audio hold and audio configuration through to the
 * manager.
 */
package com.valrivio.fuzeapp.controller;

import android.content.Context;

import com.valrivio.fuzeapp.communication.connection.FuzeCentralServiceProxy;
import com.valrivio.fuzeapp.communication.sipstack.applayersip.model.ApplayerSipAccount;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.sip.CallLogReceivedEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.SipCapabilityChangedEvent;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.SqlQueryUtils;
import com.valrivio.fuzeapp.domain.model.chat.ChatContent;
import com.valrivio.fuzeapp.domain.model.chat.Data;
import com.valrivio.fuzeapp.domain.model.chat.message.Call;
import com.valrivio.fuzeapp.domain.model.medusa.Event;
import com.valrivio.fuzeapp.ui.calllog.model.CNamCache;
import com.valrivio.fuzeapp.ui.inbox.model.NGCallHistoryCached;
import com.valrivio.fuzeapp.util.CallLogger;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;
import com.valrivio.fuzemeeting.applayer.model.Conversation;
import com.valrivio.fuzemeeting.applayer.model.ConversationsManager;
import com.valrivio.fuzemeeting.dispatch.EventSink;
import com.valrivio.fuzemeeting.jni.application.IMedusaManager;
import com.valrivio.fuzemeeting.jni.conversations.CConversationsManagerEvent;
import com.valrivio.fuzemeeting.jni.conversations.IConversationsManager;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

public class FuzeCallManager implements FuzeMedusaManager.MedusaManagerCallback {

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String tag = LogUtils.makeLogTag(FuzeCallManager.class);

    /**
     * Set by init; before that it is null, which stopAudio checks for through
     * getConversationManager.
     */
    private ConversationsManager conversationsManager;
    /**
     * Known calls keyed by the hash code of the call id; used to decide whether an incoming call
     * is new.
     */
    private NGCallHistoryCached callHistoryCache;
    private EventSink eventSink = new EventSink() {
        @Override
        public void onEvent(long connectionHandle, int eventTypeAsInt, long id, int action,
                            long tag, Object list) {
            // The native callback delivers raw ints, which are converted back to SWIG enums; event
            // types other than the two cases below are ignored.
            CConversationsManagerEvent.EventType eventType = CConversationsManagerEvent.EventType
                    .swigToEnum(eventTypeAsInt);
            switch (eventType) {
                case ActionCapabilityChanged:
                    final IConversationsManager.Action changedAction = IConversationsManager.Action.swigToEnum(action);
                    // Only a change to the Dial action matters: it ends SIP registering mode and
                    // posts SipCapabilityChangedEvent so listeners can re-read availability.
                    if (changedAction == IConversationsManager.Action.Dial) {
                        CallLogger.info(FuzeCallManager.getTag(), "[SIP] getting ActionCapabilityChanged" +
                                " (sip available?): " + isDialActionAvailable());
                        FuzeManager.getInstance().setIsInSipRegisteringMode(false);
                        BusProvider.getInstance().post(new SipCapabilityChangedEvent());
                        // && binds tighter than ||, so the active-device notification is sent when
                        // dial is available and this device is not the active one for calls, or
                        // whenever it has not been notified yet; in both cases the notified flag
                        // is then set.
                        if (isDialActionAvailable() && !GlobalSettings.getInstance().isActiveDeviceForCalls()
                                || !GlobalSettings.getInstance().isActiveDeviceForCallsNotified()) {
                            FuzeManager.getInstance().getNotificationsManager().sendActiveDeviceChangeNotification();
                            GlobalSettings.getInstance().setAsActiveDeviceForCallsNotified(true);
                        }
                        // The network notification is refreshed on every Dial capability change,
                        // whatever the new state.
                        FuzeCentralServiceProxy.getInstance().refreshNetworkNotification();
                    }
                    break;
                case ActiveConversationsCollectionChanged:
                    ApplayerSipAccount.getInstance().handleConversationsCollectionChanged();
                    break;
            }
        }
    };

    static String getTag() {
        return tag;
    }

    void recordCallLog(Call call){

        // Only a call whose id hash is not cached yet is added, but the bus event is posted for
        // every call, repeated ones included.
        if(callHistoryCache.readCallHistoryCached().get(call.getId().hashCode()) == null){
            callHistoryCache.addCallLog(call);
        }

        BusProvider.getInstance().post(new CallLogReceivedEvent(call));
    }

    public void deregister() {
        // deregister passes false and deregisterSilently passes true to the same native call.
        conversationsManager.deregister(false);
    }

    public void deregisterSilently() {
        conversationsManager.deregister(true);
    }

    public ConversationsManager getConversationManager() {
        return conversationsManager;
    }

    public void handleEvent(Event event) {
        /* Deserialize data */
        FuzeGsonUtil gson = FuzeGsonUtil.getInstance();
        Type type = new TypeToken<ChatContent<Data>>() {}.getType();
        ChatContent<Data> chatContent = gson.fromJson(event.getContent(), type);

        Call call = chatContent.getData().getCall();
        // Events whose data carries no call stop here, with no cache change and no bus post.
        if(call == null) {
            return;
        }

        // The same new-call check as recordCallLog decides between adding the call and refreshing
        // its CNAM entry.
        if(callHistoryCache.readCallHistoryCached().get(call.getId().hashCode()) == null){
            callHistoryCache.addCallLog(call);
        }else{
            // Already known call: only refresh its CNAM entry
            CNamCache.INSTANCE.put(call.getNumber(), call.getCNam());
        }

        BusProvider.getInstance().post(new CallLogReceivedEvent(call));
    }

    public void init(Context context, ConversationsManager conversationsManager) {
        this.callHistoryCache = new NGCallHistoryCached(context);
        this.conversationsManager = conversationsManager;
        conversationsManager.subscribeForEvents(eventSink);
    }

    public boolean isDialActionAvailable() {
        // The native API takes the action as its ordinal plus a 0L argument.
        return conversationsManager.isActionAvailable(IConversationsManager.Action.Dial.ordinal(), 0L);
    }

    @Override
    public void onMedusaStarted() {
        final String restoredFromParam;
        // With cached calls, the newest stored call timestamp minus 300,000 ms is used, so a
        // newest call at 1,000,000 ms gives 700,000 ms; with an empty cache no restoreFrom is sent
        // and the subscription only asks for 50 calls.
        if(callHistoryCache.readCallHistoryCached().size() != 0) {
            final long timeStampRestoreFrom = SqlQueryUtils.getHighLongValue(
                    FuzeContract.History.CONTENT_URI,
                    "history_timestamp",
                    "history_mime = ?",
                    new String[]{"call"}) - TimeUnit.MINUTES.toMillis(5);
            // The positional format yields &restoreFrom=<UTC date>, which is appended to the query
            // after loadCalls=50.
            restoredFromParam = String.format("&%1$s=%2$s",
                    "restoreFrom",
                    DateStringsUtil.getUTCDate(timeStampRestoreFrom));
        }else{
            restoredFromParam = "";
        }

        /*
         When calls are cached, the restoreFrom param is set to five minutes before the
         newest stored call timestamp.
         */
        FuzeManager.getInstance().getMedusaManager()
                .subscribe(IMedusaManager.Sender.SenderNGChatV2,
                        String.format("/tenants/mine/users/me/calls/#;events=collectionRequest,callAdded,callEdited?loadCalls=50%1$s", restoredFromParam));

    }

    @Override
    public void onMedusaStopped() {
    }

    public void stopAudio() {
        ConversationsManager conversationsManager = getConversationManager();
        if(conversationsManager != null) {
            // Active conversations are checked for null and emptiness before the loop; each one
            // with an audio modality is put on hold.
            if (conversationsManager.getActiveConversations() != null && conversationsManager.getActiveConversations().length > 0) {
                Conversation[] conversations = conversationsManager.getActiveConversations();
                for (Conversation conversation : conversations) {
                    if (conversation.getAudioModality() != null) {
                        conversation.getAudioModality().hold();
                    }
                }
            }
        }
    }

    /**
     * Updates AudioModality used by call
     *
     * @param modality : Audio modality
     */
    public boolean updateAudioConfiguration(String modality) {
        // Returns the manager's result unchanged and, like the other pass-through methods, needs
        // init to have run.
        return conversationsManager.updateAudioConfiguration(modality);
    }
}
