/*
 * Outgoing invite payload made of an InviteContext, the Invitee, a message, a redirect URI, an
 * optional ttl and a type string.
 */
package com.valrivio.fuzeapp.domain.model.invite.invite;

public class InviteRequest {
    /**
     * Static but not final, so each new request takes whatever value TYPE holds at the moment it
     * is built.
     */
    private static String TYPE = "guest";
    private InviteContext context;
    private Invitee invitee;
    private String message;
    private String redirectUri;
    /**
     * A boxed Integer so it can stay null. With Gson's default settings, null fields are dropped
     * from the output.
     */
    private Integer ttl;
    /**
     * Copied from TYPE at construction and never given a setter, so every request built while TYPE
     * holds guest carries guest.
     */
    private String type = TYPE;

    public final InviteContext getContext() {
        return this.context;
    }

    /**
     * The accessor pair is named invitationMessage, but it backs the field message, and that field
     * name is what gets serialized.
     */
    public final String getInvitationMessage() {
        return this.message;
    }

    public final Invitee getInvitee() {
        return this.invitee;
    }

    public final String getRedirectUri() {
        return this.redirectUri;
    }

    public final Integer getTtl() {
        return this.ttl;
    }

    public final String getType() {
        return this.type;
    }

    public final void setContext(InviteContext inviteContext) {
        this.context = inviteContext;
    }

    public final void setInvitationMessage(String message) {
        this.message = message;
    }

    public final void setInvitee(Invitee invitee) {
        this.invitee = invitee;
    }

    public final void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public final void setTtl(Integer ttl) {
        this.ttl = ttl;
    }
}
