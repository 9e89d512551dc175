/*
 * Sends guest invitations through InviteInterface. Each request goes through authorizeRequest,
 * which adds a bearer token and turns non-2xx replies into exceptions. The error body is parsed as
 * a RestError, and its status code decides between UnauthorizedException, which carries a
 * user-facing string resource, and InternalServerErrorException, which carries the server's
 * message.
 */
package com.valrivio.fuzeapp.data.service;

import android.text.TextUtils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.net.InviteInterface;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.exception.InternalServerErrorException;
import com.valrivio.fuzeapp.domain.exception.RestError;
import com.valrivio.fuzeapp.domain.exception.UnauthorizedException;
import com.valrivio.fuzeapp.domain.model.invite.invite.Invitation;
import com.valrivio.fuzeapp.domain.model.invite.invite.InviteRequest;
import com.valrivio.fuzeapp.domain.response.FuzeResponse;
import com.valrivio.fuzeapp.domain.service.InviteServiceInterface;
import com.valrivio.fuzeapp.domain.service.TokenProvider;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Callback;

final class InviteDataService extends BaseDataService<InviteInterface> implements
        InviteServiceInterface {
    private final SettingManager settingManager;
    /**
     * A single Gson instance is reused to parse error bodies.
     */
    private final Gson gson;

    InviteDataService(String url, TokenProvider tokenProvider) {
        super(url, tokenProvider, InviteInterface.class);
        this.settingManager = SettingManager.getInstance();
        this.gson = new Gson();
    }

    /**
     * Maps a RestError status to a message resource. For example, 12003 gives the "contact their
     * admin" string, 12004 and 12005 share the same-company string, and any other code falls back
     * to the unknown-error string.
     */
    private int getErrorMessageResId(int statusCode) {
        switch (statusCode) {
            case 12002:
                return R.string.guest_invite_error_contact_your_admin;
            case 12003:
                return R.string.guest_invite_error_contact_their_admin;
            case 12004:
            case 12005:
                return R.string.guest_invite_error_same_company;
            default:
                return R.string.fuze_ftue_authorization_unknown_error;
        }
    }

    /**
     * Status codes reported as unauthorized.
     */
    private boolean isUnauthorizedCode(int statusCode) {
        // For example, 1003 counts as unauthorized and gets the unknown-error string, while 12004
        // counts as unauthorized and gets the same-company string.
        return statusCode == 1002 ||
                statusCode == 1003 ||
                statusCode == 1006 ||
                statusCode == 1013 ||
                statusCode == 1020 ||
                statusCode == 5011 ||
                statusCode == 12004 ||
                statusCode == 12005;
    }

    private Response authorizeRequest(Interceptor.Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        // Both the setting manager and the token provider are required.
        if (settingManager == null || getTokenProvider() == null) {
            throw new IllegalArgumentException("Settings or Token Provider are null");
        }

        // Unlike the chat interceptor, a missing token throws here instead of returning a local
        // 401.
        if (TextUtils.isEmpty(getTokenProvider().getToken())) {
            throw new IllegalArgumentException("We don't have token to authenticate the request");
        }

        // Sets the header to "Bearer " followed by the token.
        request.addHeader("Authorization", String.format("Bearer %1$s",
                getTokenProvider().getToken()));


        Request newRequest = request.build();
        Response response = chain.proceed(newRequest);

        // Only non-2xx replies are parsed; a successful response is returned unread so that
        // Retrofit can convert its body.
        if (!response.isSuccessful()) {
            RestError errorObj;
            try {
                // A missing body, unparseable JSON or an empty body all end in the catch below as
                // InternalServerErrorException.
                Reader responseStream = response.body().charStream();
                errorObj = gson.fromJson(responseStream, RestError.class);
                if (errorObj == null) {
                    throw new IOException("Empty error body");
                }
            } catch (Exception e) {
                throw new InternalServerErrorException(e);
            } finally {
                // The error response is closed whether or not parsing worked, so it is never
                // handed on.
                response.close();
            }

            if (isUnauthorizedCode(errorObj.getStatus())) {
                throw new UnauthorizedException(new IOException(),
                        getErrorMessageResId(errorObj.getStatus()),
                        errorObj.getStatus());

            } else {
                // Any other status surfaces the server's own message text.
                throw new InternalServerErrorException(new IOException(), errorObj.getMsg());
            }
        }

        return response;
    }

    @Override
    protected Interceptor buildInterceptor() {
        return chain -> authorizeRequest(chain);
    }

    @Override public void createInvitation(InviteRequest request,
                                           Callback<FuzeResponse<Invitation>> callback) {
        // The request is sent as given and the caller's callback receives the invitation reply.
        getService().createInvitation(request).enqueue(callback);
    }
}
