/*
 * Builds and posts the single chat-message notification with id 5695, summarising unread messages
 * from one or more conversations. Each static entry point constructs an instance only for its side
 * effects: the constructor checks shouldShow and walkie-talkie suppression, then starts the
 * inherited item fetch. postNotification runs from onNotificationItemsReady and turns the
 * inherited mNotificationItems into sorted inbox lines. It also picks the channel, sound and
 * actions, then hands the builder to showNotification. That method queues an AvatarTask on the
 * main looper, which loads the avatar and finally calls notify. isVisible is static and shared by
 * all instances.
 */
package com.valrivio.fuzeapp.statusreporting;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.contacts.ContactsCacheManager;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.chat.message.Upload;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.ngchat.helper.TextFormatter;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.walkietalkie.WalkieTalkieInteractor;
import com.valrivio.fuzeapp.util.ControlSequencesUtils;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.SdkUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public class FireMessagesNotification extends MessageNotificationFetcher{

    private final ContactsCacheManager contactsCache;
    private final NotificationManagerCompat notificationManager;

    private final ImageLoader imageLoader;

    private final TextFormatter textFormatter;

    /**
     * Sound attached to posts that are neither updates nor muted; postNotification passes it to
     * setSound.
     */
    private final Uri soundUri =
            Uri.parse("android.resource://com.valrivio.fuzeapp/raw/2131755497");

    /**
     * True for update() calls, whose posts use the silent channel, low priority and no sound.
     */
    private boolean isUpdate = false;

    /**
     * Set through showForeground; when true, postNotification forces the regular channel and
     * leaves the sound unmuted.
     */
    private boolean silent = false;

    /**
     * True only for the conversation constructor; it lets postNotification show the notification
     * even while the app is in the foreground.
     */
    private boolean fromConversation;

    /**
     * Foreground path: it returns before any fetch for an audio message belonging to the running
     * walkie-talkie conversation. Otherwise it fetches items for this conversation and message
     * when shouldShow allows.
     */
    private FireMessagesNotification(FuzeConversation conversation, Message message, boolean silentNotification){
        this.silent = silentNotification;
        contactsCache = ContactsCacheManager.getInstance();
        notificationManager = NotificationManagerCompat.from(FuzeApplication.getContext());
        imageLoader = new ImageLoader(FuzeApplication.getContext());
        mNotificationItems = new SparseArray<>();
        textFormatter = new TextFormatter(FuzeApplication.getContext());

        fromConversation = true;

        if (WalkieTalkieInteractor.Companion.getServiceRunning() && NGChatUtil.isAudioMessage(message)) {
            String walkieTalkieConversationId = WalkieTalkieInteractor.Companion.getWalkieTalkieConversationLiveData().getValue();
            if (TextUtils.equals(message.getConversationId(), walkieTalkieConversationId)) {
                return;
            }
        }
        if (shouldShow() && !isSuppressed(message)) {
            fetchForegroundNotification(conversation, message);
        }
    }

    /**
     * Background and update path; the message is null for update(), which isSuppressed treats as
     * not suppressed, so the fetch still runs.
     */
    private FireMessagesNotification(Message message, boolean update){
        isUpdate = update;
        contactsCache = ContactsCacheManager.getInstance();
        notificationManager = NotificationManagerCompat.from(FuzeApplication.getContext());
        imageLoader = new ImageLoader(FuzeApplication.getContext());
        mNotificationItems = new SparseArray<>();
        textFormatter = new TextFormatter(FuzeApplication.getContext());

        fromConversation = false;

        if(shouldShow() && !isSuppressed(message))
            fetchNotificationItems(message);
    }

    /**
     * Checks if notification for specified message should be suppressed.
     */
    private boolean isSuppressed(Message message) {
        boolean result = false;

        // A null message is never suppressed, so an update still fetches the pending items.
        if (message == null) {
            return false;
        }

        String conversId = message.getConversationId();

        // get message's conversation
        FuzeConversation conversation =
                FuzeManager.getInstance().getFuzeConversationsManager().getConversationById(
                        conversId);

        // Suppression applies only while the walkie-talkie service runs; otherwise result stays
        // false.
        if (WalkieTalkieInteractor.Companion.getServiceRunning()) {
            FuzeConversation wtchat = conversation;

            if (wtchat != null && wtchat.getConversation() != null) {
                Message last = wtchat.getConversation().getLastMessage();

                // check if current message is the last message from conversation
                if (last != null &&
                        TextUtils.equals(wtchat.getConversation().getLastMessage().getId(),
                                message.getId())) {
                    // check if last message is audio and from active walkie talkie conversation
                    if (NGChatUtil.isAudioMessage(last) &&
                            TextUtils.equals(last.getConversationId(),
                                    WalkieTalkieInteractor.Companion.getWalkieTalkieConversationLiveData().getValue())) {
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * The new instance is discarded, because its constructor does all the work.
     */
    private static void createNotification(Message message){
        new FireMessagesNotification(message, false);
    }

    private static void createForegroundNotification(FuzeConversation conversation, Message message, boolean silent) {
        new FireMessagesNotification(conversation, message, silent);
    }

    /**
     * One inbox line per message. styledText carries a conversation-name prefix and is used when
     * several conversations are shown; plainText is used when only one is.
     */
    private static class MessageLine {
        private final CharSequence styledText;
        private final CharSequence plainText;
        private final long timestamp;

        MessageLine(CharSequence styled, CharSequence plain, long time) {
            styledText = styled;
            plainText = plain;
            timestamp = time;
        }

        static CharSequence getPlainText(MessageLine line) {
            return line.plainText;
        }

        static CharSequence getStyledText(MessageLine line) {
            return line.styledText;
        }

        static long getTimestamp(MessageLine line) {
            return line.timestamp;
        }
    }

    /**
     * Orders newest first: for timestamps 200 and 100 it returns -1, so the 200 line sorts ahead.
     * Equal timestamps keep their relative order, since Collections.sort is stable.
     */
    private static int compareByTime(MessageLine line1, MessageLine line2) {
        if (MessageLine.getTimestamp(line1) == MessageLine.getTimestamp(line2)) {
            return 0;
        }

        boolean firstIsNew = MessageLine.getTimestamp(line1) > MessageLine.getTimestamp(line2);
        return firstIsNew ? -1 : 1;
    }

    /**
     * Package-level accessors through which AvatarTask and AvatarTarget reach this instance's
     * loader and manager.
     */
    static ImageLoader getImageLoader(FireMessagesNotification notification) {
        return notification.imageLoader;
    }

    static NotificationManagerCompat getNotificationManager(FireMessagesNotification notification) {
        return notification.notificationManager;
    }

    /**
     * Direct-reply action: typed text comes back as RemoteInput results under the key
     * conversation.reply, delivered through buildReplyIntent.
     */
    private NotificationCompat.Action buildReplyAction(NotificationItem notificationItem) {
        String replyLabel = ResourceUtils.getString(R.string.kreply);

        RemoteInput remoteInput = new RemoteInput.Builder("conversation.reply")
                .setLabel(replyLabel)
                .build();

        return new NotificationCompat.Action.Builder(R.drawable.i_m_input_send_icon, replyLabel,
                buildReplyIntent(notificationItem))
                .addRemoteInput(remoteInput).setAllowGeneratedReplies(true).build();
    }

    private void postNotification() {
        // With no pending conversations, the existing notification is cancelled rather than
        // updated.
        if(mNotificationItems != null && mNotificationItems.size() == 0){
            cancel();
            return;
        }

        int messagesCount = 0;

        List<MessageLine> messageLines = new ArrayList<>();

        // Iterates by position: keyAt gives the SparseArray key, which get maps back to the item.
        for (int i = 0; i < mNotificationItems.size(); i++) {
            int index = mNotificationItems.keyAt(i);
            NotificationItem item = mNotificationItems.get(index);

            // messagesCount sums each item's count rather than the number of lines listed, and it
            // drives the title plural.
            messagesCount += item.getCount();

            boolean isOneToOne = NGChatUtil.isOneToOneConversation(item.getKind());

            // One-to-one: the styled line is the bold conversation name, a colon and the text,
            // while the plain line is the text alone. A null display name yields an empty bold
            // prefix.
            if (isOneToOne) {
                StringBuilder convNameCopy = new StringBuilder();
                if(item.getSummary().getDisplayName() != null){
                    convNameCopy.append(item.getSummary().getDisplayName());
                }

                SpannableString styledConversationName =
                        new SpannableString(convNameCopy.toString());
                styledConversationName.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
                                               convNameCopy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                for (Message message : item.getMessages()) {
                    messageLines.add(new MessageLine(
                            TextUtils.concat(styledConversationName, ": ",
                                    ControlSequencesUtils.parse(textFormatter
                                            .getMessageWithNoFormatting
                                                    (getMessageText(message)))),
                            ControlSequencesUtils.parse(textFormatter.getMessageWithNoFormatting
                                    (getMessageText(message))),
                            message.getPostedAt()));
                }
            } else {
                // Group conversations: the styled line is the bold conversation name, " @ author:
                // " and the text. The plain line is the bold author, two spaces and the text.
                String conversationName = item.getSummary().getDisplayName();

                SpannableString styledConversationName =
                        new SpannableString(conversationName);
                styledConversationName.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
                                               conversationName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                for (Message message : item.getMessages()) {
                    CachedContactSummary summary = contactsCache.getContactByKey(message.getAuthorId());
                    String authorName = message.getAuthorName();

                    // The author name falls back first to the cached contact's display name, then
                    // to the localized unknown label.
                    if (TextUtils.isEmpty(authorName)) {
                        if (summary != null && !TextUtils.isEmpty(summary.getDisplayName())) {
                            authorName = summary.getDisplayName();
                        } else {
                            authorName = ResourceUtils.getString(R.string.kunknown);
                        }
                    }

                    SpannableString styledAuthorName =
                            new SpannableString(authorName);
                    styledAuthorName.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
                            authorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    messageLines.add(new MessageLine(
                            TextUtils.concat(styledConversationName, " @ " + authorName + ": ",
                                    textFormatter.getMessageWithNoFormatting(ControlSequencesUtils.parse
                                            (getMessageText(message)))),
                            TextUtils.concat(styledAuthorName, "  ",
                                    textFormatter.getMessageWithNoFormatting(ControlSequencesUtils.parse
                                            (getMessageText(message)))),
                            message.getPostedAt()));
                }
            }
        }

        // Items that held no messages produce no lines; the notification is then cancelled, as in
        // the empty case.
        if (messageLines.size() == 0) {
            cancel();
            return;
        }
        // Example: 4 messages across 2 conversations give the plural for 4, followed by the
        // summary string formatted with 2.
        String title = StringUtils.getPlurals(R.plurals.new_message_number_notification,
                messagesCount, messagesCount);

        if(mNotificationItems.size() > 1){
            title += " " + StringUtils.getFormattedStringApplayer(R.string.new_message_number_summary, mNotificationItems.size());
        }

        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();

        // After sorting, index 0 is the newest message, which the single-conversation branch uses
        // as its content text.
        Collections.sort(messageLines, (item0, item1) -> compareByTime(item0, item1));

        // The break is checked after each addLine and before max increments, so at most seven
        // lines are added. Lines go in at max 0 through 6, and the check after the seventh stops
        // the loop.
        int max = 0;
        for (MessageLine line : messageLines) {
            // With several conversations, lines need the conversation prefix to tell them apart,
            // so styled text is used then.
            style.addLine(mNotificationItems.size() > 1
                            ? MessageLine.getStyledText(line)
                            : MessageLine.getPlainText(line));
            if (max > 5) {
                break;
            }
            max++;
        }
        style.setSummaryText(title);
        String bigTitle = ResourceUtils.getString(R.string.mobileapp_name);
        String url = "";
        int icon = R.drawable.icon;

        // With one conversation, its name, picture and group icon replace the app name and default
        // icon; a phone-key name is reduced by extractPhoneKey.
        if(mNotificationItems.size() == 1){
            int index = mNotificationItems.keyAt(0);
            NotificationItem item = mNotificationItems.get(index);

            bigTitle = item.getSummary().getDisplayName();
            if (NGChatUtil.isPhoneKey(bigTitle)) {
                bigTitle = NGChatUtil.extractPhoneKey(bigTitle);
            }
            url = item.getSummary().getPicture();
            if (!TextUtils.isEmpty(item.getSummary().getConversationId())) {
                icon = ImageLoader.getResourceForGroups(item.getSummary().getConversationId());
            }
        }
        style.setBigContentTitle(bigTitle);

        // Precedence makes this isUpdate || (app in foreground && (connected call || active
        // meeting)). Updates always go to the silent channel, as do foreground posts during a call
        // or meeting.
        boolean useSilentChannel = isUpdate || !UiUtil.isAppIsInBackground(FuzeApplication.getContext())
                && (SipFacade.hasAtLeastOneConnectedCall() || MeetingUtils.isMeetingActive());
        // Before Android O, sound is set per notification rather than by channel, so the
        // builder-level mute is applied only on those versions.
        boolean muteSound = Build.VERSION.SDK_INT < Build.VERSION_CODES.O && useSilentChannel;

        // silent overrides both flags: it selects the regular channel and keeps the sound unless
        // isUpdate.
        if (silent) {
            useSilentChannel = false;
            muteSound = false;
        }
        String channelId = useSilentChannel ? "fuze_notif_silent" : "fuze_notif";

        // setSound receives null for updates and muted posts; the group-summary flag is set again
        // in each branch below.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(FuzeApplication.getContext(), channelId)
                .setStyle(style)
                .setGroupSummary(true)
                .setSound(!isUpdate && !muteSound ? soundUri : null)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.notification_newmessage)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS);

        if(mNotificationItems.size() == 1){
            int index = mNotificationItems.keyAt(0);
            NotificationItem notificationItem = mNotificationItems.get(index);
            // groupConv here means the item has more than one pending message. For a count of 3
            // and newest text "hi", the description becomes "(3) hi".
            boolean groupConv = notificationItem.getMessages().size() > 1;

            String lastMessageText = MessageLine.getPlainText(messageLines.get(0)).toString();

            String description = lastMessageText;
            if (groupConv) {
                description = "(" + notificationItem.getCount() + ") " + lastMessageText;
            }

            builder.setContentTitle(bigTitle);
            builder.setContentText(description);
            // Overrides the earlier setGroupSummary(true), so a single pending message is not
            // marked as a summary.
            builder.setGroupSummary(groupConv);
            builder.setContentIntent(buildContentIntent(notificationItem));

            builder.setWhen(notificationItem.getTimestamp());

            builder.addAction(buildReplyAction(notificationItem));

            // The mute action is offered only for group conversation kinds.
            if (NGChatUtil.isGroupConversation(notificationItem.getConversation().getConversation().getKind())) {
                PendingIntent pendingIntent = buildMuteIntent(notificationItem);
                builder.addAction(R.drawable.mute, ResourceUtils.getString(R.string.lkid_mute), pendingIntent);
            }
        }else{
            // Several conversations: generic title, the message-count title as text, and a tap
            // opens the conversations tab.
            builder.setContentTitle(ResourceUtils.getString(R.string.mobileapp_name));
            builder.setContentText(title);
            builder.setGroupSummary(true);
            builder.setContentIntent(IntentUtils.openAppInTab(FuzeApplication.getContext(),
                    "conversations",
                    5695));
        }


        // Outside the conversation path, the notification is shown only when the app is not in the
        // foreground. The conversation path forces it when its first item holds messages; keyAt(0)
        // is reached only after the empty checks above.
        boolean forceShow = false;

        if (fromConversation) {
            int index = mNotificationItems.keyAt(0);
            NotificationItem notificationItem = mNotificationItems.get(index);
            boolean oneNewMessage = notificationItem != null && notificationItem.getMessages().size() != 0;
            forceShow = oneNewMessage;
        }

        if (!ActivityLifecycleMonitor.getInstance().isInForeground() || forceShow) {
            showNotification(builder, 5695, url, icon);
        }
    }

    /**
     * Mute and delete broadcasts share request code 0 but differ in action, so the system keeps
     * them as separate PendingIntents.
     */
    private PendingIntent buildMuteIntent(NotificationItem notificationItem) {
        Intent intent = new Intent(FuzeApplication.getContext(), NotificationBroadcastReceiver.class);
        intent.putExtra("conversation.id", notificationItem.getConversation().getId());
        intent.putExtra("notification.id", 5695);
        intent.setAction("conversation_muted");

        return PendingIntent.getBroadcast(FuzeApplication.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent buildContentIntent(NotificationItem notificationItem) {
        Intent intent =
                IntentUtils.buildIntentContactChatView(-1,
                                                       notificationItem.getSummary().getDisplayName(),
                                                       notificationItem.getSummary().getPhoneNumber(),
                                                       notificationItem.getSummary().getNGAccount(),
                                                       notificationItem.getConversation().getId(),
                                                       notificationItem.getSummary().isGroup());

        // Request code 5695 with FLAG_UPDATE_CURRENT means each post reuses one PendingIntent,
        // whose extras are replaced by the latest conversation.
        return PendingIntent.getActivity(FuzeApplication.getContext(),
                         5695,
                         intent,
                         PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent buildReplyIntent(NotificationItem item) {
        // Inline reply needs Nougat; older versions get the content intent, so the action opens
        // the chat instead.
        if (!SdkUtils.hasNougat()) {
            return buildContentIntent(item);
        }

        Intent directReplyIntent = new Intent(FuzeApplication.getContext(),
                NotificationBroadcastReceiver.class);
        directReplyIntent.setAction("direct_reply");
        directReplyIntent.putExtra("notification.id", 5695);
        directReplyIntent.putExtra("conversation.id",
                item.getConversation().getId());

        // FLAG_MUTABLE is needed because the system writes the RemoteInput reply into this intent
        // when it fires.
        return PendingIntent.getBroadcast(FuzeApplication.getContext(), 100, directReplyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Audio and upload messages read the first upload, so both assume a non-empty upload list.
     * Audio text is a microphone prefix plus the formatted duration.
     */
    private String getMessageText(Message message) {
        if (NGChatUtil.isAudioMessage(message)) {
            Upload upload = message.getUpload().get(0);
            return ":studio_microphone:\ufe0f " +
                    DateStringsUtil.secondsToString(upload.getDuration());
        } else if (NGChatUtil.isKindUpload(message.getKind())) {
            return StringUtils.getFormattedStringApplayer(R.string.notification_send_file, message.getUpload().get(0).getName());
        }  else {
            return message.getContent();
        }
    }


    /**
     * Sets the colour, default icon, priority and delete intent, then defers the actual notify to
     * an AvatarTask on the main thread. isVisible becomes true as soon as that task is queued,
     * before notify runs.
     */
    private void showNotification(final NotificationCompat.Builder builder, final int notificationId,
            final String toDownload, int defaultIcon) {
        builder.setColor(ResourceUtils.getColor(FuzeApplication.getContext(),
                                         R.color.fuze_darker_purple_plus));
        builder.setLargeIcon(BitmapFactory.decodeResource(FuzeApplication.getContext().getResources(), defaultIcon));

        builder.setPriority(isUpdate ? NotificationCompat.PRIORITY_LOW : NotificationCompat.PRIORITY_HIGH);
        builder.setDeleteIntent(buildDeleteIntent());

        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new AvatarTask(this, toDownload, builder, notificationId, defaultIcon));

        isVisible = true;
    }

    /**
     * Fires the notification_cancelled broadcast when the user dismisses the notification;
     * FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for it.
     */
    protected PendingIntent buildDeleteIntent() {
        Intent intent = new Intent(FuzeApplication.getContext(), NotificationBroadcastReceiver.class);
        intent.setAction("notification_cancelled");
        return PendingIntent.getBroadcast(FuzeApplication.getContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Override hook that posts from the inherited item set.
     */
    @Override
    public void onNotificationItemsReady() {
        postNotification();
    }

    /**
     * Cancels id 5695 whichever instance posted it, and resets the shared visibility flag.
     */
    public static void cancel(){
        NotificationManager manager = (NotificationManager) FuzeApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(5695);
        isVisible = false;
    }

    /**
     * Runs creation inside ExecuteUtils.exec with the argument 1000, instead of inline.
     */
    public static void show(final Message message){
        ExecuteUtils.exec(() -> {
            createNotification(message);
        }, 1000);
    }

    public static void showForeground(FuzeConversation conversation, final Message message) {
        showForeground(conversation, message, false);
    }

    public static void showForeground(FuzeConversation conversation, final Message message,
            boolean silent) {
        ExecuteUtils.exec(() -> {
            createForegroundNotification(conversation, message, silent);
        }, 1000);
    }

    /**
     * Rebuilds from the pending items with a null message, as an update: silent channel, low
     * priority and no sound.
     */
    public static void update(){
        new FireMessagesNotification(null,true);
    }

    public static void update(Message message){
        new FireMessagesNotification(message,true);
    }

    /**
     * Static flag shared across instances; it is set when a post is queued and cleared by cancel.
     */
    public static boolean isVisible = false;
}
