/*
 * Supplies the live back end's analytics token, warden key and base URLs as fixed strings. Nothing
 * is computed or stored, so any instance answers the same as any other.
 */
package com.valrivio.fuzeapp.config;

/**
 * The live environment, the default when no other environment is stored.
 */
public class FuzeScopeLive implements FuzeScopeInterface {
    @Override
    public String getMixpanelToken() {
        return "YOUR_MIXPANEL_PROD_TOKEN";
    }

    @Override
    public String getWardenKeyValue() {
        return "YOUR_WARDEN_PROD_KEY";
    }

    @Override
    public String getChatUrl() {
        // The services on the vendor host share the /api/v1/ path; the trailing slash lets
        // relative Retrofit paths resolve under it.
        return "https://chat.vendor.example/api/v1/";
    }

    @Override
    public String getCitadelUrl() {
        return "https://citadel.vendor.example/api/v1/";
    }

    @Override
    public String getContactiveUrl() {
        return "https://contacts.vendor.example/api/v1/";
    }

    @Override
    public String getInviteUrl() {
        return "https://invite.vendor.example/api/v1/";
    }

    @Override
    public String getPresenceUrl() {
        return "https://presence.vendor.example/api/v1/";
    }

    /**
     * The meetings services sit on a different domain from the rest and use /api/ with no version
     * segment.
     */
    @Override
    public String getMeetingsUrl() {
        return "https://go.meetings.example/api/";
    }

    @Override
    public String getMeetingsUCUrl() {
        return "https://uc.meetings.example/api/";
    }

    @Override
    public String getWardenUrl() {
        return "https://warden.vendor.example/api/v1/";
    }

    @Override
    public String getFloppyUrl() {
        return "https://floppy.vendor.example/api/v1/";
    }

    @Override
    public String getPostboxUrl() {
        return "https://postbox.vendor.example/api/v1/";
    }

    @Override
    public String getRolodexUrl() {
        return "https://rolodex.vendor.example/api/v1/";
    }

    @Override
    public String getSynapseUrl() {
        return "https://synapse.vendor.example/api/v1/";
    }

    @Override
    public String getAmazons3Url() {
        // Storage is reached at the host root, with no API path.
        return "https://storage.vendor.example/";
    }

    @Override
    public String getFuzeShortUrl() {
        // Unlike every other getter here, this has no scheme, only host and path.
        return "meetings.example/";
    }

    @Override
    public String getAuthUrl() {
        // Auth is also served from the host root, without the /api/v1/ segment.
        return "https://auth.vendor.example/";
    }
}
