/*
 * Holds a process-wide, in-memory map of contact summaries keyed by the hash of each contact key.
 * The map is loaded from the contacts database on a single background thread. init queues that
 * load and creates the remote fetcher, and fetchContactsSummaryCached calls init on first use and
 * then waits on the load. getContactByKey checks memory, then the database by ID, then, for chat
 * keys if asked, a remote prefetch whose answer arrives later through the callback. reset discards
 * the map and queues a fresh load.
 */
package com.valrivio.fuzeapp.contacts.contactive;

import android.text.TextUtils;
import android.util.SparseArray;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.contacts.ContactDBUtils;
import com.valrivio.fuzeapp.contacts.ContactsCacheManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.domain.model.contact.RawContact;
import com.valrivio.fuzeapp.domain.model.contact.content.HybridChat;
import com.valrivio.fuzeapp.domain.model.contact.content.Picture;
import com.valrivio.fuzeapp.sync.RemoteContactiveDataFetcher;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class ContactiveCacheManager implements ContactsCacheManager {

    private static final LogUtils log = LogUtils.getInstance();

    public interface ContactSummaryManagerCallback {
        void onResult(CachedContactSummary contact);
    }

    private final ExecutorService executor;
    /**
     * Assigns cache before returning it. While cache is set, getCachedSummaries hands back that
     * same array instead of rereading the database.
     */
    private final Callable<SparseArray<CachedContactSummary>> fetchTask = new Callable<SparseArray<CachedContactSummary>>() {
        @Override
        public SparseArray<CachedContactSummary> call() {
            cache = getCachedSummaries();
            return cache;
        }
    };
    /**
     * Null until init runs. Both init and reset replace it with a newly submitted load.
     */
    private Future<SparseArray<CachedContactSummary>> pendingFetch;
    private SparseArray<CachedContactSummary> cache;
    private RemoteContactiveDataFetcher remoteFetcher;

    private ContactiveCacheManager() {
        // A single worker thread runs the queued loads one after another.
        executor = Executors.newSingleThreadExecutor();
    }

    private boolean hasCache() {
        return cache != null;
    }


    private void loadSummaryFromPrefetch(final String contactId, final ContactSummaryManagerCallback callback, List<RawContact> users) {
        CachedContactSummary contactSummary = null;
        // Builds a summary from the first remote record only. If the list is null or empty,
        // nothing is cached and the callback receives null.
        if (users != null && !users.isEmpty()) {
            RawContact rawContact = users.get(0);
            contactSummary = new CachedContactSummary();
            if (rawContact.getName() != null && !TextUtils.isEmpty(rawContact.getName().getFullName())) {
                contactSummary.setDisplayName(rawContact.getName().getFullName());
            }
            if (rawContact.getPictures() != null) {
                // Takes the first picture whose large URL is non-empty.
                for (Picture pic : rawContact.getPictures()) {
                    if (!TextUtils.isEmpty(pic.getLargeUrl())) {
                        contactSummary.setPicture(pic.getLargeUrl());
                        break;
                    }
                }
            }
            if (rawContact.getChats() != null && rawContact.getChats().size() > 0) {
                HybridChat hybridChat = new HybridChat(rawContact.getChats());
                contactSummary.setUsername(hybridChat.getUsername());
                contactSummary.setNGAccount(hybridChat.getChatAccountID());
            }
            contactSummary.setContactId(rawContact.getId());
            if (rawContact.getWorks() != null && !rawContact.getWorks().isEmpty()) {
                contactSummary.setCompany(rawContact.getWorks().get(0).getCompany());
            }
            contactSummary.setGuest(rawContact.isGuest());
            contactSummary.setDisplayNameAsCnamIfNecessary();

            // Cached under the requested key's hash, not under the remote record's ID.
            put(contactId.hashCode(), contactSummary);
        }

        callback.onResult(contactSummary);
    }


    private SparseArray<CachedContactSummary> getCachedSummaries() {
        if (hasCache()) {
            return cache;
        }
        return ContactDBUtils.readCachedContacts();
    }

    public static synchronized ContactiveCacheManager getInstance() {
        return ContactiveCacheManager.SingletonHolder.getSingleton();
    }


    // Holder class that defers creation of the singleton until getInstance is first called.
    private static class SingletonHolder {
        private static final ContactiveCacheManager INSTANCE = new ContactiveCacheManager();

        static ContactiveCacheManager getSingleton() {
            return SingletonHolder.INSTANCE;
        }
    }

    /**
     * Returns the cached contacts keyed by the hash of the contact key.
     * Blocks until they are loaded from the DB; throws if loading fails or is interrupted.
     */
    @Override
    public synchronized SparseArray<CachedContactSummary> fetchContactsSummaryCached() throws ExecutionException, InterruptedException {
        // The first caller starts the load. Because the method is synchronized, concurrent first
        // callers cannot start it twice.
        if (pendingFetch == null) {
            init();
        }
        // Blocks until the database load finishes, and rethrows its failure or the interruption.
        return pendingFetch.get();
    }

    @Override
    public CachedContactSummary getContactByKey(String contactKey) {
        return getContactByKey(contactKey, false, null);
    }

    @Override
    public CachedContactSummary getContactByKey(final String contactKey, boolean loadIfMissing, final ContactSummaryManagerCallback callback) {
        CachedContactSummary contact = null;
        try {
            synchronized (this) {
                contact = fetchContactsSummaryCached().get(contactKey.hashCode());
            }
            // Falls back to a direct database read by ID; a hit is added to the map.
            if (contact == null) {
                contact = ContactDBUtils.getContactById(contactKey);
                if (contact != null) {
                    put(contactKey.hashCode(), contact);
                }
            }
        } catch (ExecutionException | InterruptedException e) {
            log.error("ContactsSummaryManager", "Exception in trying to put contact by key", e);
        }
        // Only chat keys are fetched remotely. The method returns null at once, and the callback
        // fires later from loadSummaryFromPrefetch.
        if (contact == null && loadIfMissing) {
            if (NGChatUtil.isChatKey(contactKey)) {
                log.info("ContactsSummaryManager", "User: " + contactKey + " is not in our DB, trying to fetch from contactive");
                remoteFetcher.prefetchContacts(Arrays.asList(NGChatUtil.generateChatPrefix(contactKey)), null, users -> loadSummaryFromPrefetch(contactKey, callback, users));
                return null;
            }
        }
        // The callback fires right away when a contact was found, or when the key is not a chat
        // key, even with null. A chat key that is missing without loadIfMissing gets no callback.
        if (callback != null && (contact != null || !NGChatUtil.isChatKey(contactKey))) {
            if (contact != null) contact.setDisplayNameAsCnamIfNecessary();
            callback.onResult(contact);
        }
        return contact;
    }

    @Override
    public void init() {
        pendingFetch = executor.submit(fetchTask);
        // A new remote fetcher is created on every init call.
        remoteFetcher = new RemoteContactiveDataFetcher(FuzeApplication.getContext());
    }

    @Override
    public synchronized void put(int hash, CachedContactSummary summary) {
        try {
            // Waits for the load to finish, then writes into the same array that readers receive.
            fetchContactsSummaryCached().put(hash, summary);
        } catch (ExecutionException | InterruptedException e) {
            log.error("ContactsSummaryManager", "Exception in trying to put contact by key", e);
        }
    }

    @Override
    public void reset() {
        // Clearing cache first makes the queued fetchTask reread the database. Callers still
        // holding the old array keep using it.
        cache = null;
        pendingFetch = executor.submit(fetchTask);
    }

}
