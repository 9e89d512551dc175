package com.valrivio.fuzeapp.config;

import java.util.Locale;

/**
 * The dev environment, stored as "DEV". Every service is reached on this machine, at
 * http://127.0.0.1:{port}/{service}/, so a local server can stand in for the back end.
 * The port comes from the system property "fuze.dev.port", else DEFAULT_PORT; a test may also set
 * {@link #port} before FuzeScope is first used (FuzeScope reads the scope only once).
 */
public class FuzeScopeDev implements FuzeScopeInterface {
    public static final String PORT_PROPERTY = "fuze.dev.port";
    public static final int DEFAULT_PORT = 8080;
    public static final String HOST = "127.0.0.1";

    public static int port = Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);

    private static String local(String service) {
        return String.format(Locale.US, "%s:%d/%s/", HOST, port, service);
    }

    private static String url(String service) {
        return "http://" + local(service);
    }

    @Override
    public String getMixpanelToken() {
        return "YOUR_MIXPANEL_STAGE_TOKEN";
    }

    @Override
    public String getWardenKeyValue() {
        return "dev-warden-key";
    }

    @Override
    public String getChatUrl() {
        return url("chat");
    }

    @Override
    public String getCitadelUrl() {
        return url("citadel");
    }

    @Override
    public String getContactiveUrl() {
        return url("contactive");
    }

    @Override
    public String getInviteUrl() {
        return url("invite");
    }

    @Override
    public String getPresenceUrl() {
        return url("presence");
    }

    @Override
    public String getMeetingsUrl() {
        return url("meetings");
    }

    @Override
    public String getMeetingsUCUrl() {
        return url("meetings-uc");
    }

    @Override
    public String getWardenUrl() {
        return url("warden");
    }

    @Override
    public String getFloppyUrl() {
        return url("floppy");
    }

    @Override
    public String getPostboxUrl() {
        return url("postbox");
    }

    @Override
    public String getRolodexUrl() {
        return url("rolodex");
    }

    @Override
    public String getSynapseUrl() {
        return url("synapse");
    }

    @Override
    public String getAmazons3Url() {
        return url("s3");
    }

    @Override
    public String getFuzeShortUrl() {
        return local("meet");
    }

    @Override
    public String getAuthUrl() {
        return url("auth");
    }
}
