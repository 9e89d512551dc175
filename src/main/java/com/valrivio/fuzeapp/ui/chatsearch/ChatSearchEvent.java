/*
 * Holds the figures for one chat search: filter strings, counts of results, authors and
 * conversations, the query length and a type string. The constructor sets every field, and each
 * field has a plain getter and setter, so an instance can be changed after it is made. The filter
 * list is stored as the reference passed in.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import java.util.List;

public class ChatSearchEvent {
    /**
     * The fields are package-private, so code in this package can read or change them without the
     * accessors.
     */
    List<String> filter;
    int resultsCount;
    int authorsCount;
    int conversationsCount;
    int queryLength;
    String type;

    public ChatSearchEvent(List<String> filter, int resultsCount, int authorsCount, int conversationsCount, int queryLength, String type) {
        this.filter = filter;
        this.resultsCount = resultsCount;
        this.authorsCount = authorsCount;
        this.conversationsCount = conversationsCount;
        this.queryLength = queryLength;
        this.type = type;
    }

    public int getAuthorsCount() {
        return authorsCount;
    }

    public int getConversationsCount() {
        return conversationsCount;
    }

    public List<String> getFilter() {
        return filter;
    }

    public int getQueryLength() {
        return queryLength;
    }

    public int getResultsCount() {
        return resultsCount;
    }

    public String getType() {
        return type;
    }

    public void setAuthorsCount(int authorsCount) {
        this.authorsCount = authorsCount;
    }

    public void setConversationsCount(int conversationsCount) {
        this.conversationsCount = conversationsCount;
    }

    public void setFilter(List<String> filter) {
        this.filter = filter;
    }

    public void setQueryLength(int queryLength) {
        this.queryLength = queryLength;
    }

    public void setResultsCount(int resultsCount) {
        this.resultsCount = resultsCount;
    }

    public void setType(String type) {
        this.type = type;
    }
}
