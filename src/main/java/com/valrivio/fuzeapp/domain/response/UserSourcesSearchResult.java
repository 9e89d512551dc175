/*
 * Pairs per-source contact results with the list of per-source statuses from one search.
 */
package com.valrivio.fuzeapp.domain.response;

import java.util.List;

public class UserSourcesSearchResult {
    private UserResults results;
    private List<UserSources> sources;

    public UserResults getResults() {
        return results;
    }

    public List<UserSources> getSources() {
        return sources;
    }
}
