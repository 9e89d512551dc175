/*
 * Asynchronous contract for fetching the external sources list. The result is delivered through a
 * Retrofit callback.
 */
package com.valrivio.fuzeapp.domain.service;

import com.valrivio.fuzeapp.domain.model.externalsource.ExternalSourcesResponse;

import retrofit2.Callback;

public interface AmazonS3ServiceInterface {
    /**
     * get external sources
     */
    void getExternalSources(Callback<ExternalSourcesResponse> callback);
}
