/*
 * Holds no data at all, so only its type is meaningful.
 */
package com.valrivio.fuzeapp.controller.bus;

public class QueryConversationsStateEvent {

    public QueryConversationsStateEvent() {}
}
