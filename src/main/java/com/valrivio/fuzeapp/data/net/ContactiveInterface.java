/*
 * Declares Retrofit calls for contact and directory services. They read contact changes by
 * revision, upload, update and delete raw contacts, and edit organization directory entries and
 * their pictures. They also register the client session and search user sources and the global
 * directory. Responses are wrapped in ContactiveResponse, and paths target either the caller
 * (users/me) or the caller's organization (organizations/mine).
 */
package com.valrivio.fuzeapp.data.net;

import com.valrivio.fuzeapp.domain.model.contact.Contact;
import com.valrivio.fuzeapp.domain.model.contact.RawContact;
import com.valrivio.fuzeapp.domain.model.contactive.ContactiveUserPresenter;
import com.valrivio.fuzeapp.domain.model.contactive.PublicDirectory;
import com.valrivio.fuzeapp.domain.model.contactive.User;
import com.valrivio.fuzeapp.domain.model.contactive.sync.BatchRawContacts;
import com.valrivio.fuzeapp.domain.model.contactive.sync.ItemUpload;
import com.valrivio.fuzeapp.domain.model.contactive.sync.Revision;
import com.valrivio.fuzeapp.domain.response.ContactiveResponse;
import com.valrivio.fuzeapp.domain.response.UserSourcesSearchResult;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

import retrofit2.Call;

public interface ContactiveInterface {

    /**
     * Posts the RawContact as JSON to the organization directory and reports the outcome as a
     * Boolean.
     */
    @Headers("Content-Type: application/json")
    @POST("organizations/mine/directory/contacts")
    Call<ContactiveResponse<Boolean>> editContact(@Body RawContact rawContact);

    /**
     * A Content-Disposition header is attached to this GET. limit is a long and, like minRevision,
     * is always sent.
     */
    @Headers("Content-Disposition: application/zip")
    @GET("users/me/contacts")
    Call<ContactiveResponse<Revision>> getRawContactsByRevision(@Query("minRevision") long minRevision,
                                                                @Query("sortOrder") String sortOrder,
                                                                @Query("limit") long limit);

    @DELETE("users/me/contacts/{itemId}")
    Call<ContactiveResponse<Boolean>> deleteRawContact(@Path("itemId") long itemId);

    /**
     * type and username are joined by a colon inside one path segment: type phone and username
     * 1234 give tpn/phone:1234. The picture is sent as a raw octet-stream body.
     */
    @Headers({"Content-Type: application/octet-stream", "Content-Disposition: image"})
    @POST("organizations/mine/directory/contacts/tpn/{type}:{username}/pictures")
    Call<ContactiveResponse<Boolean>> uploadRawContactPicture(@Path("type") String type, @Path("username") String username, @Body RequestBody requestBody);

    @GET("users/me")
    Call<ContactiveResponse<ContactiveUserPresenter>> getUserPresenter();

    @GET("organizations/mine/directory/contacts/tpn/{type}:{username}")
    Call<ContactiveResponse<List<PublicDirectory>>> getRawContactByUsername(@Path("type") String type, @Path("username") String username);

    /**
     * Form-encoded: each argument becomes a name=value field, and Retrofit skips fields whose
     * value is null. pushEnabled travels as a string rather than a boolean.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("users/me/session")
    Call<ContactiveResponse<ContactiveUserPresenter>> sendSession(@Field("currentCountry") String currentCountry,
                                                                  @Field("locale") String locale,
                                                                  @Field("pushToken") String pushToken,
                                                                  @Field("pushEnabled") String pushEnabled,
                                                                  @Field("deviceType") String deviceType,
                                                                  @Field("model") String model,
                                                                  @Field("clientId") String clientId,
                                                                  @Field("name") String name,
                                                                  @Field("appVersion") String appVersion,
                                                                  @Field("osType") String osType,
                                                                  @Field("osVersion") String osVersion,
                                                                  @Field("timeZone") String timeZone);

    /**
     * The boolean form field is sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("users/me/contacts/groups/{groupId}/refresh")
    Call<ContactiveResponse<Contact>> refreshContact(@Path("groupId") String groupId, @Field("filteredConfidence") boolean filteredConfidence);

    @Headers("Content-Type: application/json")
    @POST("users/me/contacts")
    Call<ContactiveResponse<List<ItemUpload>>> uploadRawContacts(@Body BatchRawContacts batchRawContacts);

    /**
     * Both removals return a User and take numeric ids in the path.
     */
    @DELETE("users/me/devices/{deviceId}/contacts")
    Call<ContactiveResponse<User>> removeLocalContacts(@Path("deviceId") long deviceId);

    @DELETE("users/me/services/{serviceId}")
    Call<ContactiveResponse<User>> removeService(@Path("serviceId") long serviceId);

    /**
     * Aggregate search: limit and maxTimeoutMs are primitive ints and are always sent alongside q.
     */
    @GET("users/me/sources/contacts/search")
    Call<ContactiveResponse<UserSourcesSearchResult>> search(@Query("q") String query,
                                                             @Query("limit") int limit,
                                                             @Query("maxTimeoutMs") int maxTimeoutMs);

    /**
     * Overload scoped to one service named in the path; it returns raw contacts and sends no limit
     * or timeout.
     */
    @GET("users/me/sources/{service}/contacts/search")
    Call<ContactiveResponse<List<RawContact>>> search(@Path("service") String service,
                                                      @Query("q") String query);

    /**
     * encoded = false makes Retrofit percent-encode keys, so a '/' inside it stays within this
     * path segment. The Java parameter token is sent under the query name target.
     */
    @GET("directory/contacts/{keyType}/{keys}")
    Call<ContactiveResponse<List<PublicDirectory>>> getGlobalDirectoryByKeyType(@Path("keyType") String keyType,
                                                                                @Path(value = "keys", encoded = false) String keys,
                                                                                @Query("target") String token,
                                                                                @Query("minConfidence") int minConfidence);

    /**
     * Updates by POST to the item path, while deleteRawContact uses DELETE on the same path.
     */
    @Headers("Content-Type: application/json")
    @POST("users/me/contacts/{itemId}")
    Call<ContactiveResponse<RawContact>> updateRawContact(@Path("itemId") long itemId, @Body RawContact body);

}
