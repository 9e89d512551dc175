/*
 * Keeps an in-memory copy of chat conversations in step with the History table of the app's
 * content provider. The constructor loads the stored rows once on a background thread into a
 * SparseArray keyed by each conversation id's hashCode, and later reads block on that load through
 * a Future. Single updates from addConversation and updateConversation, and full syncs from
 * refresh, each build insert operations and run them on AsyncTask's shared executor. A full sync
 * also deletes rows for conversations absent from the new set. Each write changes the cached
 * array, asks for directory data on participant entities not seen before, and posts a
 * RefreshInboxBadgeEvent once the database work succeeds.
 */
package com.valrivio.fuzeapp.ui.inbox.model;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.RemoteException;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.SparseArray;

import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.contacts.rolodex.ContactFetcherHelper;
import com.valrivio.fuzeapp.contacts.rolodex.helper.EntityTenantMap;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.RefreshInboxBadgeEvent;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.util.DbAsyncHandler;
import com.valrivio.fuzeapp.data.util.DbAsyncListener;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.chat.Participant;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Attachment;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Kind;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Unread;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.sync.RemoteContactiveDataFetcher;
import com.valrivio.fuzeapp.ui.ngchat.model.HistoryContactItem;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.util.CallUtil;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;
import com.google.common.collect.Lists;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

public class NGConversationsCached {
    private final FuzeGsonUtil gson = FuzeGsonUtil.getInstance();
    /**
     * Result of the one-time background load. Every getConversationsFromFuture call waits on it,
     * so cache reads block until the initial query finishes.
     */
    private final Future<SparseArray<Conversation>> conversationsFuture;
    private RemoteContactiveDataFetcher contactFetcher;
    /**
     * Entity ids already sent for directory lookup. Each id is requested at most once per instance
     * because saveConversation and syncConversations skip ids found here.
     */
    private final List<String> knownEntityIds;
    /**
     * Held weakly so the cache does not keep the context alive. Every database path returns early,
     * doing nothing, once the context has been collected.
     */
    private final WeakReference<Context> contextRef;
    /**
     * Set by reset and cleared at the end of syncConversations. While true, a sync rewrites every
     * incoming conversation, even when it equals the cached copy.
     */
    private boolean needsRefresh = false;

    /**
     * Stays null until the background load assigns it. loadConversationsFromDb returns it directly
     * once it is set.
     */
    private SparseArray<Conversation> conversations;

    private NGConversationsCachedCallback callback;

    public interface NGConversationsCachedCallback {
        void onInitialConversationsLoaded();
    }

    public NGConversationsCached(Context context) {
        this.contextRef = new WeakReference<>(context);
        // A single-thread executor runs just this one load. shutdown right after submit lets its
        // thread end when the task completes, without cancelling the task.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        conversationsFuture = executor.submit(new Callable<SparseArray<Conversation>>() {
            @Override
            public SparseArray<Conversation> call() throws Exception {
                // The callback is notified only if setCallback has run before this background
                // load reaches it.
                conversations = loadConversationsFromDb();
                if (callback != null) callback.onInitialConversationsLoaded();
                return conversations;
            }
        });
        executor.shutdown();
        contactFetcher = new RemoteContactiveDataFetcher(context);
        knownEntityIds = new ArrayList<>();
    }

    private synchronized void queueConversationUpdate(final Conversation conversation, final boolean isConsistent) {
        if (conversation != null) {
            // The static AsyncTask.execute uses the serial default executor, so queued saves run
            // one at a time, in the order they were queued, off the caller's thread.
            AsyncTask.execute(() -> saveConversation(conversation, isConsistent));
        }
    }

    /**
     * Returns null, so nothing is written, in two cases: when the contacts-summary fetch throws,
     * or when the conversation kind is not supported. Otherwise it returns an insert whose _id is
     * the id's hashCode, the same key the cached array uses.
     */
    private ContentProviderOperation buildInsertOperation(Conversation conversation) {
        try {
            ContactsCacheManager.getInstance().fetchContactsSummaryCached();
        } catch (ExecutionException | InterruptedException e) {
            return null;
        }
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(com.valrivio.fuzeapp.data.provider.FuzeContract.History.CONTENT_URI);
        builder.withValue("_id", conversation.getId().hashCode());
        builder.withValue("history_origin_itemid", conversation.getId());
        builder.withValue("history_origin_name", "ngchat");
        builder.withValue("history_id", conversation.getId());
        builder.withValue("history_timestamp", conversation.getLastActiveAt());
        // history_info13 holds messages plus calls, and history_info20 holds calls alone. With 3
        // unread messages and 2 calls, info13 is 5 and info20 is 2, and loadConversationsFromDb
        // gets the messages back as 5 − 2 = 3.
        builder.withValue("history_info13", conversation.getUnread().getMessages() + conversation.getUnread().getCalls());
        builder.withValue("history_info20", conversation.getUnread().getCalls());
        builder.withValue("history_info15", conversation.getUnread().getMentions());
        // The localData written comes from the cached entry with the same key, not from the
        // incoming conversation. A rewrite therefore keeps what was stored locally, and the value
        // is null when nothing is cached.
        builder.withValue("history_info16", extractLocalData(loadConversationsFromDb().get(conversation.getId().hashCode())));

        if (!NGChatUtil.isKindConversationSupported(conversation.getKind())) {
            return null;
        }

        builder.withValue("history_info6", conversation.getKind() == Kind.GROUP ? "group" : "1-1");
        List<String> participantIds = NGChatUtil.getListOfParticipants(conversation.getParticipants());
        // A one-to-one row is keyed by its single participant: a phone key makes an SMS row, and
        // any other id makes an IM row. Group rows use the conversation id instead.
        if (NGChatUtil.isOneToOneConversation(conversation.getKind())) {
            String participantId = participantIds.get(0);
            if (NGChatUtil.isPhoneKey(participantId)) {
                String phoneKey = null;
                phoneKey = NGChatUtil.extractPhoneKey(participantId);
                if (!TextUtils.isEmpty(phoneKey)) {
                    // The number is reformatted to E.164 with the selected SIP account's country
                    // code only when three things hold: it lacks a prefix, an account is selected,
                    // and it is not an emergency number. If formatting returns null, the raw key
                    // is kept.
                    if (!PhoneUtils.hasPrefix(phoneKey) &&
                            SettingManager.getInstance().getSipAccountConfig().getSelectedSipAccount() != null &&
                            !CallUtil.isEmergencyNumber(phoneKey)) {
                        String toNumber = PhoneUtils.formatPhoneNumberToE164(phoneKey, SettingManager.getInstance().getSipAccountConfig().getSelectedSipAccount().getCountryCode());
                        if (toNumber != null) phoneKey = toNumber;
                    }
                    String phoneNumberNormalized = PhoneUtils.normalizeNumber(phoneKey);
                    builder.withValue("history_info1", phoneKey);
                    builder.withValue("history_info2", phoneNumberNormalized);
                    // toCallerIDMinMatch reduces the normalized number to Android's short
                    // caller-ID match key. This lets the row be matched against numbers written in
                    // other formats.
                    builder.withValue("history_info3", PhoneNumberUtils.toCallerIDMinMatch(phoneNumberNormalized));
                    // The mime is set only inside the non-empty check. A phone participant whose
                    // extracted key is empty gets no history_mime, so loadConversationsFromDb will
                    // not read that row back.
                    builder.withValue("history_mime", "conversation_sms");
                }
            } else {
                builder.withValue("history_info4", participantId);
                builder.withValue("history_mime", "conversation_im");
            }
        } else {
            builder.withValue("history_info4", conversation.getId());
            builder.withValue("history_mime", "conversation_im");
            // A named group stores 1 here and leaves history_info12 null. Only an unnamed group
            // stores, in history_info12, a JSON array of its participants' non-empty contact
            // pictures.
            builder.withValue("history_info18", !TextUtils.isEmpty(conversation.getName()) ? 1 : 0);
            builder.withValue("history_info11", NGChatUtil.getConversationName(conversation));
            String pictureList = null;
            if (TextUtils.isEmpty(conversation.getName())) {
                List<CachedContactSummary> contacts = NGChatUtil.getContactsListOfParticipants(participantIds);
                final List<String> pictures = new ArrayList<>();
                for (CachedContactSummary contact : contacts) {
                    if (!TextUtils.isEmpty(contact.getPicture())) {
                        pictures.add(contact.getPicture());
                    }
                }
                pictureList = gson.toJson(pictures);
            }
            builder.withValue("history_info12", pictureList);
        }

        builder.withValue("sync_status", FuzeContract.SyncStatus.SYNCED);
        builder.withValue("history_info7", gson.toJson(conversation.getParticipants()));
        builder.withValue("history_info17", gson.toJson(conversation.getAttachments()));
        Message lastMessage = conversation.getLastMessage();
        builder.withValue("history_info5", lastMessage != null ? gson.toJson(lastMessage) : "");
        // This is the count from getListOfParticipants, not the size of the raw participant list.
        builder.withValue("history_info8", participantIds.size());
        builder.withValue("history_info9", conversation.isBookmarked() ? 1 : 0);
        builder.withValue("history_info14", conversation.isHidden() ? 1 : 0);
        builder.withValue("history_info10", conversation.getMutedUntil());
        builder.withValue("history_info19", conversation.getReadAt());

        return builder.build();
    }

    private void applyOperations(ArrayList<ContentProviderOperation> operations) {
        // An empty batch does nothing, so no badge event is posted.
        if (operations.size() > 0) {
            if (contextRef == null || contextRef.get() == null) return;
            // On the main thread the batch is handed to DbAsyncHandler so the UI thread does not
            // block. The random token only tags the request. The badge event fires only when at
            // least one result comes back.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                DbAsyncHandler<HistoryContactItem> dbAsyncHandler = new DbAsyncHandler<>(contextRef.get().getContentResolver(), new DbAsyncListener<HistoryContactItem>() {
                    @Override
                    public void onBatchOperationComplete(int token, HistoryContactItem info, ContentProviderResult[] results) {
                        if (results != null && results.length > 0)
                            BusProvider.getInstance().post(new RefreshInboxBadgeEvent(true));
                    }
                });

                dbAsyncHandler.startBatchOperations(new SecureRandom().nextInt(), null, "com.valrivio.fuzeapp.data", operations);
            } else {
                try {
                    if (operations.size() > 0) {
                        // Off the main thread the batch runs synchronously. If it throws
                        // RemoteException or OperationApplicationException, the exception is
                        // caught, no badge event is posted and the list is not cleared.
                        contextRef.get().getContentResolver().applyBatch("com.valrivio.fuzeapp.data", operations);
                        BusProvider.getInstance().post(new RefreshInboxBadgeEvent(true));
                        operations.clear();
                    }
                } catch (RemoteException | OperationApplicationException e) {
                }
            }
        }
    }

    /**
     * Blocks until the initial load finishes. If the wait is interrupted or the load threw, it
     * returns a new empty array, and anything put into that array is not kept.
     */
    private synchronized SparseArray<Conversation> getConversationsFromFuture() {
        try {
            return conversationsFuture.get();
        } catch (InterruptedException | ExecutionException e) {
            return new SparseArray<>();
        }
    }

    private String extractLocalData(Conversation conversation) {
        return conversation != null ? conversation.getLocalData() : null;
    }

    /**
     * Compares with Conversation.equals against the cached entry with the same hashCode key. A
     * conversation with no cached entry always counts as changed.
     */
    private boolean isUnchanged(Conversation conversation) {
        Conversation oldConversation = getConversationsFromFuture().get(conversation.getId().hashCode());
        if (oldConversation == null) {
            return false;
        }
        return conversation.equals(oldConversation);
    }

    /**
     * Compares participants as sets, so order and duplicates do not matter. A missing cached entry
     * counts as a change, so a new conversation always has its participants looked up.
     */
    private boolean hasParticipantChanges(Conversation newConversation) {
        Conversation oldConversation = getConversationsFromFuture().get(newConversation.getId().hashCode());
        if (oldConversation == null) {
            return true;
        }
        ArrayList<Participant> participants1 = newConversation.getParticipants();
        ArrayList<Participant> participants2 = oldConversation.getParticipants();
        return !new HashSet<>(participants1).equals(new HashSet<>(participants2));
    }

    private void saveConversation(Conversation conversation, boolean isConsistent) {
        ArrayList<ContentProviderOperation> operations = Lists.newArrayList();
        // addConversation passes isConsistent false, so an identical conversation is skipped.
        // updateConversation passes true, so the row is always rewritten.
        if (isUnchanged(conversation) && !isConsistent) {
            return;
        }
        Set<String> entityIds = new HashSet<>();
        EntityTenantMap entityTenantMap = new EntityTenantMap();
        ContentProviderOperation operation = buildInsertOperation(conversation);
        if (operation != null) {
            if (hasParticipantChanges(conversation)) {
                for (Participant participant : conversation.getParticipants()) {
                    if (!knownEntityIds.contains(participant.getEntityId())) {
                        // Ids that NGChatUtil marks as NG user entities are never sent for
                        // directory lookup, and they are not added to knownEntityIds either.
                        if (NGChatUtil.isNGUserEntityId(participant.getEntityId()))
                            continue;
                        entityIds.add(participant.getEntityId());
                        entityTenantMap.add(participant.getTenantKey(), participant.getEntityId());
                    }
                }
            }
            // The cache is updated before the batch runs. A later isUnchanged call already sees
            // this version even if the database write fails.
            getConversationsFromFuture().put(conversation.getId().hashCode(), conversation);
            operations.add(operation);
        }
        // The capability flag picks which fetcher gets the new entities. ContactFetcherHelper
        // takes the tenant-to-entity map, while the remote fetcher takes the plain id set.
        if (UserCapabilities.isRolodexTweakEnabled()) {
            ContactFetcherHelper.INSTANCE.fetchEntities(entityTenantMap);
        } else {
            contactFetcher.fetchEntitiesPublicDirectoryData(entityIds);
        }
        knownEntityIds.addAll(entityIds);
        applyOperations(operations);
    }

    /**
     * Treats newConversaionsMap as the full current set. Changed or forced conversations are
     * inserted, and every cached conversation whose id is missing from the map gets a delete. All
     * of these go in one batch.
     */
    private void syncConversations(SparseArray<FuzeConversation> newConversaionsMap) {
        ArrayList<ContentProviderOperation> operations = Lists.newArrayList();
        List<String> conversationsUpdated = new ArrayList<>();
        Set<String> entityIds = new HashSet<>();
        EntityTenantMap entityTenantMap = new EntityTenantMap();
        for (int i = 0; i < newConversaionsMap.size(); i++) {
            Conversation conversation = newConversaionsMap.valueAt(i).getConversation();
            conversationsUpdated.add(conversation.getId());
            // needsRefresh forces a rewrite here even for unchanged conversations. It is cleared
            // only after the loop, so it applies to every entry of this sync.
            if (!isUnchanged(conversation) || needsRefresh) {
                ContentProviderOperation operation = buildInsertOperation(conversation);
                if (operation != null) {
                    operations.add(operation);
                    if (hasParticipantChanges(conversation)) {
                        for (Participant participant : conversation.getParticipants()) {
                            if (!knownEntityIds.contains(participant.getEntityId())) {
                                if (NGChatUtil.isNGUserEntityId(participant.getEntityId()))
                                    continue;
                                entityIds.add(participant.getEntityId());
                                entityTenantMap.add(participant.getTenantKey(), participant.getEntityId());
                            }
                        }
                    }
                    // Synchronizing on this keeps the put from interleaving with the synchronized
                    // public methods, which also change the same cached array.
                    synchronized (this) {
                        loadConversationsFromDb().put(conversation.getId().hashCode(), conversation);
                    }
                }
            }
        }
        needsRefresh = false;
        if (UserCapabilities.isRolodexTweakEnabled()) {
            ContactFetcherHelper.INSTANCE.fetchEntities(entityTenantMap);
        } else {
            contactFetcher.fetchEntitiesPublicDirectoryData(entityIds);
        }
        knownEntityIds.addAll(entityIds);

        List<String> conversationsToRemove = new ArrayList<>();
        // j is read once before the loop, and the ids are removed only after the loop ends. This
        // keeps the index positions valid while valueAt walks the array.
        for (int i = 0, j = getConversationsFromFuture().size(); i < j; i++) {
            Conversation conversation = getConversationsFromFuture().valueAt(i);
            if (!conversationsUpdated.contains(conversation.getId())) {
                // These deletes match on _id equal to the id's hashCode, the key that
                // buildInsertOperation wrote.
                operations.add(buildDeleteOperation(conversation.getId()));
                conversationsToRemove.add(conversation.getId());
            }
        }
        for (String id : conversationsToRemove) {
            loadConversationsFromDb().remove(id.hashCode());
        }
        applyOperations(operations);
    }

    /**
     * Returns the cached array once it is set. While the field is still null, each call queries
     * the provider again and returns a new array that is not stored in the field. The field is set
     * only by the constructor's background task.
     */
    private SparseArray<Conversation> loadConversationsFromDb() {
        if (conversations != null) {
            return conversations;
        }
        // This local shadows the field, so filling it does not touch the cache.
        SparseArray<Conversation> conversations = new SparseArray<>();
        if (contextRef == null || contextRef.get() == null) {
            return conversations;
        }
        // Only rows whose mime is conversation_im or conversation_sms are read. The projection
        // order fixes the cursor indexes used below: for example, index 8 is history_info15
        // (mentions) and index 15 is history_info20 (calls).
        Cursor cursor = contextRef.get().getContentResolver().query(
                FuzeContract.History.CONTENT_URI,
                new String[]{
                        "history_id",
                        "history_timestamp",
                        "history_info13",
                        "history_info5",
                        "history_info11",
                        "history_info10",
                        "history_info9",
                        "history_info14",
                        "history_info15",
                        "history_info16",
                        "history_info6",
                        "history_info7",
                        "history_info17",
                        "history_info18",
                        "history_info19",
                        "history_info20"
                },
                "history_mime =? OR "
                        + "history_mime =?",
                new String[]{"conversation_im", "conversation_sms"},
                null);
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Conversation conversation = new Conversation();
                    conversation.setId(cursor.getString(0));
                    conversation.setLastActiveAt(cursor.getLong(1));
                    Unread unread = new Unread();
                    unread.setMentions(cursor.getInt(8));
                    unread.setMessages(cursor.getInt(2) - cursor.getInt(15));
                    unread.setCalls(cursor.getInt(15));
                    conversation.setUnread(unread);
                    conversation.setMessage(gson.fromJson(cursor.getString(3), Message.class));
                    conversation.setName(cursor.getString(4));
                    conversation.setMutedUntil(cursor.getLong(5));
                    conversation.setBookmarked(cursor.getInt(6) == 1);
                    conversation.setHidden(cursor.getInt(7) == 1);
                    conversation.setLocalData(cursor.getString(9));
                    // history_info6 holds the "group" or "1-1" text that buildInsertOperation
                    // wrote, and Kind.get maps it back to a kind.
                    conversation.setKind(Kind.get(cursor.getString(10)));
                    String participantsJson = cursor.getString(11);
                    // Participants and attachments are parsed only when their JSON column is
                    // non-empty. Otherwise the Conversation keeps whatever its constructor set.
                    if (!TextUtils.isEmpty(participantsJson)) {
                        ArrayList<Participant> participants = gson.fromJson(participantsJson, new TypeToken<List<Participant>>() {
                        }.getType());
                        conversation.setParticipants(participants);
                    }

                    String attachementsJson = cursor.getString(12);
                    if (!TextUtils.isEmpty(attachementsJson)) {
                        ArrayList<Attachment> attachments = gson.fromJson(attachementsJson, new TypeToken<List<Attachment>>() {
                        }.getType());
                        conversation.setAttachment(attachments);
                    }
                    conversation.setIsNamed(cursor.getInt(13) == 1);
                    conversation.setReadAt(cursor.getLong(14));

                    // Keyed by the id's hashCode, matching the _id column. For example, the id
                    // "abc" has the key 96354.
                    conversations.put(cursor.getString(0).hashCode(), conversation);
                    cursor.moveToNext();
                }
            } finally {
                cursor.close();
            }
        }
        return conversations;
    }

    /**
     * Deletes by history_id, the string id, whereas buildDeleteOperation matches _id, the hashed
     * key. On the main thread it goes through DbAsyncHandler with token 1 and the id as cookie,
     * and posts the badge event only when a row was deleted. Off the main thread it posts the
     * event unconditionally.
     */
    private void deleteConversationFromDb(String id) {
        if (contextRef == null || contextRef.get() == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            DbAsyncHandler<String> dbAsyncHandler = new DbAsyncHandler<>(contextRef.get().getContentResolver(), new DbAsyncListener<String>() {
                @Override
                public void onDeleteComplete(int token, String conversationId, int result) {
                    super.onDeleteComplete(token, conversationId, result);
                    if (result > 0) {
                        BusProvider.getInstance().post(new RefreshInboxBadgeEvent(true));
                    }
                }
            });
            dbAsyncHandler.startDelete(1, id, com.valrivio.fuzeapp.data.provider.FuzeContract.History.CONTENT_URI, "history_id =? ", new String[]{id});
        } else {
            contextRef.get().getContentResolver().delete(com.valrivio.fuzeapp.data.provider.FuzeContract.History.CONTENT_URI, "history_id =? ", new String[]{id});
            BusProvider.getInstance().post(new RefreshInboxBadgeEvent(true));
        }

    }

    private ContentProviderOperation buildDeleteOperation(String id) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(com.valrivio.fuzeapp.data.provider.FuzeContract.History.CONTENT_URI);
        builder.withSelection("_id =?", new String[]{String.valueOf(id.hashCode())});
        return builder.build();
    }


    /**
     * Skips the write when the cached copy is equal.
     */
    public final synchronized void addConversation(final Conversation conversation) {
        queueConversationUpdate(conversation, false);
    }

    //Only use for readonly
    public SparseArray<Conversation> getConversationCached() {
        return conversations;
    }

    /**
     * Marks every conversation for rewriting and syncs the cache with the given conversations.
     */
    public final synchronized void refresh(SparseArray<FuzeConversation> newConversaionsMap) {
        // A null map does nothing. Otherwise every conversation is marked for rewriting before the
        // sync is queued on the background executor.
        if (newConversaionsMap != null) {
            reset();
            AsyncTask.execute(() -> syncConversations(newConversaionsMap));
        }
    }

    public void removeAllConversationsNotContainedOnList(final List<String> conversationIds) {
        // Works on the conversations field directly, so it needs the initial load to have set that
        // field. Each removal goes through removeConversation, which is synchronized.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                if (conversationIds != null) {
                    // Iterate backwards since removeConversation shrinks the cached array
                    for (int i = conversations.size() - 1; i >= 0; i--) {
                        int key = conversations.keyAt(i);
                        Conversation temp = conversations.get(key);
                        if (!conversationIds.contains(temp.getId()))
                            removeConversation(temp.getId());
                    }
                }
            }
        });
    }

    /**
     * An empty id, or one with no cached entry, does nothing. Otherwise the entry is dropped from
     * the cache and the row is deleted by its history_id.
     */
    public final synchronized void removeConversation(String id) {
        if (!TextUtils.isEmpty(id)) {
            if (getConversationsFromFuture().indexOfKey(id.hashCode()) >= 0) {
                loadConversationsFromDb().remove(id.hashCode());
                deleteConversationFromDb(id);
            }
        }
    }

    /**
     * Only sets the flag. The next syncConversations run rewrites every incoming conversation and
     * then clears the flag.
     */
    public final void reset() {
        needsRefresh = true;
    }

    /**
     * It must be set before the background load finishes to receive onInitialConversationsLoaded.
     * The load may call it on the executor's thread.
     */
    public void setCallback(NGConversationsCachedCallback callback) {
        this.callback = callback;
    }

    /**
     * Always rewrites the row, even when the conversation equals the cached copy.
     */
    public final synchronized void updateConversation(Conversation conversation) {
        queueConversationUpdate(conversation, true);
    }
}
