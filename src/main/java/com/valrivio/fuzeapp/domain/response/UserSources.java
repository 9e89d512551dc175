/*
 * Reports a source's name and its search status through SourceStatusInterface. Both values are
 * read-only here.
 */
package com.valrivio.fuzeapp.domain.response;

import com.valrivio.fuzeapp.domain.model.contactive.SearchStatus;
import com.valrivio.fuzeapp.domain.model.rolodex.SourceStatusInterface;

public class UserSources implements SourceStatusInterface{
    private String sourceName;
    private SearchStatus searchStatus;

    @Override
    public SearchStatus getSearchStatus() {
        return searchStatus;
    }

    @Override
    public String getSourceName() {
        return sourceName;
    }
}
