/*
 * Fetches a named file under config/bootstrap/ and deserializes it as ExternalSourcesResponse;
 * fileName is URL-encoded as one path segment.
 */
package com.valrivio.fuzeapp.data.net;

import com.valrivio.fuzeapp.domain.model.externalsource.ExternalSourcesResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import retrofit2.Call;

public interface AmazonS3Interface {

    @GET("config/bootstrap/{fileName}")
    Call<ExternalSourcesResponse> getExternalSources(@Path("fileName") String fileName);

}
