/*
 * Keeps a server-side contact directory in step with this device through the rolodex service,
 * registering the device first to get a device id and then adding, deleting or syncing contacts
 * under that id. Fire-and-forget methods launch on one Main-dispatcher scope shared by the whole
 * singleton and move network work onto the IO dispatcher. addContacts is suspending and reports
 * its outcome through a Callback. syncLocalContacts clears the device's contacts on its first run,
 * uploads local contacts in chunks through a worker and records the sync time. Every catch block
 * in this code catches only IOException.
 */
package com.valrivio.fuzeapp.contacts.rolodex

import android.text.TextUtils
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.domain.model.contact.RawContact
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexContact
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexDevice
import com.valrivio.fuzeapp.domain.service.RolodexServiceInterface
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException
import kotlin.coroutines.CoroutineContext

/**
 * Singleton whose coroutineContext delegates to the private scope, so each bare launch below runs
 * on the Main dispatcher inside that one scope.
 */
object ContactUploadHelper: CoroutineScope {
    override val coroutineContext: CoroutineContext
            get() = scope.coroutineContext

    /**
     * addContacts calls at most one of these methods per call. It calls none when an exception
     * other than IOException escapes.
     */
    interface Callback{
        fun onContactsAdded(contacts: List<RolodexContact>)
        fun onFailure()
    }

    private val scope = CoroutineScope(Dispatchers.Main)
    val LOGGER = LogUtils.getInstance()
    val TAG = ContactUploadHelper::class.java.simpleName
    private val rolodexService: RolodexServiceInterface = NetworkManager.getInstance().rolodexService

    fun addContact(rawContact: RawContact, callback: Callback? = null){
        val rolodexContact = RolodexContact.fromRawContact(rawContact)
        // Only this single-contact path sets this origin value; addContacts sends the list as
        // given.
        rolodexContact.originFieldName = "fuze"
        launch {
            addContacts(listOf(rolodexContact),callback,NGChatUtil.getNGUserEntityId())
        }
    }

    suspend fun addContacts(rolodexContacts: List<RolodexContact>, callback: Callback? = null, id: String? = null) {
        // Only IOException is caught here.
        try {
            // A null or empty id falls back to the clientId stored in global settings.
            val deviceId = if(id.isNullOrEmpty()) createDevice() else createDevice(id)
            // Both 0 (missing id) and -1 (failed request) stop the call here, before any upload.
            if (deviceId <= 0L) {
                callback?.onFailure()
                return
            }
            // Only the upload runs on IO. The callbacks below run back on the caller's context,
            // which is Main when the call comes through addContact.
            val response = withContext(Dispatchers.IO) {
                rolodexService.uploadContact(
                    NGChatUtil.getNGUserEntityIdWithoutPrefix(),
                    deviceId,
                    rolodexContacts
                )
            }
            if (response.isSuccessful) {
                // Reports failure if the response body or its data is null.
                val data = response.body()?.data
                if (data != null) {
                    callback?.onContactsAdded(data)
                } else {
                    callback?.onFailure()
                }
            } else {
                callback?.onFailure()
            }
        } catch (e: IOException) {
            LOGGER.error(TAG, "failed to add contact", e)
            callback?.onFailure()
        }
    }

    /**
     * Each call sends a new addDevice request.
     */
    suspend fun createDevice(id: String): Long = withContext(Dispatchers.IO) {
        val response = rolodexService.addDevice(
            NGChatUtil.getNGUserEntityIdWithoutPrefix(), RolodexDevice(
                clientId = id, deviceType = "android"
            )
        )
        // Returns the server deviceId on success, 0 when the body or deviceId is missing, and -1
        // when the request fails. Some callers pass this value on without checking it.
        return@withContext if (response.isSuccessful) {
            response.body()?.data?.deviceId ?: 0L
        } else {
            -1L
        }
    }

    suspend fun createDevice(): Long {
        val clientId = SettingManager.getInstance().globalSettings.clientId
        return createDevice(clientId)
    }

    fun deleteContact(contactId: Long, clientId: String){
        launch {
            try{
                withContext(Dispatchers.IO) {
                    // The device id comes from the clientId argument rather than the stored one,
                    // and it is passed on as returned.
                    val deviceId = createDevice(clientId)
                    rolodexService.deleteContact(
                        NGChatUtil.getNGUserEntityIdWithoutPrefix(),
                        deviceId,
                        contactId
                    )
                }
            } catch (e: IOException) {
                LOGGER.error(TAG, "failed to delete contact", e)
            }
        }
    }

    fun deleteDeviceContacts() {
        launch {
            try{
                val deviceId = createDevice()
                withContext(Dispatchers.IO) {
                    rolodexService.deleteDeviceContacts(
                        NGChatUtil.getNGUserEntityIdWithoutPrefix(),
                            deviceId
                    )
                }
            } catch (e: IOException) {
                LOGGER.error(TAG, "failed to deleteDeviceContacts", e)
            }
        }
    }

    fun syncLocalContacts() {
        val localContactsFetcher = LocalContactsFetcher(FuzeApplication.getContext())
        launch {
            try {
                withContext(Dispatchers.IO) {
                    // A zero timestamp means no sync has finished yet, so the device's existing
                    // server contacts are removed before the first upload.
                    if(SettingManager.getInstance().globalSettings.lastSuccessfulLocalDataSyncTimestamp == 0L){
                        val deviceId = createDevice()
                        rolodexService.deleteDeviceContacts(
                            NGChatUtil.getNGUserEntityIdWithoutPrefix(),
                            deviceId
                        )
                    }
                    // A 10-second pause on the IO context. If the scope is cancelled here, the
                    // CancellationException is not caught, and the timestamp stays unchanged.
                    delay(10000)
                    val contacts = localContactsFetcher.getContacts()
                    if (contacts.isNotEmpty()) {
                        // For example, 40 contacts become chunks of 15, 15 and 10, handed to the
                        // worker one after another.
                        val chunks = contacts.chunked(15)
                        for(chunk in chunks) {
                            UploadLocalContactsWorker.upload(chunk)
                        }
                    }
                    // The timestamp is written even when no local contacts were found, so later
                    // runs skip the deletion step. It is not written if an IOException was thrown
                    // earlier.
                    SettingManager.getInstance().globalSettings.lastSuccessfulLocalDataSyncTimestamp =
                        System.currentTimeMillis()
                }
            } catch (e: IOException) {
                LOGGER.error(TAG, "failed to sync local contacts", e)
            }
        }
    }

    fun uploadPicture(userId:String){
        launch {
            try {
                withContext(Dispatchers.IO) {
                    // Reads the stored picture path and delegates to the two-argument overload on
                    // the IO thread.
                    val filePath =
                        SettingManager.getInstance().userAccountConfig.pictureUriString
                    uploadPicture(userId, filePath)
                }
            } catch (e: IOException) {
                LOGGER.error(TAG, "failed to uploadPicture", e)
            }
        }
    }

    /**
     * Runs on the caller's thread with no catch of its own, so exceptions reach the caller. Only
     * the one-argument overload catches IOException.
     */
    fun uploadPicture(userId:String, path:String){
        // An empty path sends nothing. Otherwise the file is sent with media type image/jpg.
        if(!TextUtils.isEmpty(path)) {
            val file = File(path)
            val requestBody = file.asRequestBody("image/jpg".toMediaTypeOrNull())
            rolodexService.uploadPicture(userId, requestBody)
        }
    }
}
