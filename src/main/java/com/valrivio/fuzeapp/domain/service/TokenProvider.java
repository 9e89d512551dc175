/*
 * Supplies the current token string on demand through one getter.
 */
package com.valrivio.fuzeapp.domain.service;

public interface TokenProvider {
    String getToken();
}
