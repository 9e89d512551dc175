package com.valrivio.fuzeapp.ui.chatsearch;

public interface MessagesPresenterInterface {
    /**
     * The shown implementations forward every argument unchanged to the chat search service;
     * limit and skip are boxed.
     */
    void search (String query, String dateFrom, String dateTo, String author, String conversationId, Integer limit, Integer skip);
}
