/*
 * Geocodes an address through a Retrofit client fixed to the public Google Maps API host and
 * delivers the result asynchronously to the caller's callback. Its interceptor passes each request
 * on unchanged, so nothing is added to it here.
 */
package com.valrivio.fuzeapp.data.service;

import com.valrivio.fuzeapp.data.net.GoogleMapsInterface;
import com.valrivio.fuzeapp.data.net.RetrofitService;
import com.valrivio.fuzeapp.domain.model.maps.GeocodingResult;
import com.valrivio.fuzeapp.domain.service.GoogleMapsServiceInterface;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import retrofit2.Callback;

/**
 * Unsecured data service for geocoding addresses.
 */
final class GoogleMapsDataService implements GoogleMapsServiceInterface {

    private final RetrofitService<GoogleMapsInterface> retrofitService;

    GoogleMapsDataService() {
        // The base URL is a constant, so unlike the other services this one takes no constructor
        // arguments.
        retrofitService = new RetrofitService<>("https://maps.googleapis.com/", createPassthroughInterceptor(),
                GoogleMapsInterface.class);
    }

    @Override
    public void geocodeAddress(String address, Callback<GeocodingResult> callBack) {
        // The address string is passed as given and the caller's callback receives the parsed
        // result.
        retrofitService.getService()
                .geocodeAddress(address)
                .enqueue(callBack);
    }

    /**
     * Forwards the request untouched, so any key or query parameters must come from the interface.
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
