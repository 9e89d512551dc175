/*
 * Adds a nested Results holder to the chat response, which wraps a list of items of any type under
 * a public results field.
 */
package com.valrivio.fuzeapp.domain.response;

import java.util.List;

/**
 * general chat response
 */
@SuppressWarnings("unused")
public class ChatResponse<T> extends FuzeResponse<T> {

    /**
     * multi results response
     */
    public static class Results<T> {
        public List<T> results;

        /**
         * Returns the public field as it is, so the result is null when the response had no
         * results.
         */
        public List<T> getResults() {
            return results;
        }
    }
}
