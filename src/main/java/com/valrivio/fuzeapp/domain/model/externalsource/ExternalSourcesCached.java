/*
 * Holds two string-keyed maps, one of ExternalSource objects and one of string-to-string package
 * entries. Both start as empty maps rather than null.
 */
package com.valrivio.fuzeapp.domain.model.externalsource;

import java.util.HashMap;

public class ExternalSourcesCached {
    private HashMap<String, ExternalSource> externalSources = new HashMap<>();
    private HashMap<String, String> externalSourcePackages = new HashMap<>();

    /**
     * Returns the live map itself, so callers that add or remove entries change this object's
     * state directly.
     */
    public final HashMap<String, String> getExternalSourcePackages() {
        return this.externalSourcePackages;
    }

    public final HashMap<String, ExternalSource> getExternalSources() {
        return this.externalSources;
    }

    /**
     * Replaces the whole map reference, so passing null makes the matching getter return null.
     */
    public final void setExternalSourcePackages(HashMap<String, String> externalSourcePackages) {
        this.externalSourcePackages = externalSourcePackages;
    }

    public final void setExternalSources(HashMap<String, ExternalSource> externalSources) {
        this.externalSources = externalSources;
    }
}
