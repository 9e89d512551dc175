/*
 * Builds a Retrofit client for the external-sources endpoint at the given base URL and fetches a
 * fixed file through it asynchronously. Its interceptor forwards each request unchanged, so no
 * authorization header is ever added.
 */
package com.valrivio.fuzeapp.data.service;

import com.valrivio.fuzeapp.data.net.AmazonS3Interface;
import com.valrivio.fuzeapp.data.net.RetrofitService;
import com.valrivio.fuzeapp.domain.model.externalsource.ExternalSourcesResponse;
import com.valrivio.fuzeapp.domain.service.AmazonS3ServiceInterface;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import retrofit2.Callback;

/**
 * Unsecured data service that reads the external sources file.
 */
final class AmazonS3DataService implements AmazonS3ServiceInterface {

    private final RetrofitService<AmazonS3Interface> retrofitService;

    /**
     * A null URL fails fast here, before any client is built.
     */
    AmazonS3DataService(String serviceUrl) {
        if (serviceUrl == null) {
            throw new IllegalArgumentException("Arguments must not be null in constructing AmazonS3DataService");
        }
        retrofitService = new RetrofitService<>(serviceUrl, createPassthroughInterceptor(),
                AmazonS3Interface.class);
    }

    @Override
    public void getExternalSources(Callback<ExternalSourcesResponse> callBack) {
        // The file name is fixed to "sources.json", so callers choose only the base URL.
        retrofitService.getService()
                .getExternalSources("sources.json")
                .enqueue(callBack);
    }

    /**
     * Hands the request straight to the next link in the chain, so requests reach the server
     * exactly as Retrofit built them.
     */
    private Interceptor createPassthroughInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request());
            }
        };
    }
}
