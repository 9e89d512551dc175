/*
 * Declares the contact summary cache used by callers and picks its implementation. getInstance
 * checks the Rolodex capability on every call. It returns the Rolodex object when that capability
 * is on and the Contactive singleton otherwise, so a change to the capability switches which cache
 * later calls reach.
 */
package com.valrivio.fuzeapp.contacts

import android.util.SparseArray
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.contacts.contactive.ContactiveCacheManager
import com.valrivio.fuzeapp.contacts.rolodex.RolodexCacheManager
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary
import java.util.concurrent.ExecutionException

interface ContactsCacheManager {
    fun init()
    fun getContactByKey(key: String): CachedContactSummary?
    fun getContactByKey(key: String, fallbackToAPI: Boolean, callback: ContactiveCacheManager.ContactSummaryManagerCallback?): CachedContactSummary?
    fun reset()
    @Throws(ExecutionException::class, InterruptedException::class)
    fun fetchContactsSummaryCached(): SparseArray<CachedContactSummary>?
    fun put(key: Int, summary: CachedContactSummary)

    companion object {
        @JvmStatic
        fun getInstance(): ContactsCacheManager {
            return if (UserCapabilities.isRolodexTweakEnabled())
                RolodexCacheManager
            else
                ContactiveCacheManager.getInstance()
        }
    }
}
