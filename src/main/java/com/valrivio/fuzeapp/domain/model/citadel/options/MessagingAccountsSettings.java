/*
 * Settings for one messaging account: connection details such as server and database URLs, storage
 * bucket, app id and sender id; credentials such as username, password, API key, token and session
 * id; a type string; a message retention period; and a flag enabling Firebase messaging. Every
 * field except that flag has both a getter and a setter.
 */
package com.valrivio.fuzeapp.domain.model.citadel.options;

public class MessagingAccountsSettings {

    private String apiKey;
    private String appId;
    private String databaseUrl;
    /**
     * Starts as true. When Gson builds the object through the implicit no-arg constructor, the
     * initializer runs, so a missing key leaves it true.
     */
    private boolean firebaseMessagingEnabled = true;
    private String gcmSenderId;
    /**
     * Stored and returned as given; no conversion or unit is applied in this class.
     */
    private long messageRetentionPeriod;
    private String password;
    private String serverUrl;
    private String sessionId;
    private String storageBucket;
    private String token;
    /**
     * Plain string; this class does not check it against MessagingAccountsSettingsType.
     */
    private String type;
    private String username;

    public final String getApiKey() {
        return this.apiKey;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getDatabaseUrl() {
        return this.databaseUrl;
    }

    public final String getGcmSenderId() {
        return this.gcmSenderId;
    }

    public final long getMessageRetentionPeriod() {
        return this.messageRetentionPeriod;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getServerUrl() {
        return this.serverUrl;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final String getStorageBucket() {
        return this.storageBucket;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUsername() {
        return this.username;
    }

    /**
     * Reports firebaseMessagingEnabled under a different name, and it is the only field without a
     * setter.
     */
    public boolean isMessagingEnable() {
        return this.firebaseMessagingEnabled;
    }

    public final void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final void setDatabaseUrl(String databaseUrl) {
        this.databaseUrl = databaseUrl;
    }

    public final void setGcmSenderId(String gcmSenderId) {
        this.gcmSenderId = gcmSenderId;
    }

    public final void setMessageRetentionPeriod(long messageRetentionPeriod) {
        this.messageRetentionPeriod = messageRetentionPeriod;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final void setStorageBucket(String storageBucket) {
        this.storageBucket = storageBucket;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setUsername(String username) {
        this.username = username;
    }
}
