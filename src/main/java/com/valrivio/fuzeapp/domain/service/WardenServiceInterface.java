/*
 * Declares token and login-option calls that return a FuzeResponse directly and may throw
 * IOException. setToken alone returns nothing and throws no checked exception.
 */
package com.valrivio.fuzeapp.domain.service;

import com.valrivio.fuzeapp.domain.model.warden.Data;
import com.valrivio.fuzeapp.domain.model.warden.WardenOptions;
import com.valrivio.fuzeapp.domain.response.FuzeResponse;

import java.io.IOException;

public interface WardenServiceInterface {
    FuzeResponse<Data> checkToken(String newToken) throws IOException;

    /**
     * Exchanges a username, password and user id for token Data in one call.
     */
    FuzeResponse<Data> getTokenWithoutRedirection(String username, String password, long userId) throws IOException;

    FuzeResponse<Data> deleteToken(String token) throws IOException;

    FuzeResponse<WardenOptions> getAuthenticationOptions(String username) throws IOException;

    void setToken(String newToken);
}
