/*
 * Finds chat and phone entity keys that the rolodex cache lacks, gathers them in a pending map,
 * fetches them from the rolodex service in chunks of 15, and writes the results both to the
 * contacts content provider and to an in-memory summary cache. fetchEntities fills the shared
 * entityMap and then signals the dispatcher, which was given startRunnable in init. That runnable
 * calls start, which hands the pending map to prefetchContacts. prefetchContacts and
 * refreshContact pass their results to saveToDb, which applies one provider batch.
 * fetchUserProfile separately loads the signed-in user's own record into the account settings.
 */
package com.valrivio.fuzeapp.contacts.rolodex

import android.content.ContentProviderOperation
import android.content.OperationApplicationException
import android.os.RemoteException
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.contacts.ContactsCacheManager
import com.valrivio.fuzeapp.contacts.rolodex.helper.EntityTenantMap
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.ContactSyncDoneEvent
import com.valrivio.fuzeapp.data.bus.event.UserInfoFetchedEvent
import com.valrivio.fuzeapp.data.io.manager.ContactOperationsManager
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.data.service.RolodexDataService
import com.valrivio.fuzeapp.data.util.IdGeneratorByRandom
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexContact
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexResponse
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.util.FuzeDispatcher
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.CoroutineContext

object ContactFetcherHelper : CoroutineScope {

    /**
     * Coroutines launched from this object start on the main dispatcher. Each fetching method
     * switches to Dispatchers.IO itself before doing any network or database work.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Define attributes
     */
    private val log = LogUtils.getInstance()
    /**
     * Holds the keys waiting to be fetched. start replaces it with a new map instead of clearing
     * it, so the map handed to prefetchContacts no longer receives writes from fetchEntities.
     */
    private var entityMap = EntityTenantMap()
    private val dispatcher = FuzeDispatcher(1000)
    private val rolodexService = NetworkManager.getInstance().rolodexService as RolodexDataService

    private val startRunnable = Runnable { runStart() }

    init {
        // The runnable is set here, so it is in place before any fetchEntities call can signal the
        // dispatcher.
        dispatcher.setRunnable(startRunnable)
    }

    /**
     * Handles only one kind of entity per call, chat when isChat is true and phone otherwise. The
     * cache check uses the full entity string, but the value stored under the same tenant is the
     * user key or phone key extracted from it.
     */
    private fun queueUncachedEntities(map: EntityTenantMap, isChat: Boolean) {
        val tenantKeys = if (isChat) map.getChatTenantKeys() else map.getPhoneTenantKeys()
        for (tenantKey in tenantKeys) {
            val entities = if (isChat) map.getChatEntities(tenantKey) else map.getPhoneEntities(tenantKey)
            for (entity in entities) {
                if (!RolodexCacheManager.isContactCached(entity)) {
                    if (isChat) {
                        val userKey = NGChatUtil.extractUserKey(entity)
                        entityMap.addChatEntity(tenantKey, userKey)
                    } else {
                        val phoneKey = NGChatUtil.extractPhoneKey(entity)
                        entityMap.addPhoneEntity(tenantKey, phoneKey)
                    }
                }
            }
        }
    }

    private fun runStart() {
        start()
    }

    /**
     * Every contact in the list goes into a single operations batch. Raw contact ids are collected
     * along the way so that generateHeaders can run before applyBatch.
     */
    private suspend fun saveToDb(list: List<RolodexResponse.ContactResponse>) {
        withContext(Dispatchers.IO) {
            val operations = ArrayList<ContentProviderOperation>()
            val rawContactIds = ArrayList<Long>()

            for (rolodexResponse in list) {
                val results = rolodexResponse.results ?: continue

                // All results of one response share one random group id. Callers in this file wrap
                // exactly one contact per response, so in practice each contact gets its own group
                // id.
                val groupId = IdGeneratorByRandom().generateLongId()
                for (result in results) {
                    val rawContact =
                        result.contact?.convertToRawContact()?.also { it.groupId = groupId }
                    rawContactIds.addAll(
                        ContactOperationsManager.getInstance()
                            .addOrUpdateContact(operations, rawContact)
                    )
                }
            }

            if (operations.size > 0) {
                try {
                    ContactOperationsManager.getInstance()
                        .generateHeaders(operations, rawContactIds)
                    FuzeApplication.getContext().contentResolver
                        .applyBatch("com.valrivio.fuzeapp.data", operations)
                    operations.clear()
                } catch (e: RemoteException) {
                    log.warn(TAG, "Error saving data ", e)
                } catch (e: OperationApplicationException) {
                    log.warn(TAG, "Error saving data ", e)
                }

                // This event is posted after the try block, so it fires even when applyBatch
                // threw. It is skipped only when no operations were built.
                BusProvider.getInstance().post(ContactSyncDoneEvent())
            }
        }
    }

    private fun start() {
        // Returns early so an empty map never launches a coroutine.
        if (entityMap.isEmpty()) return

        try {
            val pending = entityMap
            entityMap = EntityTenantMap()
            // The launch starts on the main scope, and prefetchContacts then moves to IO. Because
            // the map was swapped first, new keys queued during this fetch wait for the next
            // dispatcher run.
            this.launch {
                prefetchContacts(pending)
            }
        } catch (e: Exception) {
            log.error(TAG, "ConcurrentModificationException. Discard")
        }
    }

    @JvmStatic
    fun fetchUserProfile() {
        log.info(TAG, "refreshing user profile")
        // Asynchronous Retrofit call keyed by the current username. Failures are ignored, and
        // nothing is updated or posted for unsuccessful responses.
        rolodexService.get(SettingManager.getInstance().userAccountConfig.username, object : Callback<FuzeResponse<List<RolodexContact>>> {
            override fun onFailure(call: Call<FuzeResponse<List<RolodexContact>>>, t: Throwable) { }
            override fun onResponse(call: Call<FuzeResponse<List<RolodexContact>>>, response: Response<FuzeResponse<List<RolodexContact>>>) {
                if (response.isSuccessful) {
                    val rolodexResponse = response.body()

                    // Only the first contact in data is used. If there is none, the raw contact,
                    // name, group, phone, picture and email are all set to null, while position
                    // and company keep their old values because the let block is skipped.
                    val rolodexContact = rolodexResponse?.data?.firstOrNull()

                    val userAccountConfig = SettingManager.getInstance().userAccountConfig
                    userAccountConfig.userRawContact = rolodexContact?.convertToRawContact()
                    userAccountConfig.displayName = rolodexContact?.name?.fullName
                    rolodexContact?.work?.let {
                        userAccountConfig.position = it.position
                        userAccountConfig.company = it.company
                    }
                    userAccountConfig.group = rolodexContact?.department
                    userAccountConfig.phoneNumber = rolodexContact?.phoneNumber
                    userAccountConfig.pictureUriString = rolodexContact?.picture?.largeUrl
                    userAccountConfig.email = rolodexContact?.email?.firstOrNull()?.address

                    // update mix panel user registry
                    MixPanelEventsHelper.registerProperties()

                    BusProvider.getInstance().post(UserInfoFetchedEvent())
                }
            }
        })
    }

    /**
     * Chat keys are queued before phone keys. The dispatcher is signalled once per call, whatever
     * was queued.
     */
    fun fetchEntities(entitiesHM: EntityTenantMap) {
        queueUncachedEntities(entitiesHM, true)
        queueUncachedEntities(entitiesHM, false)
        dispatcher.addToDispacher()
    }

    /**
     * Chat keys are fetched per tenant. For example, 32 keys give chunks of 15, 15 and 2, which
     * means three getFromOrganization calls with comma-joined keys. A null response skips only its
     * own chunk.
     */
    suspend fun prefetchContacts(pendingEntities: EntityTenantMap) {
        withContext(Dispatchers.IO) {
            for (tenantKey in pendingEntities.getChatTenantKeys()) {
                val chatEntities = pendingEntities.getChatEntities(tenantKey)

                // request the entities in batches of 15
                val cacheableItems = chatEntities.chunked(15)
                for (el in cacheableItems) {
                    val response = rolodexService.getFromOrganization(
                        tenantKey,
                        el.joinToString(separator = ",")
                    ) ?: continue

                    val list = ArrayList<RolodexResponse.ContactResponse>()
                    for (contact in response.data.orEmpty()) {
                        val rolodexResponse = RolodexResponse.ContactResponse()
                        val results = RolodexResponse.ContactResponse.ContactResults()
                        results.contact = contact
                        rolodexResponse.results = mutableListOf(results)

                        list.add(rolodexResponse)
                        // Contacts without an ngChatId are all cached under key 0, so each one
                        // overwrites the previous one there.
                        ContactsCacheManager.getInstance().put(
                            contact.ngChatId?.hashCode() ?: 0,
                            CachedContactSummary.fromRolodexContact(contact)
                        )
                    }
                    saveToDb(list)
                }
            }

            // Phone keys from every tenant are pooled together and queried through get with
            // "phones". These responses are already ContactResponse lists, so they are saved
            // directly and not added to ContactsCacheManager.
            val phoneEntities = pendingEntities.getAllPhoneEntities()

            val cacheableItems = phoneEntities.chunked(15)
            for (phoneList in cacheableItems) {
                val response = rolodexService.get("phones", phoneList.joinToString(separator = ","))
                    ?: continue
                saveToDb(response.data.orEmpty())
            }
        }
    }

    /**
     * Refreshes one contact under the tenant key from wardenAccountConfig, using the same wrapping
     * and summary caching as the chat path of prefetchContacts. When the response is null,
     * saveToDb gets an empty list and posts nothing.
     */
    fun refreshContact(contactId: String) {
        launch {
            withContext(Dispatchers.IO) {
                val tenantKey = SettingManager.getInstance().wardenAccountConfig.wardenTenantKey.toString()
                val userKey = NGChatUtil.extractUserKey(contactId)
                val cacheableItems = rolodexService.getFromOrganization(tenantKey, userKey)

                val list = ArrayList<RolodexResponse.ContactResponse>()
                for (contact in cacheableItems?.data.orEmpty()) {
                    val rolodexResponse = RolodexResponse.ContactResponse()
                    val results = RolodexResponse.ContactResponse.ContactResults()
                    results.contact = contact
                    rolodexResponse.results = mutableListOf(results)

                    list.add(rolodexResponse)
                    ContactsCacheManager.getInstance().put(
                        contact.ngChatId?.hashCode() ?: 0,
                        CachedContactSummary.fromRolodexContact(contact)
                    )
                }
                saveToDb(list)
            }
        }
    }

    private const val TAG = "ContactFetcherHelper"

}
