/*
 * Geocoding lookup: the longLat argument is sent as the address query parameter, and the JSON
 * reply is read as a GeocodingResult.
 */
package com.valrivio.fuzeapp.data.net;

import com.valrivio.fuzeapp.domain.model.maps.GeocodingResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import retrofit2.Call;

public interface GoogleMapsInterface {

    @GET("maps/api/geocode/json")
    Call<GeocodingResult> geocodeAddress(@Query("address") String longLat);

}
