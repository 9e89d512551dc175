/*
 * Declares the token service calls: checking and deleting a token by its value, listing the
 * authentication options of a user key, and trading a chosen option plus a FetchTokenRequest body
 * for token data. Each answer comes wrapped in the shared response type.
 */
package com.valrivio.fuzeapp.data.net;

import com.valrivio.fuzeapp.domain.model.warden.Data;
import com.valrivio.fuzeapp.domain.model.warden.WardenOptions;
import com.valrivio.fuzeapp.domain.model.warden.request.FetchTokenRequest;
import com.valrivio.fuzeapp.domain.response.FuzeResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface WardenInterface {

    @GET("tokens/{token}")
    Call<FuzeResponse<Data>> checkToken(@Path("token") String token);

    /**
     * Built through RetrofitService, the user key and option id in this path are masked in logs by
     * its users and auth/options patterns.
     */
    @POST("users/{userKey}/auth/options/{optionId}")
    Call<FuzeResponse<Data>> getTokenWithoutRedirection(@Path("userKey") String userKey, @Path("optionId") long optionId,
                                                        @Body FetchTokenRequest payload);


    @DELETE("tokens/{token}")
    Call<FuzeResponse<Data>> deleteToken(@Path("token") String token);

    @GET("users/{userKey}/auth/options")
    Call<FuzeResponse<WardenOptions>> getAuthenticationOptions(@Path("userKey") String userKey);
}
