/*
 * Geocodes a free-text address asynchronously and returns a GeocodingResult through a Retrofit
 * callback.
 */
package com.valrivio.fuzeapp.domain.service;

import com.valrivio.fuzeapp.domain.model.maps.GeocodingResult;

import retrofit2.Callback;

public interface GoogleMapsServiceInterface {
	void geocodeAddress(String address, Callback<GeocodingResult> callback);
}
