/*
 * Builds the app's notification channels and the NotificationCompat builders for them, and
 * resolves display names for conversations shown in message notifications. createChannels
 * registers three channels on Android 8 and later. The three builder factories each bind to one of
 * those channel ids and set shared styling, leaving content to the caller. resolveContacts fills a
 * map keyed by conversation id: it looks up 1:1 participants in the contacts cache, builds group
 * names from participants' first names, and reports the map once it holds an entry for every
 * conversation.
 */
package com.valrivio.fuzeapp.statusreporting;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.contacts.ContactsCacheManager;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.SdkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import com.google.common.base.Joiner;

public final class NotificationUtil {

    private NotificationUtil() {
        // prevent class instantiation
    }

    /**
     * Android keeps a channel's sound and importance after the channel is first created, so
     * changing those settings below takes effect on installed devices only under a new id.
     */
    public static final String CHANNEL_ID_CHAT = "fuze_notif";

    public static final String CHANNEL_ID_SILENT = "fuze_notif_silent";

    public static final String CHANNEL_ID_BACKGROUND = "fuze_notif_background";

    /**
     * create notification channels for Oreo API >= 26.
     */
    public static void createChannels() {
        // Below Android 8 no channels exist, and the builders' own priority, defaults and sound
        // settings apply instead.
        if (SdkUtils.hasOreo()) {
            NotificationManager notificationManager =
                    (NotificationManager) FuzeApplication.getContext()
                            .getSystemService(Context.NOTIFICATION_SERVICE);

            Uri sound = Uri.parse("android.resource://com.valrivio.fuzeapp/raw/2131755497");

            NotificationChannel chatNotificationChannel = new NotificationChannel(
                    CHANNEL_ID_CHAT,
                    ResourceUtils.getString(R.string.notification_channel_chat),
                    NotificationManager.IMPORTANCE_HIGH);

            chatNotificationChannel.setSound(sound,
                    new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build());

            NotificationChannel silentNotificationChannel = new NotificationChannel(
                    CHANNEL_ID_SILENT,
                    ResourceUtils.getString(R.string.notification_channel_silent),
                    NotificationManager.IMPORTANCE_LOW);

            NotificationChannel backgroundNotificationChannel = new NotificationChannel(
                    CHANNEL_ID_BACKGROUND,
                    ResourceUtils.getString(R.string.notification_channel_background),
                    NotificationManager.IMPORTANCE_HIGH
            );

            // A null sound keeps this high-importance channel able to show heads-up notifications
            // without playing a channel tone.
            backgroundNotificationChannel.setSound(null, null);

            notificationManager.createNotificationChannel(chatNotificationChannel);
            notificationManager.createNotificationChannel(silentNotificationChannel);
            notificationManager.createNotificationChannel(backgroundNotificationChannel);
        }

    }

    /**
     * Returns a builder on the low-importance silent channel. notificationType 1 to 4 picks the
     * missed call, voicemail, call or video small icon; any other value leaves the small icon
     * unset, and the caller must then supply one before posting. setOnlyAlertOnce makes reposting
     * the same notification id update it quietly.
     */
    public static NotificationCompat.Builder createSilentNotificationBuilder(int notificationType) {
        final Context context = FuzeApplication.getContext();

        NotificationCompat.Builder normalNotificationBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID_SILENT);

        switch (notificationType) {
            case 1:
                normalNotificationBuilder.setSmallIcon(R.drawable.notification_missed_call);
                break;
            case 2:
                normalNotificationBuilder.setSmallIcon(R.drawable.notification_voicemail);
                break;
            case 3:
                normalNotificationBuilder.setSmallIcon(R.drawable.notification_call);
                break;
            case 4:
                normalNotificationBuilder.setSmallIcon(R.drawable.notification_video);
                break;
        }
        normalNotificationBuilder.setAutoCancel(true);
        normalNotificationBuilder
                .setColor(context.getResources().getColor(R.color.fuze_darker_purple_plus));
        normalNotificationBuilder.setOnlyAlertOnce(true);

        return normalNotificationBuilder;
    }

    /**
     * Builder on the high-importance chat channel; the default sound, vibration and lights flags
     * matter only before Android 8, where channel settings do not exist.
     */
    static NotificationCompat.Builder createChatNotificationBuilder() {
        final Context context = FuzeApplication.getContext();

        NotificationCompat.Builder chatNotificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID_CHAT);

        chatNotificationBuilder.setSmallIcon(android.R.drawable.ic_dialog_alert);
        chatNotificationBuilder.setAutoCancel(true);
        chatNotificationBuilder.setColor(FuzeApplication.getContext().getResources().getColor(R.color.fuze_darker_purple_plus));
        chatNotificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);

        return chatNotificationBuilder;
    }

    /**
     * Builder on the background channel with only icon and color set; callers such as the
     * background ringing notification add category, priority, content and ongoing state
     * themselves.
     */
    static NotificationCompat.Builder createBackgroundNotificationBuilder() {
        final Context context = FuzeApplication.getContext();

        NotificationCompat.Builder backgroundNotificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID_BACKGROUND);
        backgroundNotificationBuilder.setSmallIcon(R.drawable.notification_call);
        backgroundNotificationBuilder.setColor(FuzeApplication.getContext().getResources().getColor(R.color.fuze_darker_purple_plus));

        return backgroundNotificationBuilder;
    }

    /**
     * Receives resolved contact summaries keyed by conversation id.
     */
    public interface ResolveContactsCallback {
        void onResult(HashMap<String, CachedContactSummary> items);

        void onResult(String key, CachedContactSummary item);
    }

    /**
     * Resolve the contact for the account if it is a 1:1 chat, otherwise create a dummy
     * {@link CachedContactSummary} so we can get the proper group name.
     *
     * <p>
     * In case of a 1:1 conversation, the contact summary is resolved asynchronously.
     * </p>
     *
     * @param conversations List of conversations for each the group name is required
     * @param callback The result callback.
     */
    protected static void resolveContacts(List<FuzeConversation> conversations,
            final ResolveContactsCallback callback) {

        final ContactsCacheManager cacheManager = ContactsCacheManager.getInstance();
        // This map is shared by the synchronous group branch and the asynchronous 1:1 callbacks.
        // The callback fires only when the map's size equals the list size, so an empty list never
        // triggers it, and conversations must have distinct ids or the count stays short.
        final HashMap<String, CachedContactSummary> resultMap = new HashMap<>();

        for (final FuzeConversation conversation : conversations) {
            if (NGChatUtil.isOneToOneConversation(conversation.getConversation().getKind())) {
                final String id = conversation.getOneToOneParticipant();
                // The lookup result arrives through the lambda, possibly after this loop returns;
                // handleResolvedContact stores it and may be the call that completes the map.
                cacheManager.getContactByKey(id, true,
                        summaryItem -> handleResolvedContact(id, conversation, resultMap, conversations, callback,
                                summaryItem));
            } else {
                List<CachedContactSummary> cachedContactSummaryList =
                        NGChatUtil.getContactsListOfParticipants(
                                conversation.getParticipantsIdsWithoutUser());

                List<String> firstNamesList = new ArrayList<>();
                for (CachedContactSummary item : cachedContactSummaryList) {
                    if (!TextUtils.isEmpty(item.getDisplayName())) {
                        // Keeps only the first space-separated word of each non-empty display
                        // name, so 'A B' contributes 'A'.
                        firstNamesList.add(item.getDisplayName().split(" ", 2)[0]);
                    }
                }
                // The current user's localized label goes last, so participants 'A B' and 'C D'
                // give the name 'A, C, ' followed by that label.
                firstNamesList.add(ResourceUtils.getString(R.string.you));

                CachedContactSummary resolvedContactSummary = new CachedContactSummary();
                resolvedContactSummary.setConversationParticipantId(conversation.getConversation()
                        .getId());

                resolvedContactSummary.setConversationId(conversation.getConversation().getId());

                // Override display name with participant's when conversation's is empty.
                resolvedContactSummary.setDisplayName(
                        TextUtils.isEmpty(conversation.getName()) ? Joiner.on(", ").skipNulls()
                                .join(firstNamesList) : conversation.getName());

                resultMap.put(conversation.getId(), resolvedContactSummary);

                // This check also runs for group entries, so when the last entry to complete is a
                // group, the callback fires synchronously from inside this loop.
                if (resultMap.size() == conversations.size()) {
                    callback.onResult(resultMap);
                }
            }
        }
    }

    /**
     * Completes one 1:1 entry. A found contact gets its phone number filled in from a phone-style
     * key. A missing one becomes a placeholder named after the conversation, or after the raw key
     * when the conversation has no name. Either way the key becomes the participant id and
     * account, and the entry is stored under the conversation id.
     */
    private static void handleResolvedContact(String key, FuzeConversation conversation,
            HashMap<String, CachedContactSummary> resultMap, List<FuzeConversation> conversations,
            ResolveContactsCallback callback, CachedContactSummary resolvedContactSummary) {
        if (resolvedContactSummary != null) {
            if (NGChatUtil.isPhoneKey(key)) {
                resolvedContactSummary.setPhoneNumber(NGChatUtil.extractPhoneKey(key));
            }
        } else {
            resolvedContactSummary = new CachedContactSummary();
            String conversationName = conversation.getName();
            if (TextUtils.isEmpty(conversationName)) {
                conversationName = key;
            }
            resolvedContactSummary.setDisplayName(conversationName);
        }

        resolvedContactSummary.setConversationParticipantId(key);
        resolvedContactSummary.setNGAccount(key);
        resultMap.put(conversation.getId(), resolvedContactSummary);

        if (resultMap.size() == conversations.size()) {
            callback.onResult(resultMap);
        }
    }
}
