/*
 * Calls the Warden token and authentication API synchronously through a RetrofitService that is
 * built for the account domain with its own interceptor. The interceptor reads the mutable token
 * field on each request, so setToken changes the Bearer header of later calls without rebuilding
 * the client. Each request also carries the User-Agent from the global settings. Unsuccessful
 * responses are parsed as RestError. Unauthorized statuses become UnauthorizedException carrying a
 * string resource id from lookupErrorStringRes, and the rest become InternalServerErrorException
 * with the server message.
 */
package com.valrivio.fuzeapp.data.service;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.net.RetrofitService;
import com.valrivio.fuzeapp.data.net.WardenInterface;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.exception.InternalServerErrorException;
import com.valrivio.fuzeapp.domain.exception.RestError;
import com.valrivio.fuzeapp.domain.exception.UnauthorizedException;
import com.valrivio.fuzeapp.domain.model.warden.Data;
import com.valrivio.fuzeapp.domain.model.warden.WardenOptions;
import com.valrivio.fuzeapp.domain.model.warden.request.FetchTokenRequest;
import com.valrivio.fuzeapp.domain.response.FuzeResponse;
import com.valrivio.fuzeapp.domain.service.WardenServiceInterface;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;

final class WardenDataService implements WardenServiceInterface {

    private final RetrofitService<WardenInterface> wardenService;
    private final Gson gson;
    private final SettingManager settingManager;
    /**
     * Not final because setToken replaces it. The interceptor reads it at request time, not at
     * construction.
     */
    private String token;

    /**
     * Both arguments are required, and a null one fails fast with IllegalArgumentException. The
     * interceptor is built before gson, settingManager and token are assigned. That order is
     * harmless because the interceptor reads those fields only when a request runs.
     */
    WardenDataService(String token, String accountDomain) {
        if (accountDomain == null || token == null) {
            throw new IllegalArgumentException(
                    "Arguments must not be null in constructing WardenDataService");
        }
        wardenService = new RetrofitService<>(accountDomain, createAuthInterceptor(),
                WardenInterface.class);
        gson = new Gson();
        settingManager = SettingManager.getInstance();
        this.token = token;
    }

    private Interceptor createAuthInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                // Uses whatever token is current when the request is sent, e.g. the value last
                // passed to setToken.
                builder.addHeader("Authorization",
                        String.format("Bearer %1$s", token));
                builder.addHeader("User-Agent",
                        settingManager.getGlobalSettings().getUserAgent());
                Response response = chain.proceed(builder.build());
                if (!response.isSuccessful()) {
                    RestError restError = null;
                    try {
                        // A missing or malformed body is caught below and becomes
                        // InternalServerErrorException, and the finally block still closes any
                        // body.
                        restError = gson.fromJson(response.body().charStream(), RestError.class);
                    } catch (Exception e) {
                        throw new InternalServerErrorException(e);
                    } finally {
                        if (response.body() != null) {
                            response.body().close();
                        }
                    }
                    // Gson yields null for an empty body, and that case is reported with an empty
                    // message.
                    if (restError == null) {
                        throw new InternalServerErrorException(new IOException(), "");
                    }
                    final boolean isUnauthorized = isUnauthorizedStatus(restError.getStatus());
                    if (isUnauthorized) {
                        // For example, status 4008 maps to lkid_warden_4008. Status 1004 is
                        // unauthorized but has no case in the lookup, so it gets the unknown-error
                        // string.
                        int errorStringId = lookupErrorStringRes(restError.getStatus());
                        throw new UnauthorizedException(new IOException(), errorStringId);
                    } else {
                        throw new InternalServerErrorException(new IOException(), restError.getMsg());
                    }
                }
                return response;
            }
        };
    }

    /**
     * Maps a status to the text shown to the user. Codes without a case, including 1004, fall back
     * to the generic authorization error.
     */
    private int lookupErrorStringRes(int status) {
        switch (status) {
            case 1006:
                return R.string.lkid_warden_1006;
            case 1003:
                return R.string.lkid_warden_1003;
            case 1008:
                return R.string.lkid_warden_1008;
            case 4008:
                return R.string.lkid_warden_4008;
            case 4001:
                return R.string.lkid_warden_4001;
            case 4005:
                return R.string.lkid_warden_4005;
            default:
                return R.string.fuze_ftue_authorization_unknown_error;
        }
    }

    /**
     * Seven codes count as unauthorized here. This set differs from the one used by the presence
     * service.
     */
    private boolean isUnauthorizedStatus(int status) {
        switch (status) {
            case 1006:
            case 1003:
            case 4008:
            case 1008:
            case 4001:
            case 1004:
            case 4005:
                return true;
            default:
                return false;
        }
    }

    @Override
    public FuzeResponse<Data> checkToken(String token) throws IOException {
        final Call<FuzeResponse<Data>> response =
                wardenService.getService().checkToken(token);
        return response.execute().body();
    }

    @Override
    public FuzeResponse<Data> deleteToken(String accessToken) throws IOException {
        final Call<FuzeResponse<Data>> response =
                wardenService.getService().deleteToken(accessToken);
        return response.execute().body();
    }

    @Override
    public FuzeResponse<WardenOptions> getAuthenticationOptions(String emailOrUserkey) throws IOException {
        final Call<FuzeResponse<WardenOptions>> response =
                wardenService.getService().getAuthenticationOptions(emailOrUserkey);
        return response.execute().body();
    }

    @Override
    public FuzeResponse<Data> getTokenWithoutRedirection(String userKey,
            String password,
            long uid) throws IOException {
        // The user key and password travel in the request body. The user key and uid are also
        // passed as separate call arguments.
        final FetchTokenRequest fetchTokenRequest = new FetchTokenRequest();
        fetchTokenRequest.setUserKey(userKey);
        fetchTokenRequest.setPassword(password);

        final Call<FuzeResponse<Data>> response =
                wardenService.getService().getTokenWithoutRedirection(
                        userKey, uid, fetchTokenRequest);
        return response.execute().body();
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }
}
