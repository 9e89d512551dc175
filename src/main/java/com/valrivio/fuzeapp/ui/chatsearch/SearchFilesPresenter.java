/*
 * Runs chat searches limited to uploaded files and hands the results to a FilesViewInterface. Each
 * call stores the query for getQueryString, then queries the chat service asynchronously with the
 * type upload. When any response arrives, the results are shown if the body and its data exist. A
 * search analytics event is then recorded for that response even without a body, with zero results
 * counted when there is no data. The failure callback leaves the view as it was.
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

public class SearchFilesPresenter implements MessagesPresenterInterface {
    private static final LogUtils log = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(SearchFilesPresenter.class);

    private String queryString;
    private FilesViewInterface view;

    public SearchFilesPresenter(FilesViewInterface view) {
        this.view = view;
    }

    public String getQueryString() {
        return queryString;
    }

    @Override
    public void search(String queryString, String dateFrom, String dateTo, String author, String conversationId, Integer limit, Integer skip) {
        // Stored before the request, so getQueryString returns this query even while its results
        // are still pending.
        this.queryString = queryString;
        NetworkManager.getInstance().getChatService().search(queryString, "upload", dateFrom, dateTo, author, conversationId,
                limit, skip, new Callback<ChatResponse<MessagesResponse>>() {
                    @Override
                    public void onResponse(Call<ChatResponse<MessagesResponse>> call, Response<ChatResponse<MessagesResponse>> response) {
                        if (response.body() != null && response.body().getData() != null)
                            view.updateAdapter(response.body().getData().getResults());

                        // Records which filters were used, by fixed names in the order author,
                        // conversation, dateFrom, dateTo; null or empty arguments are skipped.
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
                        // The result count is 0 without a body or data. Author and conversation go
                        // through a helper that counts comma-delimited items, the query length is
                        // 0 for an empty query, and the event is tagged file.
                        MixPanelEventsHelper.trackChatSearch(searchedItems,
                                (response.body() != null && response.body().getData() != null) ? response.body().getData().getResults().size() : 0,
                                StringUtils.getItemCountInCommaDelimitedString(author),
                                StringUtils.getItemCountInCommaDelimitedString(conversationId),
                                (!TextUtils.isEmpty(queryString)) ? queryString.length() : 0,
                                "file");
                    }

                    @Override
                    public void onFailure(Call<ChatResponse<MessagesResponse>> call, Throwable t) {

                    }
                });
    }
}
