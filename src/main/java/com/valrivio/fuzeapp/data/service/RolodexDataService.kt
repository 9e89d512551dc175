/*
 * Implements the rolodex service over RolodexInterface. Each method forwards to the matching
 * Retrofit call, either enqueueing it with the caller's callback or executing it synchronously on
 * the calling thread. Synchronous lookups return only the parsed body, which is null on an
 * unsuccessful response. The upload, device and delete methods return the whole Response, so
 * callers can inspect the status code. The interceptor built for the base class adds the shared
 * headers to requests while a token is available.
 */
package com.valrivio.fuzeapp.data.service

import android.text.TextUtils
import com.valrivio.fuzeapp.data.net.RolodexInterface
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexContact
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexDevice
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexOrganizationUser
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexResponse
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import com.valrivio.fuzeapp.domain.service.RolodexServiceInterface
import com.valrivio.fuzeapp.domain.service.TokenProvider
import okhttp3.Interceptor
import okhttp3.RequestBody
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class RolodexDataService(endPoint: String, tokenProvider: TokenProvider) :
    BaseDataService<RolodexInterface>(endPoint, tokenProvider, RolodexInterface::class.java), RolodexServiceInterface {

    //region Addresses
    override fun search(query: String?, responseCallback: Callback<FuzeResponse<RolodexResponse>>) {
        // The tenant key is taken from the current settings on every call, and the literal "me"
        // fills the user segment.
        service.search(SettingManager.getInstance().wardenAccountConfig.wardenTenantKey, "me", query)
            .enqueue(responseCallback)
    }

    override fun get(type: String?, query: String?): FuzeResponse<List<RolodexResponse.ContactResponse>>? {
        // Blocks until the call completes, so it must not run on the Android main thread. An
        // IOException from execute reaches the caller.
        return service.get(type, query).execute().body()
    }

    override fun get(
        type: String?,
        query: String?,
        responseCallback: Callback<FuzeResponse<List<RolodexResponse.ContactResponse>>>
    ) {
        service.get(type, query).enqueue(responseCallback)
    }

    override fun get(query: String?, callback: Callback<FuzeResponse<List<RolodexContact>>>) {
        val wardenAccountConfig = SettingManager.getInstance().wardenAccountConfig
        // Unlike the synchronous getFromOrganization, this overload reads the tenant key from
        // settings instead of taking it as a parameter.
        service.getFromOrganization(wardenAccountConfig.wardenTenantKey, query)
            .enqueue(callback)
    }
    //endregion Addresses

    //region Guests
    override fun getFromOrganization(tenantKey: String, query: String?): FuzeResponse<List<RolodexContact>>? {
        // The caller supplies the tenant key. A null return means the response was unsuccessful or
        // had no body.
        return service.getFromOrganization(tenantKey, query).execute().body()
    }
    //endregion Guests

    //region User profile
    override fun getOrganizationUser(
        tenantKey: String,
        userId: String
    ): FuzeResponse<RolodexOrganizationUser>? {
        return service.getOrganizationUser(tenantKey, userId).execute().body()
    }

    /**
     * Passes the literal "mine" as the tenant and "me" as the user id, not real identifiers.
     */
    override fun getMyOrganizationUser(): FuzeResponse<RolodexOrganizationUser>? =
        getOrganizationUser("mine", "me")
    //endregion User profile

    //region Upload
    override fun uploadContact(
        userId: String,
        deviceId: Long,
        body: List<RolodexContact>
    ): Response<FuzeResponse<List<RolodexContact>>> {
        // execute returns the Response even for error statuses, and network failures throw
        // IOException.
        return service.uploadContact(userId, deviceId, body).execute()
    }

    @Throws(IOException::class)
    override fun updateGuestContact(userId: String, contact: RolodexContact): Response<FuzeResponse<RolodexContact>> {
        return service.updateGuestContact(userId, contact).execute()
    }

    override fun uploadPicture(userId: String, requestBody: RequestBody): Response<FuzeResponse<Any>> {
        return service.uploadPicture(userId, requestBody).execute()
    }
    //endregion Upload

    //region Util
    override fun buildInterceptor(): Interceptor {
        return object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                val originalRequest = chain.request()
                // newBuilder copies the original URL, method, headers and body, so the only
                // difference is the headers added below.
                val requestBuilder = originalRequest.newBuilder()

                // add common headers like user agent
                if (!TextUtils.isEmpty(tokenProvider?.token)) {
                    addCommonHeaders(requestBuilder)
                }
                // From this point on, the rebuilt request replaces the original for the rest of
                // the chain.
                return chain.proceed(requestBuilder.build())
            }
        }
    }
    //endregion Util

    //region Devices
    @Throws(IOException::class)
    override fun getDevice(userId: String, deviceId: Long): Response<FuzeResponse<RolodexDevice>> {
        return service.getDevice(userId, deviceId).execute()
    }

    @Throws(IOException::class)
    override fun addDevice(userId: String, rolodexDevice: RolodexDevice): Response<FuzeResponse<RolodexDevice>> {
        return service.addDevice(userId, rolodexDevice).execute()
    }

    @Throws(IOException::class)
    override fun deleteDevice(userId: String, deviceId: Long): Response<FuzeResponse<RolodexDevice>> {
        return service.deleteDevice(userId, deviceId).execute()
    }

    override fun deleteContact(
        userId: String,
        deviceId: Long,
        contactId: Long
    ): Response<FuzeResponse<Boolean>> {
        return service.deleteContact(userId, deviceId, contactId).execute()
    }

    override fun deleteDeviceContacts(userId: String, deviceId: Long): Response<FuzeResponse<Any>> {
        return service.deleteDeviceContacts(userId, deviceId).execute()
    }

    @Throws(IOException::class)
    override fun deleteMyService(serviceId: Long): Response<FuzeResponse<Any>> {
        // Delegates to deleteService with the literal "me" as the user id.
        return deleteService("me", serviceId)
    }

    @Throws(IOException::class)
    override fun deleteService(userId: String, serviceId: Long): Response<FuzeResponse<Any>> {
        return service.deleteService(userId, serviceId).execute()
    }
    //endregion Devices
}
