/*
 * Turns raw JSON messages into MedusaEvent objects and routes each one to the part of the app that
 * owns it. handle() is the entry point: it parses a message, passes it to every registered
 * listener, then picks at most one handler by sender name or path prefix, checked in a fixed
 * order. The private handlers parse the event content again into concrete types and either call
 * manager singletons directly or post escalation and presence events to the bus. All parsing
 * shares one Gson instance, and errors are logged per message instead of propagating.
 */
package com.valrivio.fuzeapp.controller.handlers;

import android.text.TextUtils;

import com.valrivio.fuzeapp.controller.FuzeFloppyManager;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.FuzeMedusaManager;
import com.valrivio.fuzeapp.controller.FuzeP2PManager;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.PresenceStatusChangedEvent;
import com.valrivio.fuzeapp.data.bus.event.escalation.EscalationAcceptCallEvent;
import com.valrivio.fuzeapp.data.bus.event.escalation.EscalationAnswerEvent;
import com.valrivio.fuzeapp.data.bus.event.escalation.EscalationEvent;
import com.valrivio.fuzeapp.data.bus.event.escalation.EscalationHangUpEvent;
import com.valrivio.fuzeapp.data.bus.event.escalation.EscalationIceCandidateEvent;
import com.valrivio.fuzeapp.data.bus.event.escalation.EscalationOfferEvent;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.escalation.Capability;
import com.valrivio.fuzeapp.domain.model.escalation.Content;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.AcceptCallMessage;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.AnswerMessage;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.CallMessage;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.HangupCallMessage;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.IceCandidateMessage;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.OfferMessage;
import com.valrivio.fuzeapp.domain.model.escalation.signaling.SignalingMessage;
import com.valrivio.fuzeapp.domain.model.medusa.Event;
import com.valrivio.fuzeapp.domain.model.medusa.MedusaEvent;
import com.valrivio.fuzeapp.domain.model.medusa.type.Sender;
import com.valrivio.fuzeapp.domain.model.meetings.attendees.AttendeeEvent;
import com.valrivio.fuzeapp.domain.model.presence.Presence;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.presence.NGPresenceCache;
import com.valrivio.fuzeapp.util.PresenceUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class MedusaEventHandler {
    private static final LogUtils log = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(MedusaEventHandler.class);

    /**
     * Shared by every parse in this class, so any date fields in incoming JSON are read with this
     * second-precision pattern that has no time zone.
     */
    private static final Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            .create();

    private NGPresenceCache presenceCache = NGPresenceCache.getInstance();

    /**
     * Acts only on paths under CALL_QUEUES_PATH_PREFIX. A path containing QUEUES_CALLER_SUFIX
     * anywhere, such as /tenants/mine/queues/q1/callers/c2, goes to the caller handler, while
     * /tenants/mine/queues/q1 goes to the general one; other paths are dropped here.
     */
    private void handleCallQueueEvent(Event event) {
        if (event.getPath().startsWith(MedusaSubscritionHandler.CALL_QUEUES_PATH_PREFIX)) {
            if (event.getPath().contains(MedusaSubscritionHandler.QUEUES_CALLER_SUFIX))
                FuzeManager.getInstance().getCallQueuesManager().handleCallerEvent(event);
            else
                FuzeManager.getInstance().getCallQueuesManager().handleEvent(event);
        }
    }

    /**
     * Parses the content at least twice: first as Content<Object> only to read the event kind,
     * then again with the concrete data type for that kind. The call key is the last path segment,
     * so /x/y/abc gives abc and a path ending in '/' gives an empty key. Any parse error, or a
     * null event kind (a switch on null throws), is caught and logged with the notification id,
     * and nothing is posted.
     */
    private void handleEscalationEvent(Event event) {
        try {
            Content<Object> content = gson.fromJson(event.getContent(), new TypeToken<Content<Object>>() {
            }.getType());
            String from = NGChatUtil.extractUserKey(event.getSender());
            String callKey = event.getPath().substring(event.getPath().lastIndexOf('/') + 1);
            EscalationEvent escEvent;

            switch (content.getEvent()) {
                case CAPABILITIES:
                case REQUEST_CAPABILITIES:
                    log.info(logTag, "Escalation - Medusa <- " + content.getEvent() + " From: " + from + " Event: " + event.getContent());
                    Content<Capability> contentCapability = gson.fromJson(event.getContent(), new TypeToken<Content<Capability>>() {
                    }.getType());
                    //Save sdp semantics of the capabilities
                    FuzeP2PManager.getInstance().setSdpSemantics(contentCapability.getData());
                    // Runs after the sdp semantics are stored; the ACK goes back to the sender
                    // under the same call key, then a generic event with no signaling type is
                    // posted.
                    FuzeP2PManager.getInstance().emitCapabilitiesACK(callKey, from);
                    escEvent = new EscalationEvent(content.getEvent(), null, from, callKey);
                    BusProvider.getInstance().post(escEvent);
                    break;
                case SMEDIA:
                    // SMEDIA content is parsed a third time with the matching message class once
                    // the signaling type is known.
                    Content<SignalingMessage> contentSMedia = gson.fromJson(event.getContent(), new TypeToken<Content<SignalingMessage>>() {
                    }.getType());
                    log.info(logTag, "Escalation - Medusa <- " + content.getEvent() + ":" + contentSMedia.getData().geType() + " From: " + from + " Event: " + event.getContent());
                    // This generic event is posted only in the CALL branch, with the call message
                    // attached; the other branches post their own event types, and signaling types
                    // not listed here post nothing.
                    escEvent = new EscalationEvent(content.getEvent(), contentSMedia.getData().geType(), from, callKey);
                    switch (contentSMedia.getData().geType()) {
                        case CALL:
                            Content<CallMessage> callMessage = gson.fromJson(event.getContent(), new TypeToken<Content<CallMessage>>() {
                            }.getType());
                            escEvent.setCallMessage(callMessage.getData());
                            BusProvider.getInstance().post(escEvent);
                            break;
                        case ACCEPT_CALL:
                            Content<AcceptCallMessage> contentAcceptCall = gson.fromJson(event.getContent(), new TypeToken<Content<AcceptCallMessage>>() {
                            }.getType());
                            BusProvider.getInstance().post(new EscalationAcceptCallEvent(contentAcceptCall.getData()));
                            break;
                        case ICE_CANDIDATE:
                            Content<IceCandidateMessage> contentIce = gson.fromJson(event.getContent(), new TypeToken<Content<IceCandidateMessage>>() {
                            }.getType());
                            BusProvider.getInstance().post(new EscalationIceCandidateEvent(contentIce.getData()));
                            break;
                        case OFFER:
                            Content<OfferMessage> contentOffer = gson.fromJson(event.getContent(), new TypeToken<Content<OfferMessage>>() {
                            }.getType());
                            BusProvider.getInstance().post(new EscalationOfferEvent(contentOffer.getData()));
                            break;
                        case ANSWER:
                            Content<AnswerMessage> contentAnswer = gson.fromJson(event.getContent(), new TypeToken<Content<AnswerMessage>>() {
                            }.getType());
                            BusProvider.getInstance().post(new EscalationAnswerEvent(contentAnswer.getData()));
                            break;
                        case HANGUP_CALL:
                            Content<HangupCallMessage> contentHangup = gson.fromJson(event.getContent(), new TypeToken<Content<HangupCallMessage>>() {
                            }.getType());
                            BusProvider.getInstance().post(new EscalationHangUpEvent(contentHangup.getData()));
                            break;
                    }
                    break;
                // Unlike CAPABILITIES, an incoming ACK triggers no reply and leaves the sdp
                // semantics untouched; it is only logged and posted.
                case CAPABILITIES_ACK:
                    log.info(logTag, "Escalation - Medusa <- " + content.getEvent() + " From: " + from + " Event: " + event.getContent());
                    escEvent = new EscalationEvent(content.getEvent(), null, from, callKey);
                    BusProvider.getInstance().post(escEvent);
                    break;
            }
        } catch (Exception e) {
            log.error(logTag, "Medusa Event error handle escalation " + event.getNotificationId(), e);
        }
    }

    /**
     * Only meeting participant document paths are parsed as AttendeeEvent; there is no try block
     * here, so parse errors reach the catch in handle().
     */
    private void handleFloppyEvent(Event event) {
        if (event.getPath().startsWith(MedusaSubscritionHandler.FLOPPY_MEETING_PARTICIPANTS_EVENT_PREFIX)) {
            AttendeeEvent meetingEvent = gson.fromJson(event.getContent(), AttendeeEvent.class);
            FuzeFloppyManager.getInstance().handleFloppyEvent(meetingEvent);
        }
    }

    /**
     * Paths under /tenants/mine/users/me/calls go to the call manager, and every other NGChatV2API
     * path goes to the conversations manager; errors are logged here and never reach handle().
     */
    private void handleChatEvent(Event event) {
        try {
            log.info(logTag, "ChatV2 : " + event.getEventType());
            if (event.getPath().startsWith("/tenants/mine/users/me/calls"))
                FuzeManager.getInstance().getFuzeCallManager().handleEvent(event);
            else
                FuzeManager.getInstance().getFuzeConversationsManager().handleEvent(event);
        } catch (Exception e) {
            log.error(logTag, "Medusa Event error handle ngchat ", e);
        }
    }


    /**
     * Applies only the fields present in the event, so a preference update carrying just a
     * timezone leaves quiet mode as it was.
     */
    private void applyUserPreference(Presence presence) {
        if (presence.getQuietMode() != null) {
            PresenceUtil.setQuietMode(presence.getQuietMode());
        }
        if (presence.getTimezone() != null) {
            PresenceUtil.setTimezone(presence.getTimezone());
        }
    }

    /**
     * The exact path /users/me/preference only updates settings and is not cached. Every other
     * presence is cached, but only entity ids accepted by isNGUserEntityId also become the current
     * presence, are saved as the last valid one and raise PresenceStatusChangedEvent.
     */
    private void handlePresenceEvent(Event event) {
        try {
            Presence presence = gson.fromJson(event.getContent(), Presence.class);
            if (event.getPath().equals("/users/me/preference")) {
                applyUserPreference(presence);
            } else {
                if (NGChatUtil.isNGUserEntityId(presence.getEntityId())) {
                    PresenceUtil.setPresence(presence);

                    //Save presence as last valid presence received
                    PresenceUtil.saveValidPresence(presence);

                    presenceCache.addPresence(presence);
                    BusProvider.getInstance().post(new PresenceStatusChangedEvent());
                } else {
                    presenceCache.addPresence(presence);
                }
            }
        } catch (Exception e) {
            log.error(logTag, "Medusa Event error handle presence ", e);
        }
    }

    /**
     * Each string is parsed and dispatched inside its own try, so a bad message is logged and the
     * rest of the list still runs. Listeners see every parsed event, supported or not, before
     * dispatch; if a listener throws, the remaining listeners and the dispatch for that message
     * are skipped.
     */
    public void handle(List<String> data, Map<Integer, FuzeMedusaManager.EventListener> eventUpdateLister) {
        for (String message : data) {
            try {

                MedusaEvent medusaEvent = gson.fromJson(message, MedusaEvent.class);

                if (!eventUpdateLister.isEmpty())
                    // notify all listeners about the event.
                    for (FuzeMedusaManager.EventListener value : eventUpdateLister.values()) {
                        value.onEvent(medusaEvent);
                    }

                // Order matters: the two sender checks run before the escalation path check, and
                // that check runs before the Synapse checks, so a Synapse event under the
                // escalation prefix goes to escalation handling.
                if (Sender.NGPresenceAPI.toString().equals(medusaEvent.getEvent().getSender()))
                    handlePresenceEvent(medusaEvent.getEvent());
                else if (Sender.NGChatV2API.toString().equals(medusaEvent.getEvent().getSender()))
                    handleChatEvent(medusaEvent.getEvent());
                else if (medusaEvent.getEvent().getPath().startsWith(FuzeP2PManager.getEscalationControllerPrefixSubscriptionPath()))
                    handleEscalationEvent(medusaEvent.getEvent());
                else if (Sender.Synapse.toString().equals(medusaEvent.getEvent().getSender()) && medusaEvent.getEvent().getPath().startsWith("/tenants/mine/users"))//not strictily condition
                    FuzeManager.getInstance().getMonitorModeManager().handleEvents(medusaEvent.getEvent());
                else if (TextUtils.equals(Sender.Synapse.toString(), medusaEvent.getEvent().getSender())) {
                    // Synapse events outside /tenants/mine/users reach both handlers;
                    // handleCallQueueEvent filters again by the queue prefix, while the monitor
                    // mode manager receives them all.
                    handleCallQueueEvent(medusaEvent.getEvent());
                    FuzeManager.getInstance().getMonitorModeManager().handleQueueCallEvents(medusaEvent.getEvent());
                } else if (TextUtils.equals(Sender.Floppy.toString(), medusaEvent.getEvent().getSender())) {
                    handleFloppyEvent(medusaEvent.getEvent());
                } else {
                    // Also reached when the sender is null; the event has still gone to the
                    // listeners above.
                    log.error(logTag, "Medusa Event not supported: " + "Sender - Notification Id: " + medusaEvent.getEvent().getNotificationId());
                    // an unsupported sender is skipped and the remaining messages are processed
                    continue;
                }
            } catch (Exception e) {
                // Catches JSON errors and any exception from listeners or from handlers that do
                // not catch their own, such as the floppy and call queue paths.
                log.error(logTag, "Medusa Event error in parser ", e);
            }

        }
    }
}
