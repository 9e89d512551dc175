/*
 * Sends meetings-service requests through a Retrofit service interface obtained from the base
 * class. Each method turns the caller's parameters into a call, records it in a shared set of
 * pending calls and enqueues it with the caller's callback; only auth runs synchronously and
 * returns the body. Meeting creation and the meeting-list queries go through two private helpers,
 * and instant meetings build their form fields with the nested MeetingFieldBuilder. Every outgoing
 * request passes through an interceptor that adds the common headers. The pending set is emptied
 * only when cancelPendingMeetingListRequests runs, which cancels whatever is still in it.
 */
package com.valrivio.fuzeapp.data.service;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.data.net.MeetingsInterface;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.model.chat.message.RenderPreview;
import com.valrivio.fuzeapp.domain.model.chat.message.UrlContentRequest;
import com.valrivio.fuzeapp.domain.model.chat.message.UrlContentResponse;
import com.valrivio.fuzeapp.domain.model.meetings.ContentResponse;
import com.valrivio.fuzeapp.domain.model.meetings.DownloadUrl;
import com.valrivio.fuzeapp.domain.model.meetings.Editor;
import com.valrivio.fuzeapp.domain.model.meetings.IceServersResponse;
import com.valrivio.fuzeapp.domain.model.meetings.InternationalNumbers;
import com.valrivio.fuzeapp.domain.model.meetings.Meeting;
import com.valrivio.fuzeapp.domain.model.meetings.Mode;
import com.valrivio.fuzeapp.domain.model.meetings.UploadResponse;
import com.valrivio.fuzeapp.domain.model.meetings.User;
import com.valrivio.fuzeapp.domain.model.meetings.Vanity;
import com.valrivio.fuzeapp.domain.model.meetings.request.Content;
import com.valrivio.fuzeapp.domain.response.MeetingsResponse;
import com.valrivio.fuzeapp.domain.service.MeetingsServiceInterface;
import com.valrivio.fuzeapp.domain.service.TokenProvider;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public final class MeetingsDataServiceInterface extends BaseDataService<MeetingsInterface> implements MeetingsServiceInterface {
	/**
	 * SimpleDateFormat is not thread-safe, so each thread gets its own instance. The pattern
	 * writes a literal Z after a GMT time, so the epoch instant formats as 1970-01-01T00:00:00Z
	 * whatever the device's zone or locale.
	 */
	private static final ThreadLocal<DateFormat> dateFormat = new ThreadLocal<DateFormat>() {

		@Override
		public DateFormat initialValue() {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'",  Locale.US);
			format.setTimeZone(TimeZone.getTimeZone("GMT"));
			return format;
		};
	};
	private final SettingManager settingManager= SettingManager.getInstance();
	/**
	 * Every call this class enqueues is added here, and so is the one auth executes. The set is
	 * wrapped as synchronized so that adds from several threads don't corrupt it. It only grows
	 * until cancelPendingMeetingListRequests clears it.
	 */
	private Set<Call> pendingRequests = Collections.synchronizedSet(new HashSet<Call>());



	MeetingsDataServiceInterface(String endPoint, TokenProvider tokenProvider){
		super(endPoint, tokenProvider, MeetingsInterface.class);
	}

	/**
	 * Shared by instant and scheduled meeting creation, so both are tracked for cancellation the
	 * same way; the fields map is sent exactly as given.
	 */
	private void enqueueCreateMeeting(Map<String, Object> fields, Callback<MeetingsResponse<Meeting>> callback){
		Call<MeetingsResponse<Meeting>> call = getService().createMeeting(fields, true);
		pendingRequests.add(call);
		call.enqueue(callback);
	}

	/**
	 * The API version segment becomes v3 when third-party meeting join is enabled, otherwise v2.
	 * Exactly one of the two date arguments is filled. Past lists put the formatted date in the
	 * first date slot and null in the second, and upcoming lists do the reverse. For example, a
	 * limit at the epoch instant sends 1970-01-01T00:00:00Z in only one slot.
	 */
	private void enqueueMeetingsList(boolean isPastMeetings, Date date, Callback<MeetingsResponse<Meeting[]>> callback){
		Call<MeetingsResponse<Meeting[]>> call = getService().getMeetings(
									UserCapabilities.is3rdPartyMeetingJoinEnabled() ? "v3" : "v2",
									30L,
									MeetingUtils.isMeetingsConnectedToCalendar(),
									isPastMeetings ? dateFormat.get().format(date) : null,
									isPastMeetings ? null :dateFormat.get().format(date),
									true);
		pendingRequests.add(call);
		call.enqueue(callback);
	}

	@Override
	public void addUrl(Content url, Callback<MeetingsResponse> callback) {
		Call<MeetingsResponse> call = getService().addUrl(url, true);
		pendingRequests.add(call);
		call.enqueue(callback);
	}

	/**
	 * Blocks the calling thread until the response arrives, so it cannot run on the Android main
	 * thread. Network failures surface as IOException. For an unsuccessful status Retrofit's
	 * body() is null, so callers must handle a null result.
	 */
	@Override
	public MeetingsResponse auth(String authToken) throws IOException {
		Call<MeetingsResponse> call = getService().auth(authToken, true);
		pendingRequests.add(call);
		return call.execute().body();
	}

	@Override
	protected Interceptor buildInterceptor() {
		// Applied to each request. It throws IllegalArgumentException when the settings singleton
		// or the token provider is missing. Otherwise it copies the request, adds the base class's
		// common headers unconditionally and forwards it.
		return new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request.Builder requestBuilder = chain.request().newBuilder();
				if (settingManager == null || getTokenProvider() == null) {
					throw new IllegalArgumentException("Settings or Token Provider are null");
				}
				addCommonHeaders(requestBuilder);
				return chain.proceed(requestBuilder.build());
			}
		};
	}

	@Override
	public void cancelPendingMeetingListRequests() {
		// Iterating a synchronizedSet requires holding its lock; otherwise a concurrent add could
		// throw ConcurrentModificationException mid-loop.
		synchronized (pendingRequests) {
			for (Call call : pendingRequests){
				if (call == null){
					continue;
				}
				// Only calls that have started and are not already cancelled get cancelled; null
				// entries are skipped.
				if (call.isExecuted() && !call.isCanceled()){
					call.cancel();
				}
			}
			// Clearing drops every tracked call, including ones that are not meeting-list requests
			// and ones that already completed.
			pendingRequests.clear();
		}
	}

	@Override
	public void createInstantMeeting(String subject, List<String> guests, Callback<MeetingsResponse<Meeting>> callback) {
		Date startTime = new Date();
		// The meeting spans thirty minutes from now: 30 × 60,000 ms = 1,800,000 ms, so a start of
		// 10:00:00 GMT ends at 10:30:00 GMT.
		Date endTime = new Date(startTime.getTime() + DateUtils.MINUTE_IN_MILLIS * 30);
		// Open mode with no invitation sent; a null or empty guest list leaves the emails field
		// out entirely.
		Map<String, Object> fields = new MeetingFieldBuilder()
																	.setMode(Mode.OPEN)
																	.setSubject(subject)
																	.setEmails(guests)
																	.setStartTime(startTime)
																	.setEndTime(endTime)
																	.setSendInvitation(false)
																	.build();


		enqueueCreateMeeting(fields, callback);
	}

	@Override
	public void createSchedulingMeeting(Map<String, Object> fields, Callback<MeetingsResponse<Meeting>> callback) {
		enqueueCreateMeeting(fields, callback);
	}

	@Override
	public void createUpload(Map<String, Object> params, Callback<UploadResponse> callback) {
		Call<UploadResponse> call = getService().createUpload(params);
		pendingRequests.add(call);
		call.enqueue(callback);
	}

	@Override
	public void deleteUrl(Content.UrlData url, Callback<MeetingsResponse> callback) {
		Call<MeetingsResponse> call = getService().deleteUrl(url, true);
		pendingRequests.add(call);
		call.enqueue(callback);
	}

	@Override
	public void getContent(int id, Callback<ContentResponse> callback) {
		Call<ContentResponse> call = getService().getContent(id);
		pendingRequests.add(call);
		call.enqueue(callback);
	}

	@Override
	public void getDownloadUrl(String meetingId, String fileId, Callback<DownloadUrl> callback) {
		Call<DownloadUrl> call = getService().getDownloadUrl(meetingId, fileId);
		pendingRequests.add(call);
		call.enqueue(callback);
	}

	@Override
	public void getEditor(Callback<Editor> callback) {
		Call<Editor> call = getService().getEditor();
		pendingRequests.add(call);
		call.enqueue(callback);
	}

	@Override
	public void getIceVideoCandidates(Callback<MeetingsResponse<IceServersResponse>> callback){
		Call<MeetingsResponse<IceServersResponse>> call = getService().getIceVideoCandidates(true);
		pendingRequests.add(call);
		call.enqueue(callback);
	}

	@Override
	public void getInternationalNumbers(Callback<MeetingsResponse<InternationalNumbers>> callback){
		Call<MeetingsResponse<InternationalNumbers>> call = getService().getInternationalNumbers(true);
		pendingRequests.add(call);
		call.enqueue(callback);
	}

    @Override
    public void getMeetingInfo(long meetingId, Callback<MeetingsResponse<Meeting>> callback) {
		Call<MeetingsResponse<Meeting>> call = getService().getMeetingInfo(meetingId, true);
		pendingRequests.add(call);
		call.enqueue(callback);
    }

	@Override
	public void getPastMeetings(Date limit, Callback<MeetingsResponse<Meeting[]>> callback) {
		enqueueMeetingsList(true, limit, callback);
	}

	@Override
	public void getRenderPreview(String url, String token, Callback<RenderPreview> callback) {
		Call<RenderPreview> call = getService().getRenderPreview(url, token);
		pendingRequests.add(call);
		call.enqueue(callback);
	}

	@Override
	public void getUpcomingMeetings(Date limit, Callback<MeetingsResponse<Meeting[]>> callback) {
		enqueueMeetingsList(false, limit, callback);
	}

	@Override
	public void getUrlContent(String url, String token, String uid, Callback<MeetingsResponse<List<UrlContentResponse>>> callback) {
		// The single URL is wrapped in a one-element list because the request body carries a list
		// of URLs.
		UrlContentRequest request = new UrlContentRequest(Arrays.asList(url), uid, token);
		Call<MeetingsResponse<List<UrlContentResponse>>> call = getService().getUrlContent(request, true);
		pendingRequests.add(call);
		call.enqueue(callback);
	}

	@Override
	public void getUser(Callback<MeetingsResponse<User>> callback) {
		Call<MeetingsResponse<User>> call = getService().getUser(true);
		pendingRequests.add(call);
		call.enqueue(callback);
	}

    @Override
    public void getVanity(String vanity, Callback<MeetingsResponse<Vanity>> callback) {
		Call<MeetingsResponse<Vanity>> call = getService().getVanity(vanity, true);
		pendingRequests.add(call);
		call.enqueue(callback);
    }

    @Override
    public void updateMeeting(String meetingId, Map<String, Object> fields, Callback<MeetingsResponse<Meeting>> callback) {
		Call<MeetingsResponse<Meeting>> call = getService().updateMeeting(meetingId, fields);
		pendingRequests.add(call);
		call.enqueue(callback);
	}

	@Override
	public void updateUser(Map<String, Object> values, Callback<User> callback) {
		Call<User> call = getService().updateUser(values);
		pendingRequests.add(call);
		call.enqueue(callback);
	}

	@Override
	public void uploadComplete(int id, Callback<ResponseBody> callback) {
		Call<ResponseBody> call = getService().uploadComplete(id);
		pendingRequests.add(call);
		call.enqueue(callback);
	}

	/**
	 * Collects meeting form fields under snake_case keys; setting the same key twice keeps the
	 * last value.
	 */
	public static class MeetingFieldBuilder{
		private final Map<String, Object> fields = new HashMap<>();

		/**
		 * Returns the builder's own map rather than a copy, so setter calls made after build still
		 * change the returned map.
		 */
		public Map<String, Object> build(){
			return fields;
		}

		public MeetingFieldBuilder setAutoAccept(boolean on){
			fields.put("auto_accept", on);
			return this;
		}

		public MeetingFieldBuilder setAutoRecord(boolean on){
			fields.put("auto_record", on);
			return this;
		}

		public MeetingFieldBuilder setDisplayInternationalDial(boolean on){
			fields.put("display_international_dial", on);
			return this;
		}

		/**
		 * Writes the display_toll_free key.
		 */
		public MeetingFieldBuilder setDisplayToolFree(boolean on){
			fields.put("display_toll_free", on);
			return this;
		}

		/**
		 * Guests are joined with commas, so the list [a, b] becomes the string a,b; a null or
		 * empty list adds no key at all.
		 */
		public MeetingFieldBuilder setEmails(List<String> emails){
			if (emails != null && !emails.isEmpty()){
				fields.put("emails", TextUtils.join(",", emails));
			}
			return this;
		}

		public MeetingFieldBuilder setEnableChimes(boolean on){
			fields.put("enable_chimes", on);
			return this;
		}

		/**
		 * Uses the shared thread-local format, so times go out in GMT with the Z suffix.
		 */
		public MeetingFieldBuilder setEndTime(Date date){
			fields.put("end_time", dateFormat.get().format(date));
			return this;
		}

		/**
		 * Stores the mode's serialized name rather than the enum itself.
		 */
		public MeetingFieldBuilder setMode(Mode mode){
			fields.put("mode", mode.getSerializedName());
			return this;
		}

		public MeetingFieldBuilder setSendInvitation(boolean on){
			fields.put("send_invitation", on);
			return this;
		}

		public MeetingFieldBuilder setStartTime(Date date){
			fields.put("start_time", dateFormat.get().format(date));
			return this;
		}

		public MeetingFieldBuilder setSubject(String subject){
			fields.put("subject", subject);
			return this;
		}
	}
}
