/*
 * Declares Postbox operations: creating a subscriber, adding or removing its channel
 * subscriptions, sending a notification and fetching a stored payload. Each method returns void
 * and hands its outcome to the listener passed in. The subscription calls are keyed by the
 * subscriberId string.
 */
package com.valrivio.fuzeapp.domain.service;

import com.valrivio.fuzeapp.data.service.PostboxDataServiceInterface;
import com.valrivio.fuzeapp.domain.model.chat.ChatContent;
import com.valrivio.fuzeapp.domain.model.chat.Data;
import com.valrivio.fuzeapp.domain.model.postbox.PostboxNotification;
import com.valrivio.fuzeapp.domain.model.postbox.PostboxSubscriber;
import com.valrivio.fuzeapp.domain.model.postbox.PostboxSubscription;
import com.valrivio.fuzeapp.domain.response.FuzeResponse;

import java.util.List;

import retrofit2.Callback;

public interface PostboxServiceInterface {

    void createSubscriber(PostboxSubscriber postboxSubscriber, Callback<FuzeResponse<PostboxSubscriber>> callback);

    void createBatchSubscription(String subscriberId, List<PostboxSubscription> subscription, Callback<FuzeResponse<List<PostboxSubscription>>> callback);

    /**
     * Takes PostboxDataServiceInterface.PostboxSubscriptionResponse instead of a Retrofit
     * Callback, so the single and batch forms need different listener types.
     */
    void createSubscription(String subscriberId, PostboxSubscription subscription, PostboxDataServiceInterface.PostboxSubscriptionResponse callback);

    void removeSubscription(String subscriberId, String channelId, Callback<FuzeResponse<Object>> callback);

    void removeAllSubscriptions(String subscriberId, Callback<FuzeResponse<Object>> callback);

    void sendNotification(Object object, Callback<FuzeResponse<Object>> callback);

    void getPayload(String payloadId, Callback<FuzeResponse<PostboxNotification<ChatContent<Data>>>> callback);
}
