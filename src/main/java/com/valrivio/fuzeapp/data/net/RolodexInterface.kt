/*
 * Retrofit declarations for the Rolodex service. They cover contact resolution, organization
 * contacts and users, search, and per-device contact upload and removal. Each method returns a
 * FuzeResponse-wrapped Call. Several methods take nullable @Path arguments, and Retrofit throws
 * IllegalArgumentException when a path value is null, so callers must pass non-null values there.
 */
package com.valrivio.fuzeapp.data.net

import com.valrivio.fuzeapp.domain.model.rolodex.RolodexContact
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexDevice
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexOrganizationUser
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexResponse
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.Call

/**
 * Rolodex endpoints.
 */
interface RolodexInterface {

    /**
     * The type and the query both fill path segments, so both must be non-null when the call is
     * built.
     */
    @GET("resolution/contacts/{type}/{query}")
    operator fun get(@Path("type") type : String?, @Path("query") query : String?): Call<FuzeResponse<List<RolodexResponse.ContactResponse>>>

    @POST("organizations/mine/contacts/{userId}")
    fun updateGuestContact(
        @Path("userId") userId: String,
        @Body body: RolodexContact
    ): Call<FuzeResponse<RolodexContact>>

    /**
     * The fixed headers declare the body as raw bytes, so the RequestBody should hold the image
     * data itself.
     */
    @Headers(
        "Content-Type: application/octet-stream",
        "Content-Disposition: image"
    )
    @POST("organizations/mine/contacts/{userId}/pictures")
    fun uploadPicture(@Path("userId") userId: String?, @Body rawPic: RequestBody?): Call<FuzeResponse<Any>>


    /**
     * Returns contacts matching the query within the given organization.
     */
    @GET("organizations/{organizationKey}/contacts/{query}")
    fun getFromOrganization(
        @Path("organizationKey") organizationKey: String,
        @Path("query") query: String?
    ): Call<FuzeResponse<List<RolodexContact>>>

    @GET("organizations/{organizationKey}/user/{userId}")
    fun getOrganizationUser(
        @Path("organizationKey") organizationKey: String,
        @Path("userId") userId: String
    ): Call<FuzeResponse<RolodexOrganizationUser>>

    /**
     * The Long deviceId is written into the path as its decimal string.
     */
    @GET("users/{userId}/devices/{deviceId}")
    fun getDevice(@Path("userId") userId: String?, @Path("deviceId") deviceId: Long): Call<FuzeResponse<RolodexDevice>>

    @GET("organizations/{organizationKey}/users/{userId}/sources/contacts/search")
    fun search(
        @Path("organizationKey") organizationKey: String,
        @Path("userId") userId: String,
        @Query("q") query: String?
    ): Call<FuzeResponse<RolodexResponse>>

    /**
     * Uploads a batch of contacts for one device and returns the list the server sends back.
     */
    @POST("users/{userId}/devices/{deviceId}/contacts")
    fun uploadContact(
        @Path("userId") userId: String,
        @Path("deviceId") deviceId: Long,
        @Body body: List<RolodexContact>
    ): Call<FuzeResponse<List<RolodexContact>>>


    /**
     * Removes every contact of the device but leaves the device itself, unlike deleteDevice.
     */
    @DELETE("users/{userId}/devices/{deviceId}/contacts")
    fun deleteDeviceContacts(
        @Path("userId") userId: String?,
        @Path("deviceId") deviceId: Long
    ): Call<FuzeResponse<Any>>


    /**
     * Removes the device entry itself and returns the deleted RolodexDevice.
     */
    @DELETE("users/{userId}/devices/{deviceId}")
    fun deleteDevice(
        @Path("userId") userId: String?,
        @Path("deviceId") deviceId: Long
    ): Call<FuzeResponse<RolodexDevice>>


    /**
     * Registers a new device for the user, and the server's response carries the created
     * RolodexDevice.
     */
    @POST("users/{userId}/devices")
    fun addDevice(
        @Path("userId") userId: String?, @Body rolodexDevice: RolodexDevice
    ): Call<FuzeResponse<RolodexDevice>>

    /**
     * Deletes one contact of one device; the path uses the singular contact segment.
     */
    @DELETE("users/{userId}/devices/{deviceId}/contact/{contactId}")
    fun deleteContact(
        @Path("userId") userId: String?, @Path("deviceId") deviceId: Long, @Path(
            "contactId"
        ) contactId: Long
    ): Call<FuzeResponse<Boolean>>

    /**
     * The parameter named deviceId fills the serviceId placeholder.
     */
    @DELETE("users/{userId}/services/{serviceId}")
    fun deleteService(
        @Path("userId") userId: String?,
        @Path("serviceId") deviceId: Long
    ): Call<FuzeResponse<Any>>

}
