package com.valrivio.fuzeapp.data.net;

import com.valrivio.fuzeapp.domain.model.externalsource.ExternalSourcesResponse;

import rc.GET;
import rc.Path;

import retrofit2.Call;

public interface AmazonS3Interface {

    /**
     * fileName fills one path segment under config/bootstrap.
     */
    @GET("config/bootstrap/{fileName}")
    Call<ExternalSourcesResponse> getExternalSources(@Path("fileName") String fileName);

}
