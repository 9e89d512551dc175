/*
 * Declares the Retrofit endpoints of the meetings REST API: creating, listing, reading and
 * updating meetings, loading the current user, vanity names, dial-in numbers and ICE servers for
 * video, and managing uploaded content and link previews. Retrofit turns each method into an HTTP
 * request relative to the base URL of the instance it is built with, and each returned Call runs
 * only when executed or enqueued. Many calls send an envelope flag in the query string and answer
 * with a MeetingsResponse wrapper around the payload. The content, editor and user-update calls
 * return their model types directly.
 */
package com.valrivio.fuzeapp.data.net;

import com.valrivio.fuzeapp.domain.model.chat.message.RenderPreview;
import com.valrivio.fuzeapp.domain.model.chat.message.UrlContentRequest;
import com.valrivio.fuzeapp.domain.model.chat.message.UrlContentResponse;
import com.valrivio.fuzeapp.domain.model.meetings.ContentResponse;
import com.valrivio.fuzeapp.domain.model.meetings.DownloadUrl;
import com.valrivio.fuzeapp.domain.model.meetings.Editor;
import com.valrivio.fuzeapp.domain.model.meetings.IceServersResponse;
import com.valrivio.fuzeapp.domain.model.meetings.InternationalNumbers;
import com.valrivio.fuzeapp.domain.model.meetings.Meeting;
import com.valrivio.fuzeapp.domain.model.meetings.UploadResponse;
import com.valrivio.fuzeapp.domain.model.meetings.User;
import com.valrivio.fuzeapp.domain.model.meetings.Vanity;
import com.valrivio.fuzeapp.domain.model.meetings.request.Content;
import com.valrivio.fuzeapp.domain.response.MeetingsResponse;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MeetingsInterface {

    /**
     * Every entry of the payload map becomes a form field of the POST body, while envelope goes in
     * the query string.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @POST("v1/meetings")
    Call<MeetingsResponse<Meeting>> createMeeting(@FieldMap Map<String, Object> payload, @Query("envelope") boolean isEnvelope);

    /**
     * The API version is a path segment here, so the caller picks it. Retrofit leaves out a query
     * parameter whose String value is null, so before or after can be omitted by passing null.
     */
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @GET("{version}/meetings")
    Call<MeetingsResponse<Meeting[]>> getMeetings(@Path("version") String version,
                                                  @Query("limit") long limit,
                                                  @Query("fromCalendar") boolean fromCalendar,
                                                  @Query("before") String before,
                                                  @Query("after") String after,
                                                  @Query("envelope") boolean isEnvelope);

    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @GET("v1/meetings/{meetingId}/info")
    Call<MeetingsResponse<Meeting>> getMeetingInfo(@Path("meetingId") long meetingId, @Query("envelope") boolean isEnvelope);

    /**
     * The fixed embed parameter is part of the relative URL and Retrofit appends envelope after
     * it, giving for example v1/users/me?embed=preferences,audio_context&envelope=true.
     */
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @GET("v1/users/me?embed=preferences,audio_context")
    Call<MeetingsResponse<User>> getUser(@Query("envelope") boolean isEnvelope);

    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @GET("v1/vanities/{vanity}")
    Call<MeetingsResponse<Vanity>> getVanity(@Path("vanity") String vanity, @Query("envelope") boolean isEnvelope);

    @GET("v1/international_numbers")
    Call<MeetingsResponse<InternationalNumbers>> getInternationalNumbers(@Query("envelope") boolean isEnvelope);

    @GET("v1/users/me/config/ice/video")
    Call<MeetingsResponse<IceServersResponse>> getIceVideoCandidates(@Query("envelope") boolean isEnvelope);

    /**
     * Only the fields present in options are sent. The meeting id is a String here, while
     * getMeetingInfo takes a long.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @PATCH("v1/meetings/{id}")
    Call<MeetingsResponse<Meeting>> updateMeeting(@Path("id") String id, @FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @PATCH("v1/users/me")
    Call<User> updateUser(@FieldMap Map<String, Object> props);

    /**
     * createUpload, uploadComplete and getContent use the numeric upload id. getDownloadUrl and
     * getRenderPreview take a String id plus the conversation id.
     */
    @FormUrlEncoded
    @POST("v1/content")
    Call<UploadResponse> createUpload(@FieldMap Map<String, Object> options);

    /**
     * Returns the raw body, so no converter runs and the caller has to close it.
     */
    @POST("v1/content/{id}/upload_complete")
    Call<ResponseBody> uploadComplete(@Path("id") int uploadId);

    @GET("v1/content/{id}/download_url")
    Call<DownloadUrl> getDownloadUrl(@Path("id") String id, @Query("conversationId") String conversationId);

    @GET("v1/notes/editor")
    Call<Editor> getEditor();

    @GET("v1/content/{id}")
    Call<ContentResponse> getContent(@Path("id") int uploadId);

    @GET("v1/content/{id}/render_info")
    Call<RenderPreview> getRenderPreview(@Path("id") String id, @Query("conversationId") String conversationId);

    /**
     * The token travels in the query string. When this interface is built through RetrofitService,
     * the token= pattern there trims it in logged lines. The raw MeetingsResponse type leaves the
     * payload untyped.
     */
    @POST("v1/auth/warden/sessions")
    Call<MeetingsResponse> auth(@Query(value = "token") String token,  @Query("envelope") boolean isEnvelope);

    @POST("v1/content/describe_urls")
    Call<MeetingsResponse<List<UrlContentResponse>>> getUrlContent(@Body UrlContentRequest urls, @Query("envelope") boolean isEnvelope);

    /**
     * Shares the v1/content path with createUpload but sends a converter-serialized body instead
     * of form fields.
     */
    @POST("v1/content")
    Call<MeetingsResponse> addUrl(@Body Content urls, @Query("envelope") boolean isEnvelope);

    @HTTP(method = "DELETE", path = "v1/content/file_url", hasBody = true)
    Call<MeetingsResponse> deleteUrl(@Body Content.UrlData urls, @Query("envelope") boolean isEnvelope);
}
