/*
 * Adds a Results holder to the presence response. The holder exposes a public list of Presence
 * entries through a field and a matching getter.
 */
package com.valrivio.fuzeapp.domain.response;

import com.valrivio.fuzeapp.domain.model.presence.Presence;

import java.util.List;

/**
 * general presence response
 */
@SuppressWarnings("unused")
public class PresenceResponse<T> extends FuzeResponse<T> {

    /**
     * multi results response
     */
    public static class Results {
        public List<Presence> results;

        public List<Presence> getResults() {
            return results;
        }
    }
}
