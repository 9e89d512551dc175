/*
 * User account settings holding one extension string with a getter and a setter.
 */
package com.valrivio.fuzeapp.domain.model.citadel.options;

public class UserAccountSettings {

    private String extension;

    public final String getExtension() {
        return this.extension;
    }

    public final void setExtension(String extension) {
        this.extension = extension;
    }
}
