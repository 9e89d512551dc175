/*
 * Declares the file upload and meeting participant lookup calls. Every call is asynchronous and
 * reports through FloppyDataServiceInterface.FloppyRequestCallback instead of a Retrofit Callback.
 */
package com.valrivio.fuzeapp.domain.service;

import com.valrivio.fuzeapp.data.service.FloppyDataServiceInterface;
import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendeeResponse;

import java.io.File;

import okhttp3.ResponseBody;

public interface FloppyServiceInterface {
    void upload(String fileName, File file, FloppyDataServiceInterface.FloppyRequestCallback<ResponseBody> callback);

    /**
     * The meeting, webinar and waiting lookups share one shape: a room name, a token and a
     * MeetingAttendeeResponse callback.
     */
    void getMeetingParticipants(String roomName, String token, FloppyDataServiceInterface.FloppyRequestCallback<MeetingAttendeeResponse> callback);

    void getWebinarParticipants(String roomName, String token, FloppyDataServiceInterface.FloppyRequestCallback<MeetingAttendeeResponse> callback);

    void getWaitingParticipants(String roomName, String token, FloppyDataServiceInterface.FloppyRequestCallback<MeetingAttendeeResponse> callback);
}
