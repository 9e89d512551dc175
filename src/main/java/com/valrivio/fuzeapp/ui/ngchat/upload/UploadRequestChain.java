/*
 * Uploads one file in a chain of asynchronous steps. upload() creates the upload and stores the
 * returned media id on the model. The file is then sent to the returned URL, the upload is marked
 * complete, and getContent is polled through ContentStatusCallback. Once the content reports
 * completion, a chat upload message is created and onUploadComplete receives the conversation and
 * message ids. Every failing step goes through notifyFailure. The static helpers let the callback
 * classes in this package reach the private steps.
 */
package com.valrivio.fuzeapp.ui.ngchat.upload;

import com.valrivio.fuzeapp.data.service.FloppyDataServiceInterface;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.chat.message.Upload;
import com.valrivio.fuzeapp.domain.model.meetings.ContentResponse;
import com.valrivio.fuzeapp.domain.model.meetings.UploadResponse;
import com.valrivio.fuzeapp.domain.response.ChatResponse;
import com.valrivio.fuzeapp.domain.service.ChatServiceInterface;
import com.valrivio.fuzeapp.domain.service.FloppyServiceInterface;
import com.valrivio.fuzeapp.domain.service.MeetingsServiceInterface;
import com.valrivio.fuzeapp.util.FileExtensionsKt;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadRequestChain {

    public interface UploadRequestChainCallback {

        /**
         * messageId is the id of the chat message created in the final step.
         */
        void onUploadComplete(final String conversationId, final String messageId);

        void onUploadFailed(final String error);
    }

    private MeetingsServiceInterface meetingsService;
    private ChatServiceInterface chatService;
    private FloppyServiceInterface floppyService;

    private UploadRequestChainCallback callback;

    /**
     * The services are taken from the NetworkManager singleton once, when the chain is built.
     */
    UploadRequestChain(UploadRequestChainCallback callback) {
        this.meetingsService = NetworkManager.getInstance().getMeetingsService();
        this.chatService = NetworkManager.getInstance().getChatService();
        this.floppyService = NetworkManager.getInstance().getFloppyService();

        this.callback = callback;
    }

    // Steps of the chain, reachable from the callback classes.
    static void sendUploadMessage(UploadRequestChain chain, FuzeUploadManager.UploadModel model,
                                  ContentResponse response) {
        chain.createUploadMessage(model, response);
    }

    static void retryContentStatus(UploadRequestChain chain, FuzeUploadManager.UploadModel model) {
        chain.pollContentStatus(model);
    }

    static void reportFailure(UploadRequestChain chain, String error, FuzeUploadManager.UploadModel model) {
        chain.notifyFailure(error, model);
    }

    static void completeMediaUpload(UploadRequestChain chain, FuzeUploadManager.UploadModel model) {
        chain.completeUpload(model);
    }

    static void uploadToFloppy(UploadRequestChain chain, String url, FuzeUploadManager.UploadModel model) {
        chain.uploadFile(url, model);
    }

    private void createUploadMessage(final FuzeUploadManager.UploadModel model,
                                     ContentResponse response) {
        // The attachment is built from the server's content metadata; only the duration comes from
        // the local model.
        Upload upload = new Upload();
        upload.setColor(response.getPreviewColor());
        upload.setExt(response.getFileType());
        upload.setHeight(response.getPreviewHeight());
        upload.setWidth(response.getPreviewWidth());
        upload.setSize(response.getFileSize());
        upload.setId(String.valueOf(response.getId()));
        upload.setName(response.getFileName());
        upload.setDuration(model.getDuration());

        // The model's temp id goes with the message and is also handed to the model's listener
        // when an audio upload fails.
        String tempId = model.getTempId();

        this.chatService.createUploadMessage(model.getFuzeConversation().getId(), tempId, upload,
                new Callback<ChatResponse<Message>>() {
                    @Override
                    public void onResponse(Call<ChatResponse<Message>> call, Response<ChatResponse<Message>> response) {
                        if (response.isSuccessful()) {
                            // On success the created message's id is read from the body's data.
                            callback.onUploadComplete(model.getFuzeConversation().getId(),
                                    response.body().getData().getId());
                        } else {
                            notifyFailure(response.toString(), model);
                        }
                    }

                    @Override
                    public void onFailure(Call<ChatResponse<Message>> call, Throwable t) {
                        notifyFailure(t.toString(), model);
                    }
                });
    }

    private void pollContentStatus(final FuzeUploadManager.UploadModel model) {
        // Needs the media id that upload() stored on the model.
        this.meetingsService.getContent(model.getMediaId(), new ContentStatusCallback(this, model));
    }

    private void notifyFailure(String error, final FuzeUploadManager.UploadModel model) {
        // If it was an audio message, report the failed upload to the model's listener
        if (FileExtensionsKt.isAudioMessage(model.getFile())) {
            model.getListener().onFileUploadStatus(model.getFuzeConversation(), false, model.getTempId());
        }

        this.callback.onUploadFailed(error);
    }

    private void completeUpload(final FuzeUploadManager.UploadModel model) {
        this.meetingsService.uploadComplete(model.getMediaId(), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    notifyFailure(response.toString(), model);
                } else {
                    // Polling starts at once here; later polls are spaced by PollRetryRunnable.
                    retryContentStatus(UploadRequestChain.this, model);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                notifyFailure(t.toString(), model);
            }
        });
    }

    private void uploadFile(String url, final FuzeUploadManager.UploadModel model) {
        // A successful transfer leads straight to marking the upload complete.
        this.floppyService.upload(url, model.getFile(), new FloppyDataServiceInterface.FloppyRequestCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody data) {
                completeMediaUpload(UploadRequestChain.this, model);
            }

            @Override
            public void onFailure(Throwable error) {
                notifyFailure(error.toString(), model);
            }
        });
    }

    public void upload(final FuzeUploadManager.UploadModel model) {
        Map<String, Object> payload = new HashMap<>();
        payload.put("fname", model.getFile().getName());
        // The upload is registered with the file name, the conversation id and useFloppy set to 1.
        payload.put("useFloppy", 1);
        payload.put("conversationId", model.getFuzeConversation().getId());
        this.meetingsService.createUpload(payload, new Callback<UploadResponse>() {
            @Override
            public void onResponse(Call<UploadResponse> call, Response<UploadResponse> response) {
                if (!response.isSuccessful()) {
                    notifyFailure(response.toString(), model);
                } else {
                    // Stored before the file transfer because the complete and poll steps read the
                    // media id from the model.
                    model.setMediaId(response.body().getMediaId());
                    uploadToFloppy(UploadRequestChain.this, response.body().getUploadUrl(), model);
                }
            }

            @Override
            public void onFailure(Call<UploadResponse> call, Throwable t) {
                notifyFailure(t.toString(), model);
            }
        });
    }
}
