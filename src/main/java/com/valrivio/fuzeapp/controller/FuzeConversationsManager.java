package com.valrivio.fuzeapp.controller;

import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseArray;

import com.valrivio.fuzeapp.controller.bus.ConversationRemovedEvent;
import com.valrivio.fuzeapp.controller.handlers.StableMedusaDeltaHelper;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ContactSyncDoneEvent;
import com.valrivio.fuzeapp.data.bus.event.InboxCountEvent;
import com.valrivio.fuzeapp.data.bus.event.InboxUpdateEvent;
import com.valrivio.fuzeapp.data.bus.event.RefreshInboxBadgeEvent;
import com.valrivio.fuzeapp.data.bus.event.ngchat.MedusaStartedEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallLogCountEvent;
import com.valrivio.fuzeapp.data.io.query.InboxQueries;
import com.valrivio.fuzeapp.data.layer.ConversationDataLayer;
import com.valrivio.fuzeapp.data.preference.GlobalSettings;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.provider.FuzeDatabase;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Kind;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Unread;
import com.valrivio.fuzeapp.domain.model.chat.data.ConfirmationRequest;
import com.valrivio.fuzeapp.domain.model.chat.message.MessageKind;
import com.valrivio.fuzeapp.domain.model.chat.message.MessagesResponse;
import com.valrivio.fuzeapp.domain.model.medusa.Event;
import com.valrivio.fuzeapp.domain.response.ChatResponse;
import com.valrivio.fuzeapp.domain.response.ConversationsResponse;
import com.valrivio.fuzeapp.domain.service.ChatServiceInterface;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.inbox.model.InboxCursor;
import com.valrivio.fuzeapp.ui.inbox.model.NGConversationsCached;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.FuzeDispatcher;
import com.valrivio.fuzeapp.util.HomescreenShortcuts;
import com.valrivio.fuzeapp.util.SuccessFailureCallback;
import com.valrivio.fuzeapp.util.mixpanels.Events.ConversationMixpanelEvent;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager;
import com.valrivio.fuzemeeting.applayer.model.Notification;
import com.valrivio.fuzemeeting.jni.application.IMedusaManager;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FuzeConversationsManager implements Loader.OnLoadCompleteListener<Cursor>, FuzeMedusaManager.MedusaManagerCallback, NGConversationsCached.NGConversationsCachedCallback {
    private final static LogUtils log = LogUtils.getInstance();
    private final static String logTag = LogUtils.makeLogTag(FuzeConversationsManager.class);

    /**
     * Keys are conversation id hashCode values, not the ids. Every lookup, put and remove must
     * hash the same id string.
     */
    public final SparseArray<FuzeConversation> mConversations = new SparseArray<>();
    /**
     * Maps the hashCode of a one-to-one participant key to the conversation id. Group
     * conversations never get an entry.
     */
    private final SparseArray<String> entityIdToConversationId = new SparseArray<>();

    private WeakReference<Context> contextRef;
    private ConversationEventHandler eventHandler;
    private CursorLoader cursorLoader;
    private NGConversationsCached cachedConversations;
    private int inboxUnreadCount;
    private int callLogUnreadCount;
    private ChatServiceInterface chatService = NetworkManager.getInstance().getChatService();
    private List<ContactsItem> recentItems = new ArrayList<>();
    private List<ContactsItem> favoriteItems = new ArrayList<>();

    private FuzeDispatcher refreshDispatcher;
    private String subscriberId;
    private StableMedusaDeltaHelper deltaHelper;
    private int inboxLoadGeneration;

    FuzeConversationsManager() {
        deltaHelper = new StableMedusaDeltaHelper();
        refreshDispatcher = new FuzeDispatcher(500);
        refreshDispatcher.setRunnable(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });
    }

    public void init(Context context) {
        log.info(logTag, "[SIP][MESSAGING] init objects that need context object");
        // A weak reference, so the manager does not keep the context alive. Later get() calls may
        // return null.
        contextRef = new WeakReference<>(context);
        cachedConversations = new NGConversationsCached(context);
        cachedConversations.setCallback(this);
        // The persisted timestamp is restored before anything runs that reads it. onMedusaStarted
        // and manualSync use it for their starting points.
        deltaHelper.setStableLastTimestamp(SettingManager.getInstance().getGlobalSettings().getConversationsDeltaTimestamp());

        startInboxLoader(context);

        // Registration comes after cachedConversations is set, because onContactSyncDoneEvent uses
        // it.
        BusProvider.getInstance().register(this);
        // eventHandler is created last. isConversationsQueryCompleted, saveDeltaTimestamp and the
        // Medusa callbacks dereference it, so they need init first.
        eventHandler = new ConversationEventHandler(this);
    }

    public void reset() {
        deltaHelper.reset();
        mConversations.clear();
        inboxUnreadCount = callLogUnreadCount = 0;
        cachedConversations = new NGConversationsCached(contextRef.get());
    }

    public boolean isConversationsQueryCompleted() {
        return eventHandler.isFirstLoaded();
    }

    /**
     * If the number cannot be converted to E.164, an extension key is tried before a raw phone
     * key. Otherwise only the E.164 phone key is tried. Empty input returns null.
     */
    public FuzeConversation getConversationByPhone(String number) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        String e164Number = PhoneUtils.getE164Number(number);
        String generatedKey;
        //
        // Check if conversation already exists EXT
        //
        if (TextUtils.isEmpty(e164Number)) {
            FuzeConversation fuzeConversation = getConversationByEntityId(NGChatUtil.generateExtKey(number));
            if (fuzeConversation != null) {
                return fuzeConversation;
            }
            //
            // Check if conversation already exists AS PHONE
            //
            generatedKey = NGChatUtil.generatePhoneKey(number);
        } else {
            //
            // Check if conversation already exists AS PHONE
            //
            if (getConversationByEntityId(NGChatUtil.generatePhoneKey(e164Number)) == null) {
                return null;
            } else
                generatedKey = NGChatUtil.generatePhoneKey(e164Number);
        }
        return getConversationByEntityId(generatedKey);
    }

    /**
     * On a miss this returns null at once and starts an asynchronous fetch. A later call finds the
     * conversation only if the fetch stores it.
     */
    public FuzeConversation getConversationById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        final String conversationId = id;

        FuzeConversation fuzeConversation = mConversations.get(conversationId.hashCode());
        if (fuzeConversation == null) {
            fetchConversation(conversationId);
        }
        return fuzeConversation;
    }

    /**
     * Matches conversations whose participants include every id, so an empty list matches all.
     */
    public List<FuzeConversation> getConversationsByParticipants(List<String> ids) {
        List<FuzeConversation> filteredList = new ArrayList<>();
        for (int i = 0; i < mConversations.size(); i++) {
            // get the object by the key.
            int key = mConversations.keyAt(i);
            FuzeConversation fuzeConversation = mConversations.get(key);
            if (fuzeConversation.getParticipantsIds().containsAll(ids)) {
                filteredList.add(fuzeConversation);
            }
        }
        return filteredList;
    }

    /**
     * Case-insensitive substring match. name must not be null, and conversations without a name
     * never match.
     */
    public List<FuzeConversation> getConversationsByName(String name) {
        List<FuzeConversation> filteredList = new ArrayList<>();
        for (int i = 0; i < mConversations.size(); i++) {
            // get the object by the key.
            int key = mConversations.keyAt(i);
            FuzeConversation fuzeConversation = mConversations.get(key);
            if (!TextUtils.isEmpty(fuzeConversation.getName())
                    && fuzeConversation.getName().toLowerCase().contains(name.toLowerCase())) {
                filteredList.add(fuzeConversation);
            }
        }
        return filteredList;
    }

    /**
     * Counts rows with history_info14 not 1 and history_info13 above zero.
     */
    public int getUnreadConversationsCount() {
        String[] selectionArgs = {"0"};
        return (int) FuzeDatabase.getInstance().getReadableDatabase()
                .queryNumEntries("ng_inbox_contacts_v2", "history_info14 != 1 AND history_info13 > ? ", selectionArgs);
    }

    private void fetchConversation(String id) {
        chatService.getConversation(id, new Callback<ChatResponse<Conversation>>() {
            @Override
            public void onResponse(Call<ChatResponse<Conversation>> call, Response<ChatResponse<Conversation>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    storeConversation(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ChatResponse<Conversation>> call, Throwable t) {
                // silent
            }
        });
    }

    /**
     * This is a two-step lookup: entity key to conversation id, then id to conversation. A miss at
     * either step returns null.
     */
    public FuzeConversation getConversationByEntityId(String ekyId) {
        if (!TextUtils.isEmpty(ekyId)) {
            String conversationId = entityIdToConversationId.get(ekyId.hashCode());
            if (!TextUtils.isEmpty(conversationId)) {
                return mConversations.get(conversationId.hashCode());
            }
        }
        return null;
    }

    /**
     * Hidden rows (history_info14 = 1) are excluded, newest first. The loader is only created
     * here; reloadSavedConversations starts it.
     */
    private void startInboxLoader(Context context) {
        cursorLoader = new CursorLoader(
                context,
                InboxQueries.InboxQuery.URI_NG_V2,
                null,
                "history_info14 != 1 ",
                null,
                "history_timestamp DESC");

        cursorLoader.registerListener(1000, this);
    }

    /**
     * Each reload stops the current loader and starts a new one.
     */
    private void reloadSavedConversations() {
        log.info(logTag, "[SIP][MESSAGING] loading saved conversations from db");
        if (cursorLoader != null) {
            cursorLoader.stopLoading();
        }
        startInboxLoader(this.contextRef.get());
        cursorLoader.startLoading();
    }

    /**
     * Persists the delta timestamp only after eventHandler reports the first load finished. Until
     * then the stored value is left as it was.
     */
    private void saveDeltaTimestamp() {
        if (eventHandler.isFirstLoaded()) {
            SettingManager.getInstance().getGlobalSettings().setConversationsDeltaTimestamp(deltaHelper.getStableLastTimestamp());
        }
    }

    private void addAllConversations(List<Conversation> conversationList) {
        for (Conversation conversation : conversationList) {
            storeConversation(conversation);
        }
    }

    /**
     * A null conversation or one with an empty id is ignored. An existing entry is updated in
     * place, but only supported kinds are put into the map, cached and counted toward the delta
     * timestamp. A new conversation of another kind is dropped.
     */
    void storeConversation(Conversation conversation) {
        if (conversation == null || TextUtils.isEmpty(conversation.getId()))
            return;

        FuzeConversation item = mConversations.get(conversation.getId().hashCode());
        if (item != null) {
            item.updateConversation(conversation);
        } else {
            item = new FuzeConversation(conversation);
        }

        if (NGChatUtil.isKindConversationSupported(conversation.getKind())) {
            cachedConversations.addConversation(conversation);
            if (NGChatUtil.isOneToOneConversation(conversation.getKind())) {
                String key = item.getOneToOneParticipant();
                entityIdToConversationId.put(key.hashCode(), conversation.getId());
            }
            mConversations.put(conversation.getId().hashCode(), item);
            deltaHelper.addTimestamp(conversation.getLastActiveAt());
            // Called after every stored conversation. It writes only once the first load is done.
            saveDeltaTimestamp();
        }
    }

    /**
     * The body is empty, so a call only acquires and releases this object's monitor. It returns
     * once no other thread holds it.
     */
    synchronized void syncBarrier() {
    }

    synchronized void syncLock() {
    }

    public void manualSync(final SuccessFailureCallback callback) {
        long lastTimestamp = deltaHelper.getStableLastTimestamp();
        String since = "";

        if (lastTimestamp > 0) {
            // Asks for conversations from one minute before the stable timestamp. For example,
            // 12:30:00 becomes since 12:29:00 UTC. Before the first timestamp is known, since
            // stays empty.
            since = DateStringsUtil.getUTCDate(lastTimestamp - TimeUnit.MINUTES.toMillis(1));
        }

        NetworkManager.getInstance().getChatService().getConversations(since, new Callback<ChatResponse<ConversationsResponse>>() {
            @Override
            public void onResponse(Call<ChatResponse<ConversationsResponse>> call, Response<ChatResponse<ConversationsResponse>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    List<Conversation> collection = response.body().getData().getResults();
                    if (collection != null && !collection.isEmpty()) {
                        addAllConversations(collection);
                        // The persisted timestamp is taken from the last result in list order, not
                        // from deltaHelper.
                        SettingManager.getInstance().getGlobalSettings().setConversationsDeltaTimestamp(collection.get(collection.size() - 1).getLastActiveAt());
                    }
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<ChatResponse<ConversationsResponse>> call, Throwable t) {
                callback.onFailure();
            }
        });
    }

    public int getCurrentInboxUnreadCount() {
        return inboxUnreadCount;
    }

    public int getCurrentCallogsUnreadCount() {
        return callLogUnreadCount;
    }

    @Subscribe
    public void onContactSyncDoneEvent(ContactSyncDoneEvent event) {
        // The contact cache is reset before cached conversations are refreshed, so the refresh
        // reads new contact data.
        ContactsCacheManager.getInstance().reset();
        cachedConversations.refresh(mConversations);
        refreshData();
    }

    @Subscribe
    public final void onConversationSyncEvent(RefreshInboxBadgeEvent aEvent) {
        // Bursts of this event go through the dispatcher rather than calling refreshData directly.
        // Contact sync, by contrast, refreshes at once.
        refreshDispatcher.addToDispacher();
    }

    public void refreshData() {
        try {
            // Exceptions are swallowed, so a failed reload leaves the previous inbox data in
            // place.
            reloadSavedConversations();
        } catch (Exception e) {
            // Do nothing for crashes
        }
    }

    public void observeIsWriting(List<String> conversationIds) {
    }

    @Override
    public void onLoadComplete(Loader<Cursor> loader, Cursor data) {
        // The cursor is parsed on the thread pool executor, so several loads can run at once. Each
        // one applies its result in onPostExecute only if no newer load has started since, so the
        // latest load sets the counts and lists.
        new InboxLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
    }

    @Override
    public void onMedusaStarted() {
        GlobalSettings.Environment environment = SettingManager.getInstance().getGlobalSettings().getEnvironment();
        // This is a format string: %1$s receives the restoreFrom and limitExternalCalls suffix.
        // Any literal percent sign added here must be written as %% or String.format will misread
        // it.
        String baseParams = "/tenants/mine/conversations(/;events="
                + "conversationSubscription,/#;events=collectionRequest,conversationAdded,"
                + "conversationRemoved,conversationRenamed,conversationRead,"
                + (environment == GlobalSettings.Environment.STAGE ? "walkieTalkieAttachmentChanged," : "")
                + "conversationBookmarked," + "conversationHidden," + "conversationMuted,"
                + "conversationPreview,conversationAttached,participantsAdded,"
                + "participantsRemoved,participantsTyping,"
                + "messageAdded,messageRemoved,participantsRecording,messageEdited"
                + "?loadConversations=true%1$s)";
        long lastTimestamp = deltaHelper.getStableLastTimestamp();
        String limitByTimestamp = "";
        // Restores from five minutes before the stable timestamp, so events near that boundary
        // arrive again. For example, 10:00:00 gives restoreFrom 09:55:00 UTC.
        if (lastTimestamp > 0) {
            limitByTimestamp = "&restoreFrom=" + DateStringsUtil.getUTCDate(lastTimestamp - TimeUnit.MINUTES.toMillis(5));
        }
        // limitExternalCalls is appended only when the configured limit is positive.
        if (SettingManager.getInstance().getCitadelAccountConfig().getExternalCallsConversationsLimit() > 0) {
            limitByTimestamp += "&limitExternalCalls=" + SettingManager.getInstance().getCitadelAccountConfig().getExternalCallsConversationsLimit();
        }
        String filters = String.format(baseParams, limitByTimestamp);
        // State is reset before subscribing, so the counter and helper are ready before the new
        // subscription's events arrive.
        eventHandler.resetItemLoadCounter();
        deltaHelper.setSynced();
        FuzeManager.getInstance().getMedusaManager().subscribe(IMedusaManager.Sender.SenderNGChatV2, filters);
    }

    @Override
    public void onMedusaStopped() {
        eventHandler.resetItemLoadCounter();
    }

    @Override
    public void onInitialConversationsLoaded() {
        // Every cached conversation becomes a new FuzeConversation that replaces any existing
        // entry. This differs from storeConversation, which updates entries in place.
        SparseArray<Conversation> mCachedConversation = cachedConversations.getConversationCached();
        for (int i = 0; i < mCachedConversation.size(); i++) {
            Conversation conversation = mCachedConversation.get(mCachedConversation.keyAt(i));
            FuzeConversation fuzeConversation = new FuzeConversation(conversation);
            if (NGChatUtil.isOneToOneConversation(conversation.getKind())) {
                String key = fuzeConversation.getOneToOneParticipant();
                entityIdToConversationId.put(key.hashCode(), conversation.getId());
            }
            mConversations.put(conversation.getId().hashCode(), fuzeConversation);
        }
    }

    public List<ContactsItem> getFavoriteItems() {
        return favoriteItems;
    }

    public List<ContactsItem> getRecentItems() {
        return recentItems;
    }

    NGConversationsCached getCachedConversations() {
        return cachedConversations;
    }

    public void handleEvent(Event event) {
        this.eventHandler.handle(event);
    }

    public void onMedusaSubscribedEvent(Notification notification) {
        // requestMessages sends this subscriber id; it stays null until this runs.
        this.subscriberId = notification.getSubscriberId();
        BusProvider.getInstance().post(new MedusaStartedEvent());
    }

    void loadRecentMessages(String conversationId, String lastFetchTimestamp, String latestTimestamp) {
        FuzeConversation conversation = getConversationById(conversationId);
        // Page size: 30 when the conversation is unknown or has 30 or fewer unread, the unread
        // count up to 90, and 90 beyond that. For example, 45 unread gives 45 and 200 gives 90.
        int extractMessagesSize = 30;

        if (conversation == null || conversation.getUnreadCount() <= 30) {
            extractMessagesSize = 30;
        } else if (conversation.getUnreadCount() <= 90) {
            extractMessagesSize = conversation.getUnreadCount();
        } else {
            extractMessagesSize = 90;
        }

        requestMessages(conversationId, lastFetchTimestamp, latestTimestamp, extractMessagesSize);
    }

    void requestMessages(String conversationId, String lastFetchTimestamp, String latestTimestamp, int size) {
        chatService
                .getMessages(
                        conversationId,
                        this.subscriberId,
                        lastFetchTimestamp,
                        latestTimestamp,
                        size,
                        new Callback<ChatResponse<MessagesResponse>>() {
                            @Override
                            public void onResponse(Call<ChatResponse<MessagesResponse>> call,
                                                   Response<ChatResponse<MessagesResponse>> response) {

                            }

                            @Override
                            public void onFailure(Call<ChatResponse<MessagesResponse>> call, Throwable t) {

                            }
                        });
    }

    /**
     * Only a non-empty restore list prunes the cache to those ids. A missing or empty list leaves
     * it untouched.
     */
    void removeRestoredConversations(ConfirmationRequest confirmationRequest) {
        if (confirmationRequest.getRestore() != null && !confirmationRequest.getRestore().getIds().isEmpty()) {
            cachedConversations.removeAllConversationsNotContainedOnList(confirmationRequest.getRestore().getIds());
        }
    }

    /**
     * The conversation is removed from the cache and the map before the removal event is posted,
     * so listeners see it gone.
     */
    void removeConversation(String conversationId) {
        cachedConversations.removeConversation(conversationId);
        mConversations.remove(conversationId.hashCode());
        BusProvider.getInstance().post(new ConversationRemovedEvent(conversationId));
    }

    /**
     * Builds fresh lists off the main thread and swaps them in on the main thread. Readers of
     * recentItems and favoriteItems never see a partly filled list.
     */
    private class InboxLoadTask extends AsyncTask<Cursor, Void, Unread> {
        private final int generation = ++inboxLoadGeneration;
        private List<ContactsItem> pendingRecentItems = new ArrayList<>();
        private List<ContactsItem> pendingFavoriteItems = new ArrayList<>();

        @Override
        protected Unread doInBackground(Cursor... cursor) {
            InboxCursor inboxCursor = new InboxCursor(cursor[0]);
            pendingRecentItems = new ArrayList<>();
            pendingFavoriteItems = new ArrayList<>();
            Unread unread = new Unread();
            try {
                int unreadStandaloneCalls = 0;
                int unreadConversations = 0;
                try {
                    for (int i = 0; i < inboxCursor.getCount(); i++) {
                        inboxCursor.moveToPosition(i);

                        ContactsItem item = inboxCursor.peek();
                        // A conversation's unread calls count only when its mute has passed or it
                        // has unread mentions, and its message kind is not MEETING. Calls add
                        // their count; conversations add one each.
                        if (item.getUnreadCallsCount() > 0 && (DateStringsUtil.alreadyPassed(item.getMutedUntil()) || item.getUnreadMentionsCount() > 0)
								&& item.getNgMessageModel().getKind() != MessageKind.MEETING){
                            unreadStandaloneCalls += item.getUnreadCallsCount();
                        }

                        if (item.getUnreadCount() > 0 && (DateStringsUtil.alreadyPassed(item.getMutedUntil()) || item.getUnreadMentionsCount() > 0)) {
                            unreadConversations++;
                        }

                        pendingRecentItems.add(item);
                        if(item.isBookmarked()){
                            pendingFavoriteItems.add(item);
                        }

                        if (item.getLocalData() != null) {
                            ConversationLocalDataCached.getInstance().populateLocalData(item.getConversationId(), item.getLocalData());
                        }
                    }

                    unread.setMessages(unreadConversations);
                    unread.setCalls(unreadStandaloneCalls);

                } catch (Exception error) {
                    log.error(logTag, "Failed to load conversations from DB", error);
                    return null;
                }
            } finally {
                // The cursor is closed on every path, including the error return.
                inboxCursor.close();
            }

            return unread;
        }

        @Override
        protected void onPostExecute(Unread unread) {
            if (unread != null && generation == inboxLoadGeneration) {
                inboxUnreadCount = unread.getMessages();
                callLogUnreadCount = unread.getCalls();
                recentItems = pendingRecentItems;
                favoriteItems = pendingFavoriteItems;

                BusProvider.getInstance().post(new InboxUpdateEvent<>());
                BusProvider.getInstance().post(new InboxCountEvent(inboxUnreadCount));
                BusProvider.getInstance().post(new CallLogCountEvent(callLogUnreadCount));
                // The shortcuts come from the newly swapped favorites. contextRef.get() may be
                // null here.
                HomescreenShortcuts.fillShortcuts(contextRef.get(), favoriteItems);
            }
        }
    }

    public void hide(String conversationId) {
        ConversationDataLayer conversationDataLayer = new ConversationDataLayer();
        Callback<ChatResponse<Boolean>> callback = new Callback<ChatResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ChatResponse<Boolean>> call, Response<ChatResponse<Boolean>> response) {
                //NOOP
            }

            @Override
            public void onFailure(Call<ChatResponse<Boolean>> call, Throwable t) {
                log.debug(logTag, "hide action failed: " + t.toString());
            }
        };

        // The local value is written before the server call. A failure is only logged.
        conversationDataLayer.setHideValue(conversationId, true);
        chatService.hideConversation(conversationId, callback);

        // Send event to Mix panel
        MixPanelManager.getInstance().trackConversation(new ConversationMixpanelEvent("hide"));
    }

    public void updateConversation(Conversation conversationToUpdate) {
        cachedConversations.updateConversation(conversationToUpdate);
    }

    public void toggleBookmark(String conversationId) {
        ConversationDataLayer conversationDataLayer = new ConversationDataLayer();
        Callback<ChatResponse<Boolean>> callback = new Callback<ChatResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ChatResponse<Boolean>> call, Response<ChatResponse<Boolean>> response) {
                //NOOP
            }

            @Override
            public void onFailure(Call<ChatResponse<Boolean>> call, Throwable t) {
                log.debug(logTag, "bookmark action failed: " + t.toString());
            }
        };
        // If the conversation is not in memory, nothing is toggled; only a fetch starts.
        FuzeConversation fuzeConversation = getConversationById(conversationId);

        if (fuzeConversation != null) {
            Conversation conversationToUpate = fuzeConversation.getConversation();
            conversationDataLayer.markBookmark(conversationId, !conversationToUpate.isBookmarked());

            // The server call is chosen from the in-memory flag: unset asks to bookmark, set asks
            // to unbookmark.
            if(!conversationToUpate.isBookmarked()) {
                chatService.bookmarkConversation(conversationId, callback);
            }else {
                chatService.unbookmarkConversation(conversationId, callback);
            }
        }
    }

    public void mute(String conversationId, long duration) {
        ConversationDataLayer conversationDataLayer = new ConversationDataLayer();
        Callback<ChatResponse<Boolean>> callback = new Callback<ChatResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ChatResponse<Boolean>> call, Response<ChatResponse<Boolean>> response) {
                //NOOP
            }

            @Override
            public void onFailure(Call<ChatResponse<Boolean>> call, Throwable t) {
                log.debug(logTag, "mute action failed: " + t.toString());
            }
        };

        long mutedTimestamp = 0;
        // A duration of -1 means unmute, 0 means mute indefinitely
        if (duration == -1L) {
            // Unmute stores 0 as the mute value.
            conversationDataLayer.setMuteValue(conversationId, 0);
            chatService.unmuteConversation(conversationId, callback);
            MixPanelEventsHelper.trackConversationAction("unmute");
        } else {
            // Zero means mute indefinitely. It becomes Integer.MAX_VALUE * 1000L =
            // 2,147,483,647,000 ms, about 68 years. The long suffix keeps the multiplication from
            // overflowing int.
            if (duration == 0)
                duration = Integer.MAX_VALUE * 1000l;
            // The mute end is absolute: the current time plus the duration in milliseconds.
            mutedTimestamp = System.currentTimeMillis() + duration;
            conversationDataLayer.setMuteValue(conversationId, mutedTimestamp);
            chatService.muteConversation(conversationId, mutedTimestamp, callback);
            MixPanelManager.getInstance().trackConversation(new ConversationMixpanelEvent("mute"));
        }
    }

    public void unhide(String conversationId) {
        ConversationDataLayer conversationDataLayer = new ConversationDataLayer();
        Callback<ChatResponse<Boolean>> callback = new Callback<ChatResponse<Boolean>>() {
            @Override
            public void onResponse(Call<ChatResponse<Boolean>> call, Response<ChatResponse<Boolean>> response) {
                //NOOP
            }

            @Override
            public void onFailure(Call<ChatResponse<Boolean>> call, Throwable t) {
                log.debug(logTag, "unhide action failed: " + t.toString());
            }
        };

        conversationDataLayer.setHideValue(conversationId, false);
        chatService.unhideConversation(conversationId, callback);
        MixPanelManager.getInstance().trackConversation(new ConversationMixpanelEvent("unhide"));
    }

    public void unmute(String conversationId) {
        mute(conversationId, -1L);
    }

    public interface ConversationCreationCallback {
        void onCreationComplete(FuzeConversation conversation);

        void onCreationFailed();
    }

    public void createConversation(List<String> participants, ConversationCreationCallback callback) {
        createConversation(participants, null, callback);
    }

    public void createConversation(List<String> participants, String subject, final ConversationCreationCallback callback) {
        // One participant makes SINGLE; any other count, including zero, makes GROUP.
        Kind kind = participants.size() == 1 ? Kind.SINGLE : Kind.GROUP;
        chatService.createConversation(participants, subject, kind, new Callback<ChatResponse<Conversation>>() {
            @Override
            public void onResponse(Call<ChatResponse<Conversation>> call, Response<ChatResponse<Conversation>> response) {
                if (response.isSuccessful()) {
                    Conversation conversation = response.body().getData();
                    if (conversation == null) {
                        return;
                    }
                    storeConversation(conversation);
                    // If the kind is unsupported, storeConversation does not add it. The lookup
                    // then passes null and starts a fetch.
                    callback.onCreationComplete(getConversationById(conversation.getId()));
                } else {
                    callback.onCreationFailed();
                }
            }

            @Override
            public void onFailure(Call<ChatResponse<Conversation>> call, Throwable t) {
                callback.onCreationFailed();
            }
        });
    }
}
