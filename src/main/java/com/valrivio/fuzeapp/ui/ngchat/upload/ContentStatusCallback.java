/*
 * Handles the reply to an upload's content-status request and moves its UploadRequestChain to the
 * next step. A failed call, an empty body or a missing status is reported as a failure. InProgress
 * schedules a PollRetryRunnable to poll again after 1000 ms. UploadCompleted passes the response
 * on to create the chat message. Any other status is ignored.
 */
package com.valrivio.fuzeapp.ui.ngchat.upload;

import com.valrivio.fuzeapp.domain.model.meetings.ContentResponse;
import com.valrivio.fuzeapp.util.ExecuteUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentStatusCallback implements Callback<ContentResponse> {
    /**
     * Kept package-visible so PollRetryRunnable can re-poll with the same chain and model.
     */
    final FuzeUploadManager.UploadModel model;
    final UploadRequestChain chain;

    ContentStatusCallback(UploadRequestChain chain, FuzeUploadManager.UploadModel model) {
        this.chain = chain;
        this.model = model;
    }

    @Override
    public void onResponse(Call<ContentResponse> call, Response<ContentResponse> response) {
        if (!response.isSuccessful() || response.body() == null || response.body().getUploadStatus() == null) {
            UploadRequestChain.reportFailure(
                    this.chain,
                    response.toString(),
                    this.model);
        } else {
            switch (response.body().getUploadStatus()) {
                case InProgress:
                    // Each poll builds a new callback, so polling repeats about once a second
                    // until the status changes or a request fails.
                    ExecuteUtils.exec(new PollRetryRunnable(this), 1000);
                    break;
                case UploadCompleted:
                    UploadRequestChain.sendUploadMessage(
                            this.chain,
                            this.model,
                            response.body());
                    break;
                case UploadFailed:
                    UploadRequestChain.reportFailure(
                            this.chain,
                            response.toString(),
                            this.model);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(Call<ContentResponse> call, Throwable t) {
        UploadRequestChain.reportFailure(this.chain, t.toString(), this.model);
    }
}
