/*
 * Settings for one SIP account: account index, country code, display name, mailbox, SIP domain,
 * username and password, plus flags for dynamic location routing, SRTP and SMS. Only the password,
 * domain, username, SRTP and SMS fields have setters; the rest can only be read here.
 */
package com.valrivio.fuzeapp.domain.model.citadel.options;

public class SipAccountSettings {

    /**
     * Index of this account among the SIP settings; there is no setter, so it comes from
     * deserialization.
     */
    private int accountIndex;
    private String countryCode;
    private String displayName;
    private boolean dynamicLocationRoutingEnabled;
    /**
     * SRTP is Secure RTP, the encrypted media transport for calls; this flag has both a getter and
     * a setter.
     */
    private boolean enableSRTP;
    private String mailbox;
    private String password;
    private String sipDomain;
    private boolean smsEnabled;
    private String username;

    public int getAccountIndex() {
        return this.accountIndex;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getMailbox() {
        return this.mailbox;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getSipDomain() {
        return this.sipDomain;
    }

    public final String getUsername() {
        return this.username;
    }

    public boolean isDynamicLocationRoutingEnabled() {
        return this.dynamicLocationRoutingEnabled;
    }

    public final boolean isEnableSRTP() {
        return this.enableSRTP;
    }

    public final boolean isSmsEnabled() {
        return this.smsEnabled;
    }

    public final void setEnableSRTP(boolean enableSRTP) {
        this.enableSRTP = enableSRTP;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setSipDomain(String sipDomain) {
        this.sipDomain = sipDomain;
    }

    public final void setSmsEnabled(boolean smsEnabled) {
        this.smsEnabled = smsEnabled;
    }

    public final void setUsername(String username) {
        this.username = username;
    }
}
