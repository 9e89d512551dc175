package com.valrivio.fuzeapp.ui.ngchat.holder;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.model.NGVoicemailPayload;
import com.valrivio.fuzeapp.ui.voicemail.downloader.VoicemailDownloadDelegate;
import com.valrivio.fuzeapp.ui.voicemail.downloader.VoicemailDownloadManager;
import com.valrivio.fuzeapp.ui.voicemail.downloader.VoicemailUtils;
import com.valrivio.fuzeapp.ui.voicemail.mediaplayer.MediaPlayerManager;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;

import java.io.File;

/**
 * Acts as its own download delegate: the download manager reports back through
 * initDownloadVoicemail, managerDownloadSuccess and managerDownloadError.
 */
public class NGVoicemailViewHolder extends AudioPlayerViewHolder implements VoicemailDownloadDelegate {

    /**
     * Callback to communicate downloading voicemail messages with its view holder.
     */
    public interface VoicemailCallback {
        void onLoading(NGVoicemailViewHolder viewHolder);
        void onSuccess(NGVoicemailViewHolder viewHolder, NGChatItem item);
        void onFailure(NGVoicemailViewHolder viewHolder);
    }

    /**
     * Delegate downloading voicemails
     */
    private final VoicemailDownloadManager<NGChatItem> downloadManager;

    /**
     * View holder callback
     */
    private VoicemailCallback callback;

    /**
     * Chat item for this view holder
     */
    private NGChatItem chatItem;

    /**
     * More options view of the voicemail
     */
    @BindView(R.id.more_options)
    public FuzeTextView mMoreOptions;

    /**
     * Constructor of View Holder
     */
    NGVoicemailViewHolder(View viewItem, Context context) {
        super(viewItem, context);
        ButterKnife.bind(this, viewItem);
        // The manager is given this holder as its delegate, so it must be created only after
        // binding is done.
        this.downloadManager = new VoicemailDownloadManager<>(this,context);
    }

    @Override
    public void updateUIBeforePlaying(boolean isPlaying) {

    }

    /**
     * Starts downloading an audio file if it is not already cached
     */
    public final void downloadVoicemail(NGChatItem voicemailItem) {
        // Stored before the download starts, because managerDownloadSuccess compares incoming ids
        // against this item.
        this.chatItem = voicemailItem;
        downloadManager.downloadVoicemail(voicemailItem, true);
    }

    /**
     * Update loading state to holder
     */
    @Override
    public void initDownloadVoicemail() {
        // Without a callback, loading, failure and success are not reported to anyone.
        if(callback != null) {
            callback.onLoading(this);
        }
    }

    /**
     * Create a File handler from downloaded file and update UI
     */
    @Override
    public final void managerDownloadSuccess(long voicemailId) {
        // The manager may report downloads for other items; those are ignored. The item id must be
        // a numeric string or parsing throws.
        if(voicemailId != Long.parseLong(chatItem.getId())) return; //check if the download is the one that we need

        File voicemailFile = VoicemailUtils.getVoicemailFile(String.valueOf(chatItem.getId()));
        // Assumes the item has at least one payload and that the first is a NGVoicemailPayload;
        // otherwise this throws.
        final NGVoicemailPayload payload = (NGVoicemailPayload) chatItem.getPayload().get(0);
        // If no file is found, nothing plays and no callback fires.
        if(voicemailFile != null) {
            // Playback begins only when the player hands itself to the lambda, not when this call
            // returns.
            MediaPlayerManager.getInstance().startPlayer(mContext,
                    voicemailFile, false, true, player ->
                    startPlayback(payload,player));
        }
    }

    /**
     * Notify download failure to holder
     */
    @Override
    public final void managerDownloadError() {
        if(callback != null) {
            callback.onFailure(this);
        }
    }

    /**
     * Set voicemail callback
     */
    public final void setCallback(final VoicemailCallback callback) {
        this.callback = callback;
    }

    /**
     * Start playing the voicemail and mark it as listened
     */
    private void startPlayback(NGVoicemailPayload payload, MediaPlayer mp) {
        // The played event is tracked on every start, whether or not a callback is set.
        mp.start();
        MixPanelEventsHelper.trackVoicemail("played","conversation");
        // Without a callback the voicemail plays but is never marked listened.
        if(this.callback != null) {
            // Both the first payload and the last payload item are cleared as unread, and the
            // manager is told it was listened.
            if(payload.isUnlistened() && chatItem.getLastPayloadItem() != null) {
                payload.setUnread(false);
                downloadManager.markListened(chatItem, true);
                ((NGVoicemailPayload)chatItem.getLastPayloadItem()).setUnread(false);
            }
            this.callback.onSuccess(this, chatItem);
        }
    }
}
