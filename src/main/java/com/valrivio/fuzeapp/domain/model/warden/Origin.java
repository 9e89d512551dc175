package com.valrivio.fuzeapp.domain.model.warden;

/**
 * Where a warden user entity comes from: the identity source (such as portal or okta), the id of
 * the user there and the user id at the identity provider. Each field is null when absent.
 */
public class Origin {

    private String id;
    private String idpUserId;
    private String source;

    public final String getId() {
        return id;
    }

    public final String getIdpUserId() {
        return idpUserId;
    }

    public final String getSource() {
        return source;
    }
}
