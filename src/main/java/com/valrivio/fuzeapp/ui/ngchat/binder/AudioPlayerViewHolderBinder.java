package com.valrivio.fuzeapp.ui.ngchat.binder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.contacts.contactive.ContactLoaderHelper;
import com.valrivio.fuzeapp.ui.ngchat.NGChatRecyclerAdapter;
import com.valrivio.fuzeapp.ui.ngchat.holder.AudioPlayerViewHolder;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.view.PlayerView;
import com.valrivio.fuzeapp.ui.voicemail.mediaplayer.MediaPlayerManager;

/**
 * Shared binding for chat rows that play audio (voicemails and audio messages): header, play/stop
 * button, player bar and the download / upload states. Subclasses decide how a file is fetched and
 * played, and what happens when playback ends.
 */
public abstract class AudioPlayerViewHolderBinder extends NGBaseViewHolderBinder implements ChatItemViewHolderBinder {

    protected final ContactLoaderHelper contactLoaderHelper;
    private final PlayerView.ProximitySensorListener proximitySensorListener;

    /**
     * Id of the item whose audio was last started from this binder, so a second tap on the same
     * row stops it while a tap on another row starts that one.
     */
    private String playingItemId;

    public AudioPlayerViewHolderBinder(Context context, NGChatRecyclerAdapter adapter, NGBinderListener listener,
                                       PlayerView.ProximitySensorListener proximitySensorListener,
                                       ContactLoaderHelper contactLoaderHelper) {
        super(context, adapter, listener);
        this.proximitySensorListener = proximitySensorListener;
        this.contactLoaderHelper = contactLoaderHelper;
    }

    /**
     * Fetches the item's audio if needed and plays it.
     */
    public abstract void downloadOrPlay(RecyclerView.ViewHolder holder, NGChatItem<?> item);

    public abstract void onPlaybackComplete(AudioPlayerViewHolder holder, NGChatItem<?> item);

    public abstract void setOnClickListener(RecyclerView.ViewHolder holder, NGChatItem<?> item);

    /**
     * Resets a recycled row to the idle player look and wires header, play button and player bar to
     * this item.
     */
    protected void decorateAudioPlayer(final AudioPlayerViewHolder holder, final NGChatItem<?> item) {
        if (showHeaderInfo(item, holder.getAdapterPosition())) {
            holder.userNameTextView.setVisibility(View.VISIBLE);
            holder.userAvatarImageView.setVisibility(View.VISIBLE);
            contactLoaderHelper.searchContactCachedByKey(item, holder.userNameTextView, holder.userAvatarImageView);
            contactLoaderHelper.setProfileClick(mContext, holder.userAvatarImageView, item);
        } else {
            holder.userNameTextView.setVisibility(View.GONE);
            holder.userAvatarImageView.setVisibility(View.GONE);
        }

        holder.transferStatusText.setVisibility(View.GONE);
        holder.playStopButton.setEnabled(true);
        holder.playStopButton.setInInitialState();
        holder.playStopView.setProximitySensorListener(proximitySensorListener);
        holder.playStopView.setCallback(new PlayerView.PlayerListener() {
            @Override
            public void onComplete() {
                playingItemId = null;
                holder.playStopButton.setInPlayState();
                holder.playStopView.play();
                onPlaybackComplete(holder, item);
            }

            @Override
            public void onUpdateDuration(String duration) {
                holder.durationText.setText(duration);
            }
        });
        holder.playStopView.play();
        holder.playStopButton.setOnClickListener(view -> onPlayStopClicked(holder, item));

        if (holder.addContactLayout != null) {
            setAddContactRow(holder, item);
        }
        setOnClickListener(holder, item);
    }

    private void onPlayStopClicked(AudioPlayerViewHolder holder, NGChatItem<?> item) {
        if (MediaPlayerManager.getInstance().isPlaying() && item.getId() != null && item.getId().equals(playingItemId)) {
            playingItemId = null;
            MediaPlayerManager.getInstance().stopPlayer(mContext);
            holder.playStopButton.setInPlayState();
            holder.playStopView.play();
        } else {
            playingItemId = item.getId();
            downloadOrPlay(holder, item);
        }
    }

    protected void decorateRead(AudioPlayerViewHolder holder) {
        holder.playStopButton.setInReadState();
    }

    protected void decorateUnread(AudioPlayerViewHolder holder) {
        holder.playStopButton.setInUnreadState();
    }

    /**
     * A message still being sent has nothing to play yet, so the button is disabled until the row
     * is bound again as a real message.
     */
    protected void decorateUploading(AudioPlayerViewHolder holder) {
        holder.playStopButton.setInLoadingState();
        holder.playStopButton.setEnabled(false);
        holder.transferStatusText.setText(R.string.upload_notif_uploading);
        holder.transferStatusText.setVisibility(View.VISIBLE);
    }

    protected void decorateDownloading(AudioPlayerViewHolder holder) {
        holder.playStopButton.setInLoadingState();
        holder.transferStatusText.setText(R.string.chat_downloading_text);
        holder.transferStatusText.setVisibility(View.VISIBLE);
    }

    protected void decorateDownloadFailed(AudioPlayerViewHolder holder) {
        playingItemId = null;
        holder.playStopButton.setInInitialState();
        holder.transferStatusText.setText(R.string.chat_download_fails);
        holder.transferStatusText.setVisibility(View.VISIBLE);
    }

    /**
     * Called once playback of the downloaded file has been started: the button offers stop and the
     * player bar shows the running times.
     */
    protected void decorateDownloadCompleted(AudioPlayerViewHolder holder) {
        holder.transferStatusText.setVisibility(View.GONE);
        holder.playStopButton.setInStopState();
        holder.playStopView.stop();
    }
}
