/*
 * Messaging account kinds, xmpp or firebase, with lowercase constant names.
 */
package com.valrivio.fuzeapp.domain.model.citadel.options;

public enum MessagingAccountsSettingsType {
    xmpp,
    firebase;
}
