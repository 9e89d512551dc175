package com.valrivio.fuzeapp.config;

/**
 * The endpoints and keys of one back-end environment. FuzeScope picks the implementation from the
 * stored "environment" setting. Every base URL ends in "/", because the Retrofit interfaces use
 * relative paths; getFuzeShortUrl is a host and path without a scheme.
 */
public interface FuzeScopeInterface {
    String getMixpanelToken();

    String getWardenKeyValue();

    String getChatUrl();

    String getCitadelUrl();

    String getContactiveUrl();

    String getInviteUrl();

    String getPresenceUrl();

    String getMeetingsUrl();

    String getMeetingsUCUrl();

    String getWardenUrl();

    String getFloppyUrl();

    String getPostboxUrl();

    String getRolodexUrl();

    String getSynapseUrl();

    String getAmazons3Url();

    String getFuzeShortUrl();

    String getAuthUrl();
}
