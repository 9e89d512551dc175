/*
 * Keeps per-conversation local data in memory, keyed by the hash code of the conversation id, and
 * writes changes through to the history table and to the cached conversation. populateLocalData
 * fills the memory map only, while setLocalData also stores the JSON form in the database and on
 * the cached conversation entry.
 */
package com.valrivio.fuzeapp.controller;

import android.content.ContentValues;
import android.util.SparseArray;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.controller.models.ConversationLocalData;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.util.DbAsyncHandler;

import java.security.SecureRandom;

public class ConversationLocalDataCached {
    private static ConversationLocalDataCached instance;

    /**
     * Distinct ids with equal hash codes share one slot here.
     */
    SparseArray<ConversationLocalData> localDataMap = new SparseArray<>();

    public static ConversationLocalDataCached getInstance() {
        if(instance == null) {
            instance = new ConversationLocalDataCached();
        }
        return instance;
    }

    public ConversationLocalData getLocalData(String conversationId) {
        // When nothing is stored, a new default ConversationLocalData is returned without being
        // put in the map, so changes made to it are not kept.
        return localDataMap.get(conversationId.hashCode(), new ConversationLocalData());
    }

    public void populateLocalData(String conversationId, ConversationLocalData data) {
        localDataMap.put(conversationId.hashCode(), data);
    }

    public void setLocalData(String conversationId, ConversationLocalData data) {
        localDataMap.put(conversationId.hashCode(), data);
        DbAsyncHandler dbAsyncHandler = new DbAsyncHandler<>(FuzeApplication.getContext()
                .getContentResolver(), null);

        // avoid conflict of token
        int uniqueToken = new SecureRandom().nextInt();

        ContentValues values = new ContentValues();
        values.put("history_info16", data.toJson());
        // The update runs asynchronously and targets the history row whose history_id equals the
        // conversation id, writing the JSON into history_info16.
        dbAsyncHandler.startUpdate(uniqueToken, null,
                FuzeContract.History.CONTENT_URI,
                values,
                "history_id = ? ",
                new String[] {conversationId});

        // Expects the conversation to be present in the cached conversations; the same JSON is set
        // there so that cache matches what was written to the database.
        FuzeManager.getInstance()
                .getFuzeConversationsManager()
                .getCachedConversations()
                .getConversationCached()
                .get(conversationId.hashCode()).setLocalData(data.toJson());
    }
}
