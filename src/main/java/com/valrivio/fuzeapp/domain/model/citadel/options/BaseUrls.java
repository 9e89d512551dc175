/*
 * Holds two API base URLs; there are no setters, so values come from deserialization or code in
 * this package.
 */
package com.valrivio.fuzeapp.domain.model.citadel.options;

public class BaseUrls {

    String goapi;
    String ucapi;

    public String getGoApi() {
        return this.goapi;
    }

    public String getUcApi() {
        return this.ucapi;
    }
}
