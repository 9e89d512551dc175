/*
 * Holds a payload of type T, a conversations manager and a kind, CONVERSATION or NOTIFICATION, and
 * schedules itself on a Handler bound to the Looper of the thread that constructed it. execute
 * stores the payload, removes any queued copy of this runnable so only one is pending, zeroes the
 * attempt counter and posts it; cancel removes queued copies. setCallback supplies a listener with
 * found and not-found methods.
 */
package com.valrivio.fuzeapp.controller;

import android.os.Handler;

import com.valrivio.fuzeapp.data.util.LogUtils;

public class ListenConversationsRunnable<T> implements Runnable {

    public interface ListenConversationsCallback<T> {
        void onConversationFound(T object);
        void onConversationNotFound();
    }

    public enum TYPE {
        CONVERSATION,
        NOTIFICATION;
    }

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(ListenConversationsRunnable.class);

    private ListenConversationsCallback callback;
    private FuzeConversationsManager conversationsManager;
    private Handler handler;
    private int attempts;
    private T data;
    private TYPE type;

    public ListenConversationsRunnable(FuzeConversationsManager conversationsManager, TYPE type) {
        this.conversationsManager = conversationsManager;
        this.type = type;
        this.handler = new Handler();
    }

    public void cancel() {

        handler.removeCallbacks(this);
    }

    public void execute(T data) {

        this.data = data;

        // remove existing runnable from queue, if any
        handler.removeCallbacks(this);

        attempts = 0;
        handler.post(this);
    }

    @Override
    public void run() {
    }

    public void setCallback(ListenConversationsCallback callback) {
        this.callback = callback;
    }
}
