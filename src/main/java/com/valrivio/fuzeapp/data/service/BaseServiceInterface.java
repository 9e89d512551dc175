/*
 * Contract for a service whose base URL can be switched to a new endpoint string.
 */
package com.valrivio.fuzeapp.data.service;

public interface BaseServiceInterface {

    void updateBaseUrl(String newEndPoint);
}
