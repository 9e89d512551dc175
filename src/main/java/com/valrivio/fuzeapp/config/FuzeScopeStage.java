/*
 * Returns the stage back end's analytics token, warden key and base URLs as fixed strings. Each
 * URL keeps the path of its counterpart in FuzeScopeLive and adds a stage label to the host; for
 * example, the chat host gains ".stage" after its first label. Switching between live and stage
 * therefore changes only hosts, never paths.
 */
package com.valrivio.fuzeapp.config;

/**
 * The stage environment, stored as "STAGE".
 */
public class FuzeScopeStage implements FuzeScopeInterface {
    @Override
    public String getMixpanelToken() {
        // The same value FuzeScopeDev returns, so dev and stage share this token.
        return "YOUR_MIXPANEL_STAGE_TOKEN";
    }

    @Override
    public String getWardenKeyValue() {
        // Differs from the live key, so the warden key has to match the environment in use.
        return "YOUR_WARDEN_STAGE_KEY";
    }

    @Override
    public String getChatUrl() {
        return "https://chat.stage.vendor.example/api/v1/";
    }

    @Override
    public String getCitadelUrl() {
        return "https://citadel.stage.vendor.example/api/v1/";
    }

    @Override
    public String getContactiveUrl() {
        return "https://contacts.stage.vendor.example/api/v1/";
    }

    @Override
    public String getInviteUrl() {
        return "https://invite.stage.vendor.example/api/v1/";
    }

    @Override
    public String getPresenceUrl() {
        return "https://presence.stage.vendor.example/api/v1/";
    }

    @Override
    public String getMeetingsUrl() {
        // The meetings services keep their own domain here too, with the stage label after the
        // first host label.
        return "https://go.stage.meetings.example/api/";
    }

    @Override
    public String getMeetingsUCUrl() {
        return "https://uc.stage.meetings.example/api/";
    }

    @Override
    public String getWardenUrl() {
        return "https://warden.stage.vendor.example/api/v1/";
    }

    @Override
    public String getFloppyUrl() {
        return "https://floppy.stage.vendor.example/api/v1/";
    }

    @Override
    public String getPostboxUrl() {
        return "https://postbox.stage.vendor.example/api/v1/";
    }

    @Override
    public String getRolodexUrl() {
        return "https://rolodex.stage.vendor.example/api/v1/";
    }

    @Override
    public String getSynapseUrl() {
        return "https://synapse.stage.vendor.example/api/v1/";
    }

    @Override
    public String getAmazons3Url() {
        // Storage is reached at the stage host root, with no API path.
        return "https://storage.stage.vendor.example/";
    }

    @Override
    public String getFuzeShortUrl() {
        // Host and path with no scheme, the same form as the live short URL.
        return "stage.meetings.example/";
    }

    @Override
    public String getAuthUrl() {
        return "https://auth.stage.vendor.example/";
    }
}
