package com.valrivio.fuzeapp.domain.model.chat.message;

/**
 * A rating the user gave a call: the call id, the rating (0 means not rated yet) and when it was
 * given, in epoch milliseconds. Stored in the call_ratings table by CallRatingsCached.
 */
public class CallRating {

    private final String callId;
    private final int rating;
    private final long timestamp;

    public CallRating(String callId, int rating, long timestamp) {
        this.callId = callId;
        this.rating = rating;
        this.timestamp = timestamp;
    }

    public String getCallId() {
        return callId;
    }

    public int getRating() {
        return rating;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
