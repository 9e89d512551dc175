/*
 * Postbox subscription, payload and notification calls over PostboxInterface from the base class.
 * Each request goes through addHeadersAndProceed, which requires a token provider and applies the
 * base class's common headers, with no token check of its own. Most methods enqueue the caller's
 * Retrofit callback directly. createSubscription instead reads the reply as raw JSON and reports a
 * single subscription or a list through PostboxSubscriptionResponse.
 */
package com.valrivio.fuzeapp.data.service;

import com.valrivio.fuzeapp.data.net.PostboxInterface;
import com.valrivio.fuzeapp.domain.model.chat.ChatContent;
import com.valrivio.fuzeapp.domain.model.chat.Data;
import com.valrivio.fuzeapp.domain.model.postbox.PostboxNotification;
import com.valrivio.fuzeapp.domain.model.postbox.PostboxSubscriber;
import com.valrivio.fuzeapp.domain.model.postbox.PostboxSubscription;
import com.valrivio.fuzeapp.domain.response.FuzeResponse;
import com.valrivio.fuzeapp.domain.service.PostboxServiceInterface;
import com.valrivio.fuzeapp.domain.service.TokenProvider;
import com.valrivio.fuzeapp.util.FuzeGsonUtil;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;

public class PostboxDataServiceInterface extends BaseDataService<PostboxInterface> implements
        PostboxServiceInterface {

    /**
     * Passes the base URL, the token provider and the PostboxInterface class to the base service.
     */
    PostboxDataServiceInterface(String url, TokenProvider tokenProvider) {
        super(url, tokenProvider, PostboxInterface.class);
    }

    /**
     * Adds the common headers to the request.
     */
    private Response addHeadersAndProceed(Interceptor.Chain chain) throws IOException {
        // Headers go onto a copy built from the outgoing request, and that copy is what gets sent.
        Request.Builder request = chain.request().newBuilder();
        // Only a missing provider is rejected; an empty token still lets the request through.
        if (getTokenProvider() == null) {
            throw new IllegalArgumentException("Settings or Token Provider are null");
        }

        addCommonHeaders(request);

        Request newRequest = request.build();
        return chain.proceed(newRequest);
    }

    @Override
    protected Interceptor buildInterceptor() {
        return chain -> addHeadersAndProceed(chain);
    }

    @Override
    public void createBatchSubscription(String entityId, List<PostboxSubscription> subscriptions, Callback<FuzeResponse<List<PostboxSubscription>>> callback) {
        // The whole list is sent in one call for the given entity.
        getService().createBatchSubscription(entityId, subscriptions).enqueue(callback);
    }

    @Override
    public void createSubscriber(PostboxSubscriber subscriber, Callback<FuzeResponse<PostboxSubscriber>> callback) {
        getService().createSubscriber(subscriber).enqueue(callback);
    }

    @Override
    public void createSubscription(String entityId, PostboxSubscription subscription, PostboxSubscriptionResponse callback) {
        // The reply is typed as a JsonElement because the server may return either one
        // subscription or an array of them.
        getService().createSubscription(entityId, subscription).enqueue(new Callback<FuzeResponse<JsonElement>>() {
            @Override
            public void onResponse(Call<FuzeResponse<JsonElement>> call, retrofit2.Response<FuzeResponse<JsonElement>> response) {
                // A 2xx reply without a body or without data is treated as a failure, the same as
                // a non-2xx code.
                if (response.isSuccessful() && response.body() != null && response.body()
                        .getData() != null) {
                    JsonElement el_response = response.body()
                            .getData();
                    // An array is converted to a list and goes to the list overload of onSuccess;
                    // anything else is read as one subscription and goes to the single overload,
                    // so each reply triggers exactly one of the two.
                    if (el_response.isJsonArray()) {
                        List<PostboxSubscription> subscriptionList =
                                FuzeGsonUtil.getInstance()
                                        .fromJsonList(el_response, PostboxSubscription.class);
                        callback.onSuccess(subscriptionList);
                    } else {
                        PostboxSubscription postboxSubscription =
                                FuzeGsonUtil.getInstance()
                                        .fromJson(el_response, PostboxSubscription.class);
                        callback.onSuccess(postboxSubscription);
                    }
                } else {
                    // The message carries the HTTP code, e.g. a 404 reply gives "Subscription
                    // request failed with status 404", and a 200 reply with no data gives status
                    // 200.
                    callback.onFailure(new IOException("Subscription request failed with status "
                            + response.code()));
                }
            }

            @Override
            public void onFailure(Call<FuzeResponse<JsonElement>> call, Throwable t) {
                // Transport failures are passed to the listener unchanged.
                callback.onFailure(t);
            }
        });
    }

    @Override
    public void getPayload(String retrieveId, Callback<FuzeResponse<PostboxNotification<ChatContent<Data>>>> callback) {
        // The id is prefixed before sending, e.g. "abc" is sent as "retrievalId:abc".
        getService().getPayload("retrievalId:" + retrieveId).enqueue(callback);
    }

    @Override
    public void removeAllSubscriptions(String entityId, Callback<FuzeResponse<Object>> callback) {
        // Removes every subscription for the entity in one call; removeSubscription below targets
        // a single queue id.
        getService().removeAllSubscriptions(entityId).enqueue(callback);
    }

    @Override
    public void removeSubscription(String entityId, String queueId, Callback<FuzeResponse<Object>> callback) {
        getService().removeSubscription(entityId, queueId).enqueue(callback);
    }

    @Override
    public void sendNotification(Object request, Callback<FuzeResponse<Object>> callback) {
        getService().sendNotification(request).enqueue(callback);
    }

    /**
     * The listener used by createSubscription, with one success method for each reply shape and
     * one failure method for both transport errors and unusable replies.
     */
    public interface PostboxSubscriptionResponse {
        void onSuccess(List<PostboxSubscription> subscriptionList);
        void onSuccess(PostboxSubscription subscription);
        void onFailure(Throwable t);
    }
}
