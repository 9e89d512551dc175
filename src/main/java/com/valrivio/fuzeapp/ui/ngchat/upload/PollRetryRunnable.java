/*
 * Delayed task that polls the content status again, using the chain and model of the given
 * ContentStatusCallback.
 */
package com.valrivio.fuzeapp.ui.ngchat.upload;

class PollRetryRunnable implements Runnable {

    final ContentStatusCallback statusCallback;

    PollRetryRunnable(ContentStatusCallback callback) {
        this.statusCallback = callback;
    }

    @Override
    public void run() {
        UploadRequestChain.retryContentStatus(this.statusCallback.chain, this.statusCallback.model);
    }
}
