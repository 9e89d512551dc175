/*
 * Has no fields or state; the type alone conveys its meaning.
 */
package com.valrivio.fuzeapp.controller.bus;

public class QueryConversationStartEvent {

    public QueryConversationStartEvent() {}
}
