/*
 * Client for file uploads and meeting, webinar and waiting-room participant lists. The interceptor
 * adds common headers only when a token is present and the request does not carry a "no-headers:
 * true" marker. The marker header itself stays on the outgoing request. Every public call is
 * asynchronous. Each reports back through FloppyRequestCallback, which wraps the Retrofit
 * callbacks so callers see just a success value or a Throwable.
 */
package com.valrivio.fuzeapp.data.service;

import android.text.TextUtils;

import com.valrivio.fuzeapp.data.net.FloppyInterface;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.meetings.attendees.MeetingAttendeeResponse;
import com.valrivio.fuzeapp.domain.service.FloppyServiceInterface;
import com.valrivio.fuzeapp.domain.service.TokenProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class FloppyDataServiceInterface extends BaseDataService<FloppyInterface>
        implements FloppyServiceInterface {

    private static final String logTag = LogUtils.makeLogTag(FloppyDataServiceInterface.class);
    private static final LogUtils log = LogUtils.getInstance();

    FloppyDataServiceInterface(String host, TokenProvider tokenProvider) {
        super(host, tokenProvider, FloppyInterface.class);
    }

    @Override
    protected Interceptor buildInterceptor() {
        return this::proceedWithOptionalAuth;
    }

    /**
     * Example: a request with "no-headers: true" (matched case-insensitively, so "TRUE" also
     * counts) is sent unchanged. A request with no marker, "false" or any other value gets the
     * common headers only if the token is non-empty.
     */
    private Response proceedWithOptionalAuth(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        String payload = chain.request().header("no-headers");
        if ((payload == null || !Boolean.parseBoolean(payload)) && getTokenProvider() != null
                && !TextUtils.isEmpty(getTokenProvider().getToken())) {
            addCommonHeaders(requestBuilder);
        }

        return chain.proceed(requestBuilder.build());
    }

    /**
     * Reads the whole file into memory before sending, so memory use grows with file size.
     */
    @Override
    public void upload(String token, File file,
                       final FloppyRequestCallback<ResponseBody> callback) {
        byte[] body;
        try (InputStream inputStream = new FileInputStream(file)) {
            // The buffer size is taken from available() at open time rather than from the file
            // length.
            int fileLength = inputStream.available();
            body = new byte[fileLength];

            while(inputStream.read(body) > 0){};

        } catch (IOException ioe) {
            log.error(logTag, "Failed to byte buff", ioe);

            callback.onFailure(ioe);
            return;
        }

        // The raw bytes are sent as application/octet-stream.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"),
                body);

        getService().upload(token, requestBody)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           retrofit2.Response<ResponseBody> response) {
                        // A non-2xx upload is reported as a failure whose message is the Retrofit
                        // response's toString, which includes the HTTP status.
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onFailure(new Throwable(response.toString()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    @Override
    public void getMeetingParticipants(String token, String option, final FloppyRequestCallback<MeetingAttendeeResponse> callback) {
        // Every response, including a non-2xx one, goes to onSuccess. For an unsuccessful response
        // Retrofit's body() is null, so the callback can receive null.
        getService().getMeetingParticipants(token, option)
                .enqueue(new Callback<MeetingAttendeeResponse>() {
                    @Override
                    public void onResponse(Call<MeetingAttendeeResponse> call,
                                           retrofit2.Response<MeetingAttendeeResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<MeetingAttendeeResponse> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    @Override
    public void getWebinarParticipants(String token, String option, final FloppyRequestCallback<MeetingAttendeeResponse> callback) {
        // Same wrapping as getMeetingParticipants: transport errors go to onFailure, and any HTTP
        // response goes to onSuccess with a body that may be null.
        getService().getWebinarParticipants(token, option)
                .enqueue(new Callback<MeetingAttendeeResponse>() {
                    @Override
                    public void onResponse(Call<MeetingAttendeeResponse> call,
                                           retrofit2.Response<MeetingAttendeeResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<MeetingAttendeeResponse> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    @Override
    public void getWaitingParticipants(String token, String option, final FloppyRequestCallback<MeetingAttendeeResponse> callback) {
        // Same wrapping as the other participant calls, applied to the waiting list endpoint.
        getService().getWaitingParticipants(token, option)
                .enqueue(new Callback<MeetingAttendeeResponse>() {
                    @Override
                    public void onResponse(Call<MeetingAttendeeResponse> call,
                                           retrofit2.Response<MeetingAttendeeResponse> response) {
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<MeetingAttendeeResponse> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    /**
     * In upload, each path calls exactly one of these methods once. The participant calls forward
     * whichever single Retrofit callback fires.
     */
    public interface FloppyRequestCallback<T> {

        void onSuccess(T result);

        void onFailure(Throwable error);
    }
}
