/*
 * Fetches an organization user record through the rolodex service and stores it in the settings.
 * The asynchronous entry point launches on the main dispatcher and moves the work to the IO
 * dispatcher. The synchronous one runs on the calling thread.
 */
package com.valrivio.fuzeapp.sync

import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.data.service.RolodexDataService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RolodexDataFetcher : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext


    private val scope = CoroutineScope(Dispatchers.Main)

    private val rolodexDataService: RolodexDataService

    init {
        // The cast runs once, when the object is first used. A service of another type throws at
        // that point.
        rolodexDataService = NetworkManager.getInstance().rolodexService as RolodexDataService
    }

    fun refreshOrganizationDataAsynchronously() {
        launch {
            withContext(Dispatchers.IO) {
                refreshOrganizationDataSynchronously()
            }
        }
    }

    fun refreshOrganizationDataSynchronously() {
        val response = rolodexDataService.getOrganizationUser("mine", "me")

        // A null response or null data leaves the stored value unchanged.
        if (response != null) {
            val organizationUser = response.data
            if (organizationUser != null) {
                SettingManager.getInstance().userOrganizationsConfig.organizationUser = organizationUser
            }
        }
    }
}
