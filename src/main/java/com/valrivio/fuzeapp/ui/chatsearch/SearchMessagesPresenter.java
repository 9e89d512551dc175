/*
 * Runs chat searches limited to messages and pushes the results into a MessagesViewInterface. The
 * query is stored for getQueryString before the asynchronous chat service call with type message.
 * Only a successful response that has both a body and data updates the view with its results and
 * records a search analytics event. An unsuccessful response or a failed call instead passes an
 * empty list to the view.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import android.text.TextUtils;

import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.chat.message.MessagesResponse;
import com.valrivio.fuzeapp.domain.response.ChatResponse;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchMessagesPresenter implements MessagesPresenterInterface {
    private static final LogUtils log = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(SearchMessagesPresenter.class);

    private String queryString;

    private MessagesViewInterface view;

    public SearchMessagesPresenter(MessagesViewInterface view) {
        this.view = view;
    }

    public String getQueryString() {
        return queryString;
    }

    @Override
    public void search(String queryString, String dateFrom, String dateTo, String author, String conversationId, Integer limit, Integer skip) {
        // Saved up front so getQueryString reflects this search while the reply is pending.
        this.queryString = queryString;


        NetworkManager.getInstance().getChatService().search(queryString, "message", dateFrom, dateTo, author, conversationId,
                limit, skip, new Callback<ChatResponse<MessagesResponse>>() {
                    @Override
                    public void onResponse(Call<ChatResponse<MessagesResponse>> call, Response<ChatResponse<MessagesResponse>> response) {
                        // Needs an HTTP success as well as a body and data, unlike the files
                        // presenter; anything else falls to the else branch.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            view.updateAdapter(response.body().getData().getResults());
                            // Filter names are added in a fixed order for each non-empty argument;
                            // for example, setting only author and dateTo gives [author, dateTo].
                            List<String> searchedItems = new ArrayList<>();
                            if (!TextUtils.isEmpty(author)) {
                                searchedItems.add("author");
                            }
                            if (!TextUtils.isEmpty(conversationId)) {
                                searchedItems.add("conversation");
                            }
                            if (!TextUtils.isEmpty(dateFrom)) {
                                searchedItems.add("dateFrom");
                            }
                            if (!TextUtils.isEmpty(dateTo)) {
                                searchedItems.add("dateTo");
                            }
                            // The event carries the result count, the comma-delimited item counts
                            // for author and conversation, the query length or 0, and the tag
                            // message.
                            MixPanelEventsHelper.trackChatSearch(searchedItems, response.body().getData().getResults().size(),
                                    StringUtils.getItemCountInCommaDelimitedString(author),
                                    StringUtils.getItemCountInCommaDelimitedString(conversationId),
                                    (!TextUtils.isEmpty(queryString)) ? queryString.length() : 0,
                                    "message");
                        } else {
                            // Every path ends in updateAdapter; here it receives an empty list.
                            view.updateAdapter(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(Call<ChatResponse<MessagesResponse>> call, Throwable t) {
                        // A failed call also sends an empty list to the view.
                        view.updateAdapter(new ArrayList<>());
                    }
                });
    }
}
