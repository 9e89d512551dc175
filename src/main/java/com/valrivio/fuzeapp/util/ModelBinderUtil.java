/*
 * Fills list items for contacts, inbox and call-log screens from cursor rows. The common binders
 * set the id, default colors, accounts, groups and sources. bindDescription picks a subtitle, an
 * icon and colors from the row's group value: chat messages, grouped call logs or voicemail. Call
 * styling for both chat and call-log rows is shared through applyCallItemState. The cursor must be
 * positioned on a row whose columns the query helpers can locate.
 */
package com.valrivio.fuzeapp.util;

import android.text.TextUtils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.io.cursor.FluentCursorWrapper;
import com.valrivio.fuzeapp.data.io.query.CallLogQueries;
import com.valrivio.fuzeapp.data.io.query.ContactsQueries;
import com.valrivio.fuzeapp.data.io.query.InboxQueries;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.NameUtils;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.chat.message.MessageKind;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallState;
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallType;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.ui.base.BaseContactItem;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.ngchat.helper.TextFormatter;
import com.valrivio.fuzeapp.ui.ngchat.util.ChatStringUtils;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

/**
 * Binds the model, building real UI items.
 */
public class ModelBinderUtil
{
    private static final LogUtils log = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(ModelBinderUtil.class);

    private ModelBinderUtil(){}

    /**
     * Sets the description, icon and colors from the call direction and state. Chat items keep the
     * chat call title and only get styled, while other items get a plural text counted by logSize.
     */
    private static ContactsItem applyCallItemState(ContactsItem baseItem,
                                                   boolean isChatItem,
                                                   CallType type,
                                                   CallState state,
                                                   long duration,
                                                   int logSize,
                                                   int unreadState)
    {
        // Chat items need their message model set beforehand; for other items this empty value is
        // replaced in every branch below.
        String summaryDescription = isChatItem ? ChatStringUtils.getTitleForChatCall(baseItem.getNgMessageModel()) : "";

        // Missed incoming calls are tested before plain incoming ones, otherwise they would be
        // styled as ordinary incoming calls.
        if (CallType.incoming.equals(type) && CallState.missed.equals(state))
        {
            if (!isChatItem)
            {
                // logSize is both the plural quantity and the format argument, so 3 selects the
                // plural form for three and inserts "3".
                summaryDescription = StringUtils.getPlurals(R.plurals.missed_call, logSize, logSize);
            }

            // The seen icon is the default. Non-chat items always switch to the unseen icon and
            // missed-call colors, and chat items switch only when unreadState is above zero.
            baseItem.setTextIconId(R.drawable.list_new_missed_call_icon_seen);

            if (!isChatItem)
            {
                baseItem.setDisplayNameTextColor(ResourceUtils.getColor(R.color.missed_call_text_color));
                baseItem.setSubtitleTextColor(ResourceUtils.getColor(R.color.missed_call_description_color));
                baseItem.setTextIconId(R.drawable.list_new_missed_call_icon);
            }
            else if (unreadState > 0)
            {
                baseItem.setSubtitleTextColor(ResourceUtils.getColor(R.color.missed_call_description_color));
                baseItem.setTextIconId(R.drawable.list_new_missed_call_icon);
            }
        }
        else if (CallType.incoming.equals(type))
        {
            if (!isChatItem)
            {
                summaryDescription = StringUtils.getPlurals(R.plurals.incoming_call, logSize, logSize);
            }

            baseItem.setSubtitleTextColor(ResourceUtils.getColor(R.color.generic_description_color));
            baseItem.setTextIconId(R.drawable.list_incoming_call_icon);
        }
        else
        {
            // Every type that is not incoming, including null, is styled as outgoing.
            if (!isChatItem)
            {
                summaryDescription = StringUtils.getPlurals(R.plurals.outgoing_call, logSize, logSize);
            }

            baseItem.setSubtitleTextColor(ResourceUtils.getColor(R.color.generic_description_color));
            baseItem.setTextIconId(R.drawable.list_outcoming_call_icon);
        }

        baseItem.setDescription(summaryDescription);

        return baseItem;
    }

    public static void bindCommonDataForBaseItem(final BaseContactItem baseItem,
                                                 FluentCursorWrapper fluentCursorWrapper)
    {
        // A null or closed cursor leaves the item untouched; column 0 is read as the contact id.
        if (null != fluentCursorWrapper && !fluentCursorWrapper.isClosed())
        {
            baseItem.setContactId(fluentCursorWrapper.getLong(0));
            baseItem.setDisplayNameTextColor(ResourceUtils.getColor(R.color.generic_text_color));
            baseItem.setSubtitleTextColor(ResourceUtils.getColor(R.color.generic_description_color));
        }
    }

    public static void bindCommonDataForContactsItem(final ContactsItem contactsItem,
                                                     FluentCursorWrapper fluentCursorWrapper)
    {
        // The cursor must be non-null here: the base binder skips a null cursor, but the reads
        // below use it directly.
        bindCommonDataForBaseItem(contactsItem, fluentCursorWrapper);

        contactsItem.setImAccount(fluentCursorWrapper.getString(
                ContactsQueries.getImAccountColumnIndex(fluentCursorWrapper), ""));

        contactsItem.setNGAccount(fluentCursorWrapper.getString(
                ContactsQueries.getNGChatAccountColumnIndex(fluentCursorWrapper), ""));

        contactsItem.setPicture(fluentCursorWrapper.getString(
                ContactsQueries.getPictureColumnIndex(fluentCursorWrapper), ""));

        contactsItem.setPhoneNumber(fluentCursorWrapper.getString(
                ContactsQueries.getPhoneContactColumIndex(fluentCursorWrapper), ""));

        contactsItem.setPhoneNumberFormatted(fluentCursorWrapper.getString(
                ContactsQueries.getPhoneContactFormattedColumIndex(fluentCursorWrapper), ""));

        contactsItem.setEmail(fluentCursorWrapper.getString(
                ContactsQueries.getEmailColumnIndex(fluentCursorWrapper), ""));

        // The group column holds a JSON array of strings, and its first element becomes the
        // normalized group. An empty array leaves the normalized group unset.
        String groupString = fluentCursorWrapper.getString(ContactsQueries.getGroupColumnIndex(fluentCursorWrapper), "");

        int associatedNumPhones = fluentCursorWrapper.getInteger(ContactsQueries.getNumPhonesColumnIndex(fluentCursorWrapper), 0);
        contactsItem.setNumPhones(associatedNumPhones);

        if (!TextUtils.isEmpty(groupString))
        {
            List<String> groups = FuzeGsonUtil.getInstance().fromJsonList(groupString, String.class);
            contactsItem.setGroup(groups);

            if (!groups.isEmpty())
            {
                contactsItem.setGroupNormalized(groups.get(0));
            }
        }

        // The raw sources text is mapped to the item's source by ContactsItemUtil.
        final String sourcesStr = fluentCursorWrapper.getString(ContactsQueries.getSourcesIndex(fluentCursorWrapper), "");
        contactsItem.setSource(ContactsItemUtil.getSource(sourcesStr));
    }

    /**
     * Dispatches on groupNormalized, which must be non-null because switching on a null String
     * throws. Four message groups share one branch, "call" and "voicemail" have their own, and any
     * other value only gets the chat unread counters.
     */
    public static void bindDescription(FluentCursorWrapper fluentCursorWrapper, boolean isChatItem, String groupNormalized, ContactsItem contactsItem, TextFormatter ngChatStringUtil)
    {
        BaseContactItem baseContactSummeryItem = contactsItem;
        String summaryDescription = "";

        switch (groupNormalized)
        {
            case "message":
            case "conversation_im":
            case "conversation_sms":
            case "im_sms":
                // The parsed model is stored on the item before the null check, so the item gets
                // it even when it is null.
                Message ngModel = Message.fromJson(fluentCursorWrapper.getString(InboxQueries.getMessageBodyIdx(fluentCursorWrapper), ""));
                contactsItem.setNgMessageModel(ngModel);

                // This return also skips the unread counters at the end of the method.
                if (ngModel == null)
                    return;

                contactsItem.setSubtitleTextColor(ResourceUtils.getColor(R.color.generic_description_color));

                // Meetings get special handling only when video calls are enabled; otherwise the
                // message falls through to the link, call, upload and text checks.
                if(ngModel.getKind() == MessageKind.MEETING && UserCapabilities.isVideoCallEnabled())
                {
                    contactsItem.setTextIconId(ngModel.getMeeting().isScreenShareOnly() ?
                            R.drawable.ssfc_preview :
                            R.drawable.ic_video_call_dark_inbox);

                    // The conversation is looked up by id so the meeting title can take it into
                    // account.
                    FuzeConversation fc = FuzeManager.getInstance().getFuzeConversationsManager().getConversationById(ngModel.getConversationId());
                    summaryDescription = ChatStringUtils.getTitleForChatMeeting(ngModel, !contactsItem.isGroup(), fc);
                    contactsItem.setDescription(summaryDescription);

                    break;
                }
                else if (!TextUtils.isEmpty(ngModel.getContent()) && MeetingUtils.isMeetingLink(ngModel.getContent()))
                {
                    contactsItem.setDescription(ResourceUtils.getString(R.string.chat_meeting_invite));
                    contactsItem.setTextIconId(R.drawable.meeting_invite_received);

                    break;
                }
                else if (NGChatUtil.isKindCall(ngModel.getKind()))
                {
                    int unreadState = fluentCursorWrapper.getInteger(InboxQueries.getUnreadCountTotal(fluentCursorWrapper), 0);
                    CallType type = ngModel.getCall().getCallType(ngModel.getAuthorId());
                    CallState state = ngModel.getCall().getCallState(ngModel.getAuthorId());
                    long duration = ngModel.getCall().getDuration();

                    applyCallItemState(contactsItem, isChatItem, type, state, duration, 0, unreadState);

                    break;
                }
                else if (NGChatUtil.isKindUpload(ngModel.getKind()))
                {
                    // No break here, so the upload text is later prefixed with the sender name
                    // followed by a space.
                    summaryDescription = StringUtils.getFormattedStringApplayer(R.string.notification_send_file, ngModel.getUpload().get(0).getName());
                }

                String sender = "";

                // Messages by the current user are labelled with the "you" string instead of a
                // name.
                if (NGChatUtil.isNGUserEntityId(ngModel.getAuthorId()))
                {
                    sender = ResourceUtils.getString(R.string.you);
                }
                else if (!TextUtils.isEmpty(ngModel.getAuthorName()))
                {
                    sender = ngModel.getAuthorName();
                }
                else if (contactsItem.isGroup())
                {
                    try
                    {
                        int hashCode = !TextUtils.isEmpty(ngModel.getAuthorId())  ? ngModel.getAuthorId().hashCode() : 0;
                        android.util.SparseArray<CachedContactSummary> cachedNamesObjectHashMap = ContactsCacheManager.getInstance().fetchContactsSummaryCached();
                        CachedContactSummary cachedContactSummary = cachedNamesObjectHashMap.get(hashCode);

                        if (cachedContactSummary != null)
                        {
                            sender = NameUtils.getFirstName(cachedContactSummary.getDisplayName());
                        }
                    }
                    catch (InterruptedException | ExecutionException e)
                    {
                        log.debug(logTag, "Exception when fetching cached contacts summary " + e.getMessage());
                    }
                }

                if (NGChatUtil.isAudioMessage(ngModel))
                {
                    String contentString;
                    // The icon is cleared first, so only the no-duration case below shows the mic
                    // icon.
                    contactsItem.setTextIconId(0); // Reset icon id

                    // With a known duration, show the microphone emoji and the duration.
                    if (ngModel.getUpload() != null && ngModel.getUpload().get(0).getDuration() != 0)
                    {
                        String audioMessageDuration = DateStringsUtil.secondsToString(ngModel.getUpload().get(0).getDuration());
                        // For example, with sender S this gives "S: " followed by the microphone
                        // shortcode and the duration from secondsToString.
                        contentString = (!TextUtils.isEmpty(sender) ? sender + ": " : "") + ":studio_microphone:\ufe0f " + audioMessageDuration;
                    }
                    else // Otherwise the mic icon is used, and 'Audio Message' will be the content string.
                    {
                        contactsItem.setTextIconId(R.drawable.mic_inbox_item);

                        String audioMessage = ResourceUtils.getString(R.string.audio_message);
                        contentString = (!TextUtils.isEmpty(sender) ? sender + ": " : "") + audioMessage;
                    }

                    summaryDescription = contentString;
                }
                else
                {
                    String formattedMessage;
                    // Without a formatter the raw content is used unchanged.
                    if (ngChatStringUtil != null) {
                        formattedMessage = ngChatStringUtil.getMessageWithNoFormatting(ngModel.getContent());
                    } else {
                        formattedMessage = ngModel.getContent();
                    }

                    if (TextUtils.isEmpty(formattedMessage)){
                        formattedMessage = "";
                    }

                    // An empty summary means a plain text message, shown as "sender: text". A
                    // non-empty summary holds the upload text and gets the sender and a space in
                    // front, with no colon.
                    if (TextUtils.isEmpty(summaryDescription))
                    {
                        summaryDescription = !TextUtils.isEmpty(sender) ? sender + ": " + formattedMessage : formattedMessage;
                    }
                    else
                    {
                        summaryDescription = (!TextUtils.isEmpty(sender) ? sender + " " : "") + summaryDescription;
                    }
                }

                contactsItem.setDescription(summaryDescription);

                break;
            case "call":
                // Missing values default to incoming and completed, but a stored name that is not
                // an enum constant makes valueOf throw.
                CallType type = CallType.valueOf(fluentCursorWrapper.getString(CallLogQueries.getCallLogTypeColumnIndex(fluentCursorWrapper), String.valueOf(CallType.incoming)));
                CallState state = CallState.valueOf(fluentCursorWrapper.getString(CallLogQueries.getCallLogStateColumnIndex(fluentCursorWrapper), String.valueOf(CallState.completed)));

                long duration = fluentCursorWrapper.getLong(CallLogQueries.getDurationColumnIndex(fluentCursorWrapper), 0);

                int logSize = 0;
                // Only a positive column index is read. The comma-separated states give the number
                // of grouped calls, so "missed,missed,completed" yields 3.
                if(CallLogQueries.getCallLogStatesIndex(fluentCursorWrapper) > 0)
                {
                    String states = fluentCursorWrapper.getString(CallLogQueries.getCallLogStatesIndex(fluentCursorWrapper));
                    if(!TextUtils.isEmpty(states))
                    {
                        String[] statesArray = states.split(",");
                        logSize = statesArray.length;
                    }
                }

                int unreadState = fluentCursorWrapper.getInteger(InboxQueries.getUnreadCountTotal(fluentCursorWrapper), 0);

                if(isChatItem)
                {
                    // Chat rows carry the message model so applyCallItemState can build the chat
                    // call title.
                    Message ngModelCall = Message.fromJson(fluentCursorWrapper.getString(InboxQueries.getMessageBodyIdx(fluentCursorWrapper), ""));
                    contactsItem.setNgMessageModel(ngModelCall);
                }

                applyCallItemState(contactsItem, isChatItem, type, state, duration, logSize, unreadState);

                break;
            case "voicemail":
                int unreadCount = fluentCursorWrapper.getInteger(
                        InboxQueries.getVoicemailUnreadIdx(fluentCursorWrapper), 0);

                contactsItem.setUnreadCount(unreadCount);

                int voicemailSubtitleTextColorId = R.color.generic_description_color;

                // Both cases show the same voicemail text. Zero unread gives the read icon and
                // generic color; any unread gives the unread icon and missed-call color.
                if (unreadCount == 0)
                {
                    String countMessages = ResourceUtils.getString(R.string.kvoicemail);
                    contactsItem.setDescription(countMessages);
                    contactsItem.setTextIconId(R.drawable.voicemail_read);
                }
                else
                {
                    summaryDescription = ResourceUtils.getString(R.string.kvoicemail);
                    contactsItem.setDescription(summaryDescription);

                    contactsItem.setTextIconId(R.drawable.voicemail_red_unread);
                    voicemailSubtitleTextColorId = R.color.missed_call_description_color;
                }

                contactsItem.setSubtitleTextColor(ResourceUtils.getColor(voicemailSubtitleTextColorId));

                break;
            default:
                break;
        }

        if (isChatItem)
        {
            // For chat items this replaces the unread count set in the voicemail branch.
            baseContactSummeryItem.setUnreadCount(fluentCursorWrapper.getInteger(InboxQueries.getUnreadCountTotal(fluentCursorWrapper), 0));
            baseContactSummeryItem.setUnreadCallsCount(fluentCursorWrapper.getInteger(InboxQueries.getUnreadCallsCountTotal(fluentCursorWrapper), 0));
            baseContactSummeryItem.setUnreadMentionsCount(fluentCursorWrapper.getInteger(InboxQueries.getUnreadMentonsCount(fluentCursorWrapper), 0));
        }
    }
}
