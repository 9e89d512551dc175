/*
 * Declares the contact directory API in three styles: Callback methods deliver results
 * asynchronously through retrofit, nullable-body methods block and hand back just the parsed
 * envelope, and Response-returning methods block and also expose HTTP status, headers and error
 * body.
 */
package com.valrivio.fuzeapp.domain.service

import com.valrivio.fuzeapp.domain.model.rolodex.RolodexContact
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexDevice
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexOrganizationUser
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexResponse
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.Callback
import java.io.IOException

/**
 * The synchronous calls give the response body, null when the call failed, or the whole
 * retrofit Response.
 */
interface RolodexServiceInterface {

    /**
     * Told apart from the three-argument get by arity; this one takes a tenant key and yields
     * RolodexContact items, not ContactResponse.
     */
    fun get(tenantKey: String?, callback: Callback<FuzeResponse<List<RolodexContact>>>)
    /**
     * Blocking twin of the callback get below, taking the same type and query.
     */
    fun get(type: String?, query: String?): FuzeResponse<List<RolodexResponse.ContactResponse>>?
    fun get(type: String?, query: String?, callback: Callback<FuzeResponse<List<RolodexResponse.ContactResponse>>>)
    fun getFromOrganization(tenantKey: String, query: String?): FuzeResponse<List<RolodexContact>>?

    fun getOrganizationUser(tenantKey: String, userId: String): FuzeResponse<RolodexOrganizationUser>?
    fun getMyOrganizationUser(): FuzeResponse<RolodexOrganizationUser>?

    fun search(query: String?, callback: Callback<FuzeResponse<RolodexResponse>>)

    @Throws(IOException::class)
    fun updateGuestContact(userId: String, contact: RolodexContact): Response<FuzeResponse<RolodexContact>>
    /**
     * The whole contact list goes up together with the device id it belongs to.
     */
    fun uploadContact(userId: String, deviceId: Long, body: List<RolodexContact>): Response<FuzeResponse<List<RolodexContact>>>
    fun deleteDeviceContacts(userId: String, deviceId: Long): Response<FuzeResponse<Any>>
    fun deleteContact(userId: String, deviceId: Long, contactId: Long): Response<FuzeResponse<Boolean>>
    fun uploadPicture(userId: String, requestBody: RequestBody): Response<FuzeResponse<Any>>
    fun addDevice(userId: String, rolodexDevice: RolodexDevice): Response<FuzeResponse<RolodexDevice>>
    @Throws(IOException::class)
    fun getDevice(userId: String, deviceId: Long): Response<FuzeResponse<RolodexDevice>>
    @Throws(IOException::class)
    fun deleteDevice(userId: String, deviceId: Long): Response<FuzeResponse<RolodexDevice>>

    /**
     * Removes a service by id for a named user, while deleteMyService below takes only the service
     * id.
     */
    @Throws(IOException::class)
    fun deleteService(userId: String, serviceId: Long): Response<FuzeResponse<Any>>
    @Throws(IOException::class)
    fun deleteMyService(serviceId: Long): Response<FuzeResponse<Any>>

}
