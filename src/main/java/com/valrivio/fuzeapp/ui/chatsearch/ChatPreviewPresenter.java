/*
 * Fetches the messages around one message of a conversation through the chat service and hands
 * them to a view. The presenter keeps the view it was built with. getContextMessages starts an
 * asynchronous request, and the Retrofit callback later passes the result list to
 * view.updateAdapter.
 */
package com.valrivio.fuzeapp.ui.chatsearch;

import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.chat.message.MessagesResponse;
import com.valrivio.fuzeapp.domain.response.ChatResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatPreviewPresenter implements NGChatPreviewPresenterInterface {
    private static final LogUtils logUtils = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(ChatPreviewPresenter.class);

    private ChatPreviewViewInterface view;

    public ChatPreviewPresenter(ChatPreviewViewInterface view) {
        this.view = view;
    }

    @Override
    public void getContextMessages(String conversationId, String messageId, int limit) {
        NetworkManager.getInstance().getChatService()
                .getContextMessages(conversationId, messageId, limit, new Callback<ChatResponse<MessagesResponse>>() {
            @Override
            public void onResponse(Call<ChatResponse<MessagesResponse>> call, Response<ChatResponse<MessagesResponse>> response) {
                // Retrofit returns a null body for non-success responses, so such a reply ends
                // here and the view is left unchanged.
                if (response.body() == null) {
                    return;
                }
                view.updateAdapter(response.body().getData().getResults());
            }

            @Override
            public void onFailure(Call<ChatResponse<MessagesResponse>> call, Throwable t) {
            }
        });
    }
}
