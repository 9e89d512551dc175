/*
 * Downloads one voicemail in the background and reports the outcome to a callback. doInBackground
 * resolves the history id from the item, fetches the audio body from the network service and
 * streams it into the voicemail cache. It returns 1 when the file is saved and 0 otherwise.
 * onPostExecute then runs on the UI thread and calls the success or failure method with the
 * original item.
 */
package com.valrivio.fuzeapp.ui.voicemail.downloader;

import android.os.AsyncTask;

import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.model.VoicemailHistoryItem;

import java.io.InputStream;

import okhttp3.ResponseBody;

class VoicemailDownloadTask<T> extends AsyncTask<Object, Void, Integer> {

    protected static final LogUtils log = LogUtils.getInstance();

    private static final String logTag = LogUtils.makeLogTag(VoicemailDownloadTask.class);

    /**
     * If this is null, onPostExecute does nothing and the outcome goes unreported.
     */
    protected VoicemailDownloadCallback callback;

    private T item;

    VoicemailDownloadTask(T item, VoicemailDownloadCallback callback) {
        this.item = item;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Object... params) {
        // 0 is the default, so a null response, a null stream, a failed save or any thrown error
        // all end as failure.
        int downloadResult = 0;
        final long historyItemId;
        if (item instanceof NGChatItem) {
            NGChatItem chatItem = (NGChatItem) item;
            historyItemId = Long.parseLong(chatItem.getId());
        } else if (item instanceof VoicemailHistoryItem) {
            VoicemailHistoryItem voicemailItem = (VoicemailHistoryItem) item;
            historyItemId = voicemailItem.getHistoryItemId();
        } else {
            // Unknown item types request history id 0.
            historyItemId = 0;
        }
        try {
            ResponseBody response = NetworkManager.getInstance().getCitadelService().downloadVoicemail(historyItemId);
            if (null != response) {
                InputStream is = response.byteStream();
                if (null != is) {
                    if (VoicemailUtils.saveVoicemailFile(is, String.valueOf(historyItemId))) {
                        downloadResult = 1;
                    }
                }
            }
        } catch (Throwable e) {
            // Throwable is caught, so even errors end with the task returning 0 instead of
            // propagating out of the background thread.
            log.error(logTag, "Error voicemail operation", e);
        }

        return downloadResult;
    }

    /**
     * publishProgress is never called, so this hook has nothing to handle.
     */
    @Override
    protected void onProgressUpdate(Void... values) {

    }

    @Override
    protected final void onPostExecute(Integer result) {
        if (null == callback) {
            return;
        }

        // 1 is the only value treated as success.
        if (1 == result) {
            callback.downloadVoicemailSuccess(item);
        } else {
            callback.downloadVoicemailFailure(item);
        }
    }
}
