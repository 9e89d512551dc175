/*
 * Downloads a chat file. It first asks the meetings service for a download URL, then enqueues that
 * URL with the Android DownloadManager to a path under the chat storage directory. Progress is
 * polled on the main looper every second and reported through the callback as onProgress,
 * onSuccess or onFailure. The Retrofit callback, the poll runnable and remove share downloadId,
 * destinationPath and the finished flag. One instance tracks one download, and a second download
 * call overwrites that state.
 */
package com.valrivio.fuzeapp.data.util;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.valrivio.fuzeapp.authenticator.AppProtectionDelegate;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.domain.model.meetings.DownloadUrl;
import com.valrivio.fuzeapp.ui.ngchat.util.NGFileUtils;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatDownloadManager {

    private final Handler handler;
    private final ChatDownloadManagerCallback callback;
    private final DownloadManager downloadManager;
    private String destinationPath;
    /**
     * Stays 0 until enqueue succeeds, which lets remove tell whether anything was enqueued.
     */
    private long downloadId;
    /**
     * Gates pollRunnable. When stopPolling runs inside a poll, run still reposts once, and that
     * extra run exits because this flag is true.
     */
    private boolean finished;

    public ChatDownloadManager(ChatDownloadManagerCallback callback) {
        // Tied to the main looper, so polls and the callbacks they trigger run on the main thread.
        handler = new Handler(Looper.getMainLooper());
        this.callback = callback;
        downloadManager = (DownloadManager) FuzeApplication.getContext()
                                                           .getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Queries once and then reschedules itself every 1000 ms until finished is set.
     */
    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!finished) {
                queryDownloadProgress(downloadId);
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Both filename and fileName go into the storage sub-path, and fileName is also the
     * notification title.
     */
    public void download(String meetingId, String filename, String fileName, String fileId) {
        NetworkManager.getInstance()
                      .getMeetingsService()
                      .getDownloadUrl(meetingId, fileId, new Callback<DownloadUrl>() {
                          @Override
                          public void onResponse(Call<DownloadUrl> call, Response<DownloadUrl> r) {
                              // An unsuccessful response or an empty body reports onFailure, and
                              // no download starts.
                              if (r.isSuccessful() && r.body() != null) {
                                  String downloadUrl = r.body().getDownloadUrl();

                                  DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
                                  request.setTitle(fileName);
                                  request.allowScanningByMediaScanner();
                                  request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                                  File f = new File(NGFileUtils.getStoragePath() + NGFileUtils.getFileSubPath(
                                          fileId,
                                          filename,
                                          fileName));
                                  Uri uri = Uri.fromFile(f);

                                  // The destination must pass the app-protection save check.
                                  // Otherwise onFailure is reported and nothing is enqueued.
                                  if (uri != null && AppProtectionDelegate.isSaveToLocationAllowed(FuzeApplication.getContext(),
                                                                                                   uri)) {
                                      // Set before enqueue, so the path remains set even when
                                      // enqueue throws and onFailure is reported.
                                      destinationPath = f.getAbsolutePath();
                                      request.setDestinationUri(uri);
                                      try {

                                          downloadId = downloadManager.enqueue(request);
                                      } catch (Exception e) {
                                          callback.onFailure();
                                          return;
                                      }

                                  } else {
                                      callback.onFailure();
                                      return;
                                  }
                                  // finished is reset so that polling resumes, and the first poll
                                  // runs after 10 ms.
                                  finished = false;
                                  handler.postDelayed(pollRunnable, 10);

                              } else {
                                  callback.onFailure();
                              }
                          }

                          @Override
                          public void onFailure(Call<DownloadUrl> call, Throwable t) {
                              callback.onFailure();
                          }
                      });


    }

    public String getDestinationPath() {
        return destinationPath;
    }

    private void stopPolling() {
        finished = true;
        handler.removeCallbacks(pollRunnable);
    }

    /**
     * 0 means nothing was ever enqueued. Removing also deletes the downloaded file. Polling is also
     * stopped here.
     */
    public void remove() {
        stopPolling();
        if (downloadId != 0) {
            downloadManager.remove(downloadId);
        }
    }

    /**
     * A successful status ends polling with onSuccess. A failed status ends it with onFailure.
     */
    private void queryDownloadProgress(long id) {
        // Sums the byte fraction over the rows matching the id, then reports it as a rounded
        // percent. Rows with an unknown total size add nothing.
        final DownloadManager.Query q = new DownloadManager.Query();
        q.setFilterById(id);
        Cursor c = downloadManager.query(q);
        int totalSizeColumnIndex = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
        int statusColumnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
        int bytesReadColumnIndex = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);


        float progress = 0;
        try {
            while (c.moveToNext()) {
                // Success is checked before progress, so a finished download reports onSuccess
                // without a final onProgress.
                if (c.getInt(statusColumnIndex) == DownloadManager.STATUS_SUCCESSFUL) {
                    callback.onSuccess();
                    stopPolling();
                    return;
                }

                if (c.getInt(statusColumnIndex) != DownloadManager.STATUS_FAILED && c.getInt(totalSizeColumnIndex) > 0) {
                    float percent = c.getInt(bytesReadColumnIndex) * 1.f / c.getInt(totalSizeColumnIndex);
                    progress += percent;
                } else if (c.getInt(statusColumnIndex) == DownloadManager.STATUS_FAILED) {

                    callback.onFailure();
                    stopPolling();
                    return;
                }

            }
        } finally {
            c.close();
        }
        // For example, 250 of 1000 bytes gives 0.25, which becomes 25.
        progress *= 100f;
        progress = Math.round(progress);
        callback.onProgress((int) progress);

    }


    /**
     * Receives the download outcome and whole-number progress percentages from the polling loop.
     */
    public interface ChatDownloadManagerCallback {

        void onSuccess();

        void onProgress(int progress);

        void onFailure();
    }

}
