/*
 * Parsed response carrying a revision number and a map of sources keyed by string.
 */
package com.valrivio.fuzeapp.domain.model.externalsource;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class ExternalSourcesResponse {
    private int revision;
    /**
     * Bound to the JSON key sources. When that key is absent the field keeps its initial empty
     * map, but an explicit JSON null sets it to null.
     */
    @SerializedName("sources")
    private Map<String, ExternalSource> externalSources = new HashMap<>();

    public final Map<String, ExternalSource> getExternalSources() {
        return this.externalSources;
    }

    public final int getRevision() {
        return this.revision;
    }

    public final void setRevision(int revision) {
        this.revision = revision;
    }

    /**
     * Named setSources after the JSON key, yet it writes the externalSources field.
     */
    public final void setSources(Map<String, ExternalSource> externalSources) {
        this.externalSources = externalSources;
    }
}
