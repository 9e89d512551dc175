/*
 * Sends in-meeting control requests through a Retrofit service interface from the base class:
 * attendee admission, muting, flags, roles, invitations and video-call signalling. Most control
 * actions are fire-and-forget. They enqueue with a shared callback that ignores both success and
 * failure, so a failed request is silently dropped. Invitations and video-call methods pass the
 * caller's callback through instead. Request bodies are assembled with the nested
 * MeetingUCFieldBuilder, and every request goes through interceptRequest, which adds headers only
 * when a token is available.
 */
package com.valrivio.fuzeapp.data.service;

import android.text.TextUtils;

import com.valrivio.fuzeapp.data.net.MeetingsUCInterface;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.meetings.attendees.AttendeeRole;
import com.valrivio.fuzeapp.domain.model.meetingsUC.StartConversationMeetingResponse;
import com.valrivio.fuzeapp.domain.response.MeetingsUCResponse;
import com.valrivio.fuzeapp.domain.service.MeetingsUCServiceInterface;
import com.valrivio.fuzeapp.domain.service.TokenProvider;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;

public final class MeetingsUCDataServiceInterface extends BaseDataService<MeetingsUCInterface> implements MeetingsUCServiceInterface {
	private final static LogUtils logUtils = LogUtils.getInstance();
	private final static String TAG = LogUtils.makeLogTag(MeetingsUCDataServiceInterface.class);
	/**
	 * Shared by the fire-and-forget methods; it discards responses and errors alike, so callers
	 * get no signal of success or failure.
	 */
	private Callback<MeetingsUCResponse> noopCallback = new Callback<MeetingsUCResponse>() {
		@Override public void onFailure(Call<MeetingsUCResponse> call, Throwable t) {
		}

		@Override public void onResponse(Call<MeetingsUCResponse> call, retrofit2.Response<MeetingsUCResponse> response) {
		}
	};
	private final SettingManager settingManager= SettingManager.getInstance();

	MeetingsUCDataServiceInterface(String endPoint, TokenProvider tokenProvider){
		super(endPoint, tokenProvider, MeetingsUCInterface.class);
	}

	@Override
	public void acceptAllAttendees() {
		getService().acceptAllAttendees().enqueue(noopCallback);
	}

	/**
	 * Throws IllegalArgumentException when the settings singleton or the token provider is
	 * missing. With a null or empty token, the request is sent without the common headers and
	 * without FZ-StandardResponse. With a token, both are added, and FZ-StandardResponse carries
	 * an empty value.
	 */
	private Response interceptRequest(Interceptor.Chain chain) throws IOException {
		Request.Builder requestBuilder = chain.request().newBuilder();
		if (settingManager == null || getTokenProvider() == null) {
			throw new IllegalArgumentException("Settings or Token Provider are null");
		}
		if (!TextUtils.isEmpty(getTokenProvider().getToken())) {
			addCommonHeaders(requestBuilder);
			requestBuilder.addHeader("FZ-StandardResponse", "");
		}
		return chain.proceed(requestBuilder.build());
	}

	@Override
	protected Interceptor buildInterceptor() {
		// Delegates to interceptRequest so the header logic lives in one named method.
		return chain -> MeetingsUCDataServiceInterface.this.interceptRequest(chain);
	}

	@Override
	public void exitMeeting(String meetingId) {
		Call<MeetingsUCResponse> call = getService().exitMeeting(meetingId);
		// Behaves like noopCallback: the result and any failure are ignored.
		call.enqueue(new Callback<MeetingsUCResponse>() {
			@Override public void onFailure(Call<MeetingsUCResponse> call, Throwable t) {
			}

			@Override public void onResponse(Call<MeetingsUCResponse> call, retrofit2.Response<MeetingsUCResponse> response) {
			}
		});
	}

	@Override
	public void handleWaitingAttendee(String attendeeId, boolean accept) {
		getService().handleAttendee(attendeeId, accept, false).enqueue(noopCallback);
	}

	@Override
	public void invite(long meetingId, String userId, String email, String msg, Callback<MeetingsUCResponse> callback) {
		// A non-empty userId wins and the email is not sent. For example, userId "42" with any
		// email sends only userId. Only when userId is null or empty is the email field set, and
		// it is set even if email itself is null.
		MeetingUCFieldBuilder builder = new MeetingUCFieldBuilder()
				.setMeetingId(meetingId)
				.setChatMsg(msg);
		if (!TextUtils.isEmpty(userId)){
			builder.setUserId(userId);
		}else {
			builder.setEmail(email);
		}
		Call<MeetingsUCResponse> call = getService().invite(builder.build());
		call.enqueue(callback);
	}

	@Override
	public void inviteRoom(long meetingId, long userId, Callback<MeetingsUCResponse> callback) {
		// The numeric user id is sent as a string, and the chat message is the meeting link
		// generated from the meeting id.
		Map<String, Object> params = new MeetingUCFieldBuilder()
				.setMeetingId(meetingId)
				.setUserId(String.valueOf(userId))
				.setChatMsg(MeetingUtils.generateMeetingLink(String.valueOf(meetingId)))
				.build();
		Call<MeetingsUCResponse> call = getService().invite(params);
		call.enqueue(callback);
	}

	@Override
	public void kickAttendee(String attendeeId) {
		getService().kickAttendee(attendeeId).enqueue(noopCallback);
	}

	@Override
	public void lowerAllFlags() {
		getService().lowerAllFlags().enqueue(noopCallback);
	}

	@Override
	public void lowerFlag(String attendeeId) {
		getService().lowerFlag(attendeeId).enqueue(noopCallback);
	}

	@Override
	public void muteAll() {
		// Sends the MUTE_ALL audio mode string; unmuteAll sends UNMUTE_ALL through the same
		// endpoint.
		getService().setAudioMode("MUTE_ALL").enqueue(noopCallback);
	}

	@Override
	public void muteAttendee(String attendeeId, boolean mute) {
		getService().muteAttendee(attendeeId, mute).enqueue(noopCallback);
	}

	@Override
	public void raiseFlag() {
		getService().raiseFlag().enqueue(noopCallback);
	}

	@Override
	public void rejectAllAttendees() {
		getService().rejectAllAttendees().enqueue(noopCallback);
	}

	@Override
	public void rejectVideoCall(long userId, long instanceId, Callback<MeetingsUCResponse> callback) {
		// The userId argument is sent under the meetingId key, alongside the instance id.
		// ringingVideoCall and startVideoCall build their bodies the same way.
		Map<String, Object> fieldMap = new MeetingUCFieldBuilder()
				.setMeetingId(userId)
				.setInstanceId(instanceId)
				.build();
		getService().rejectVideoCall(fieldMap).enqueue(callback);
	}

	@Override
	public void ringingVideoCall(long userId, long instanceId, Callback<MeetingsUCResponse> callback) {
		Map<String, Object> fieldMap = new MeetingUCFieldBuilder()
				.setMeetingId(userId)
				.setInstanceId(instanceId)
				.build();
		getService().ringingVideoCall(fieldMap).enqueue(callback);
	}

	@Override
	public void setRole(String attendeeId, AttendeeRole role) {
		// Sends the role's value, not the enum constant.
		getService().setRole(attendeeId, role.getValue()).enqueue(noopCallback);
	}

	@Override
	public void startVideoCall(long userId, String attendeeName, Callback<StartConversationMeetingResponse> callback) {
		Map<String, Object> fieldMap = new MeetingUCFieldBuilder()
				.setMeetingId(userId)
				.setAttendeeName(attendeeName)
				.build();
		getService().startVideoCall(fieldMap).enqueue(callback);
	}

	@Override
	public void unmuteAll() {
		getService().setAudioMode("UNMUTE_ALL").enqueue(noopCallback);
	}

	/**
	 * Collects form fields under camelCase keys. Ids are stored as boxed longs, except userId,
	 * which is a string. build returns the live map, not a copy.
	 */
	public static class MeetingUCFieldBuilder{
		private Map<String, Object> fields = new HashMap<>();

		public Map<String, Object> build(){
			return fields;
		}

		public MeetingUCFieldBuilder setAttendeeName(String name){
			fields.put("attendeeName", name);
			return this;
		}

		public MeetingUCFieldBuilder setChatMsg(String msg){
			fields.put("chatMsg", msg);
			return this;
		}

		public MeetingUCFieldBuilder setEmail(String email){
			fields.put("email", email);
			return this;
		}

		public MeetingUCFieldBuilder setInstanceId(long id){
			fields.put("instanceId", id);
			return this;
		}

		public MeetingUCFieldBuilder setMeetingId(long id){
			fields.put("meetingId", id);
			return this;
		}

		public MeetingUCFieldBuilder setUserId(String id){
			fields.put("userId", id);
			return this;
		}
	}
}
