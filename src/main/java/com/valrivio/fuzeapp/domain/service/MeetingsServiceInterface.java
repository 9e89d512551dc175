/*
 * Declares the meeting operations: creating, listing and updating meetings, dial-in numbers, ICE
 * servers, shared content and URLs, uploads and downloads, and user profile. It extends
 * BaseServiceInterface. Most calls are asynchronous through Retrofit Callbacks, usually wrapped in
 * MeetingsResponse. Several calls instead receive bare models such as ContentResponse,
 * UploadResponse, Editor or DownloadUrl. auth is the only blocking call and throws IOException.
 */
package com.valrivio.fuzeapp.domain.service;

import com.valrivio.fuzeapp.data.service.BaseServiceInterface;
import com.valrivio.fuzeapp.domain.model.chat.message.RenderPreview;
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

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

import retrofit2.Callback;

public interface MeetingsServiceInterface extends BaseServiceInterface {

    /**
     * Cancels in-flight meeting list requests so that a stale upcoming or past list does not reach
     * a callback after a newer request.
     */
    void cancelPendingMeetingListRequests();

    void createInstantMeeting(String topic, List<String> participants, Callback<MeetingsResponse<Meeting>> callback);

    /**
     * Scheduling and updating take loosely typed Map parameters, so the keys and value types are
     * not checked at compile time.
     */
    void createSchedulingMeeting(Map<String, Object> params, Callback<MeetingsResponse<Meeting>> callback);

    void getMeetingInfo(long id, Callback<MeetingsResponse<Meeting>> callback);

    /**
     * Both the upcoming and past queries take a Date reference point and return a Meeting array.
     */
    void getUpcomingMeetings(Date date, Callback<MeetingsResponse<Meeting[]>> callback);

    void getPastMeetings(Date date, Callback<MeetingsResponse<Meeting[]>> callback);

    void updateMeeting(String meetingId, Map<String, Object> params, Callback<MeetingsResponse<Meeting>> callback);

    void getInternationalNumbers(Callback<MeetingsResponse<InternationalNumbers>> callback);

    void getIceVideoCandidates(Callback<MeetingsResponse<IceServersResponse>> callback);

    /**
     * Both deleteUrl and addUrl use the raw MeetingsResponse type, so the payload is not
     * type-checked.
     */
    void deleteUrl(Content.UrlData urlData, Callback<MeetingsResponse> callback);

    /**
     * conferenceSessionId is a String here but an int in getContent.
     */
    void getUrlContent(String storageUrl, String conferenceSessionId, String userKey, Callback<MeetingsResponse<List<UrlContentResponse>>> callback);

    void getVanity(String realm, Callback<MeetingsResponse<Vanity>> callback);

    void addUrl(Content data, Callback<MeetingsResponse> callback);

    void getContent(int conferenceSessionId, Callback<ContentResponse> callback);

    void createUpload(@Body Map<String, Object> data, Callback<UploadResponse> callback);

    void getEditor(Callback<Editor> callback);

    void getRenderPreview(String url, String token, Callback<RenderPreview> callback);

    void getUser(Callback<MeetingsResponse<User>> callback);

    /**
     * Unlike getUser, the updated User arrives bare, not wrapped in MeetingsResponse.
     */
    void updateUser(Map<String, Object> data, Callback<User> callback);

    void getDownloadUrl(String fileName, String fileNameSt, Callback<DownloadUrl> callback);

    /**
     * The upload is identified by an int id, and completion returns a raw ResponseBody that the
     * caller must close.
     */
    void uploadComplete(int id, Callback<ResponseBody> callback);

    /**
     * Blocking authentication with a user key. It returns the raw MeetingsResponse type.
     */
    MeetingsResponse auth(String userKey) throws IOException;
}
