/*
 * Shared base for call-log chat rows that keeps the bound NGChatItem and drives a one-second timer
 * rewriting timeTextView with the call's duration. setNGChatItem starts the timer for an ongoing
 * call and stops it otherwise, each start first stops any running timer, and unsubscribe stops it
 * whenever the item has a message.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.NGChatRecyclerAdapter;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.FuzeTimerExecutor;

public abstract class NGCallLogViewHolderBase extends NGViewHolder implements
        NGChatItemSubscription {


    @BindView(R.id.time)
    public FuzeTextView timeTextView;

    @BindView(R.id.call_ratings_text)
    public FuzeTextView callRatingsText;

    @BindView(R.id.call_ratings_list)
    public RecyclerView callRatingsList;

    @BindView(R.id.call_rating_layout)
    public LinearLayout callRatingsLayout;

    private NGChatItem chatItem;
    private NGChatRecyclerAdapter adapter;

    NGCallLogViewHolderBase(View itemView) {
        super(itemView);
    }

    // Refreshes the ongoing call duration once a second
    private FuzeTimerExecutor timerExecutor = new FuzeTimerExecutor(new Runnable() {
        @Override
        public void run() {
            // Each tick does nothing until a time view and an item with a last payload item exist.
            if (timeTextView == null || chatItem == null || chatItem.getLastPayloadItem() == null) {
                return;
            }
            timeTextView.setText(DateStringsUtil.formatDuration(chatItem.getMessage().
                    getCall().getUpdatedAtMillis()));
        }
    }, 1000L);

    private void startTimer() {
        // Stopping before starting means rebinding an ongoing call restarts the timer, and with no
        // time view the timer is left stopped.
        stopTimer();

        if (timeTextView == null) {
            return;
        }

        timerExecutor.start();
    }

    private void stopTimer() {
        timerExecutor.stop();
    }

    public void setAdapter(NGChatRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setNGChatItem(NGChatItem chatItem)   {
        this.chatItem = chatItem;

        // getMessage() and getCall() are dereferenced without checks, so chatItem must be non-null
        // and carry a message with a call.
        if (chatItem.getMessage().getCall().isOnGoing()) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    @Override
    public void subscribe() {
        if (chatItem != null) {
            chatItem.getMessage();
        }
    }

    @Override
    public void unsubscribe() {
        if (chatItem != null && chatItem.getMessage() != null) {
            stopTimer();
        }
    }
}
