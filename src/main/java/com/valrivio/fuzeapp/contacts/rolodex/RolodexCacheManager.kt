/*
 * Keeps an in-memory SparseArray of contact summaries, keyed by the hashCode of the contact key
 * and loaded from the database on one background thread. init and reset submit the load task;
 * reset first drops the current array, so lookups fall back to the database until the new load
 * finishes. Callers needing the whole array block on the pending future.
 */
package com.valrivio.fuzeapp.contacts.rolodex

import android.util.SparseArray
import com.valrivio.fuzeapp.contacts.ContactDBUtils
import com.valrivio.fuzeapp.contacts.ContactsCacheManager
import com.valrivio.fuzeapp.contacts.contactive.ContactiveCacheManager
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.Future

object RolodexCacheManager:ContactsCacheManager{
    private val log = LogUtils.getInstance()
    private const val TAG = "RolodexCacheManager"

    override fun init() {
        cacheFuture = executor.submit(loadTask)
    }

    /**
     * Uses the in-memory entry when the array is loaded and holds the key's hash, otherwise reads
     * the database; the callback gets the result on the calling thread, even when it is null.
     */
    override fun getContactByKey(key: String, forceNetworkFetch: Boolean, cacheManagerCallback: ContactiveCacheManager.ContactSummaryManagerCallback?): CachedContactSummary? {
        val contactSummary = cache?.get(key.hashCode()) ?: ContactDBUtils.getContactById(key)

        cacheManagerCallback?.onResult(contactSummary)

        return contactSummary
    }

    override fun getContactByKey(key: String): CachedContactSummary? {
        return getContactByKey(key, false, null)
    }

    /**
     * Blocks until the latest submitted load completes; returns null if neither init nor reset has
     * run.
     */
    override fun fetchContactsSummaryCached(): SparseArray<CachedContactSummary>? {
        return cacheFuture?.get()
    }

    override fun reset() {
        this.cache = null
        cacheFuture = executor.submit(loadTask)
    }

    /**
     * Inserts into the array the pending load produced; if that load failed or was interrupted,
     * the error is logged and nothing is stored.
     */
    @Synchronized
    override fun put(id: Int, contactSummary: CachedContactSummary) {
        try {
            fetchContactsSummaryCached()?.put(id, contactSummary)
        } catch (e: ExecutionException) {
            log.error(TAG, "Exception in trying to put contact by key", e)
        } catch (e: InterruptedException) {
            log.error(TAG, "Exception in trying to put contact by key", e)
        }
    }

    /**
     * Does not wait for loading, so it returns false while the array is still null.
     */
    fun isContactCached(id: String): Boolean {
        return cache?.get(id.hashCode()) != null
    }

    /**
     * One thread runs loads in submission order, so after reset the newest load finishes last.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val loadTask = Callable<SparseArray<CachedContactSummary>?> { loadCache() }

    private fun loadCache(): SparseArray<CachedContactSummary>? {
        cache = ContactDBUtils.readCachedContacts()
        return cache
    }

    private var cache: SparseArray<CachedContactSummary>? = null
    private var cacheFuture: Future<SparseArray<CachedContactSummary>?>? = null
}
