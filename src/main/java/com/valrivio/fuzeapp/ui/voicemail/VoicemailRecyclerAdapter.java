/*
 * Binds voicemail history rows from a cursor and switches between three modes: DEFAULT, PLAYING
 * and MULTI_SELECT. A plain tap either downloads the row's audio or stops the playing row. The
 * download callbacks then expand the last tapped row, switch to PLAYING and start the shared
 * MediaPlayerManager. A long press drops playback state, starts a support action mode and toggles
 * the row in the MultiSelector; the action mode callback then calls back here to mark or delete
 * items. The mode, playingPosition and playerPrepared fields decide how onBindViewHolder draws
 * each row.
 */
package com.valrivio.fuzeapp.ui.voicemail;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.android.multiselector.ModalMultiSelectorCallback;
import com.bignerdranch.android.multiselector.MultiSelector;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.audio.AudioHandler;
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel;
import com.valrivio.fuzeapp.data.util.PresenceFIFOCache;
import com.valrivio.fuzeapp.ui.base.rvadapters.CursorRecyclerAdapter;
import com.valrivio.fuzeapp.ui.calls.views.base.SensorFragment;
import com.valrivio.fuzeapp.ui.ngchat.model.VoicemailHistoryItem;
import com.valrivio.fuzeapp.ui.presence.NGPresenceCache;
import com.valrivio.fuzeapp.ui.voicemail.downloader.VoicemailDownloadDelegate;
import com.valrivio.fuzeapp.ui.voicemail.downloader.VoicemailDownloadManager;
import com.valrivio.fuzeapp.ui.voicemail.downloader.VoicemailUtils;
import com.valrivio.fuzeapp.ui.voicemail.mediaplayer.MediaPlayerListener;
import com.valrivio.fuzeapp.ui.voicemail.mediaplayer.MediaPlayerManager;
import com.valrivio.fuzeapp.ui.voicemail.model.VoicemailCursor;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.image.ImageLoader;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class VoicemailRecyclerAdapter extends CursorRecyclerAdapter<VoicemailHistoryItem, VoicemailHolderAdapter>
        implements View.OnClickListener, View.OnLongClickListener, VoicemailDownloadDelegate, MediaPlayerListener, AudioHandler.OnAudioFocusCallback {

    /**
     * Shared presence cache, passed to each row while binding.
     */
    private final NGPresenceCache presenceCache;
    /**
     * Holds the account of each row bound since the last swap and is created with 20 as its size
     * argument. visibleListContainsPresence queries it.
     */
    private final PresenceFIFOCache visibleListCache;
    private final MultiSelector selectionTracker;
    private final VoicemailDownloadManager<VoicemailHistoryItem> downloadManager;

    private final AppCompatActivity activity;
    private final RecyclerView recyclerView;

    private final VoicemailActionModeCallback actionModeCallback;

    /**
     * Set on every tap. The download callbacks receive only an audio id, so they rely on these
     * fields to expand the tapped row and record it as the playing position.
     */
    private VoicemailHolderAdapter lastClickedHolder;
    private int lastClickedPosition;

    /**
     * A value of -1 means nothing is playing; otherwise this is the adapter position of the
     * expanded row. In MULTI_SELECT this row is also drawn as selected.
     */
    private int playingPosition = -1;
    /**
     * Set to true by the player's prepared callback. Until then the playing row is bound without
     * its playback time.
     */
    private volatile boolean playerPrepared = false;

    private ActionMode actionMode;
    private CurrentMode mode;
    private boolean expanded = false;
    /**
     * A negative value means no cap; otherwise getItemCount never reports more than this many
     * rows.
     */
    private int itemLimit = -1;
    /**
     * Row count recorded after the last swap, which adjustPlayingPosition compares against on the
     * next swap.
     */
    private int cursorCount;
    private final ImageLoader imageLoader;
    private final SensorFragment sensorFragment;

    public VoicemailRecyclerAdapter(AppCompatActivity activity, RecyclerView recyclerView, MultiSelector tracker, SensorFragment sensorFragment) {
        // Stable ids are enabled before any observer is registered, which RecyclerView requires.
        setHasStableIds(true);
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.presenceCache = NGPresenceCache.getInstance();
        this.visibleListCache = new PresenceFIFOCache(20);
        this.selectionTracker = tracker;
        this.imageLoader = new ImageLoader(activity);
        // The callback receives this adapter so its menu actions can call delete and the mark
        // methods.
        this.actionModeCallback = new VoicemailActionModeCallback(tracker, activity, recyclerView, this, imageLoader);
        downloadManager = new VoicemailDownloadManager<>(this, activity);
        mode = CurrentMode.DEFAULT;
        this.sensorFragment = sensorFragment;
    }

    /**
     * When a cursor swap changes the row count, the playing row is moved down by as many positions
     * as rows were added above it (by one when rows were removed). An unchanged count leaves it
     * where it is, and -1 (nothing playing) is never adjusted.
     */
    private void adjustPlayingPosition() {
        if (playingPosition != -1) {
            // if the cursor count has changed
            if (cursorCount != getItemCount()) {
                // For example, an old count of 10 and a new count of 12 move row 4 to row 6. A new
                // count of 9 gives max(1, -1) = 1, so row 4 moves to row 5.
                playingPosition += Math.max(1, getItemCount() - cursorCount);
            }
        }
    }

    /**
     * Starts the voicemail downloader
     */
    private void startDownload(VoicemailHolderAdapter holder) {
        downloadManager.downloadVoicemail(holder.getVoicemailItem());
    }

    private boolean isItemSelected(int position) {
        // The playing row also counts as selected, although onLongClick resets playingPosition to
        // -1 before selection begins.
        return mode == CurrentMode.MULTI_SELECT && (selectionTracker.isSelected(position, 0L) || playingPosition == position);
    }

    private void onPlayerPrepared(VoicemailHolderAdapter holder, MediaPlayer mediaPlayer) {
        // The playing row is rebound after the flag is set, so onBindViewHolder can bind the
        // playback time.
        playerPrepared = true;
        holder.showPausedState();
        notifyItemChanged(playingPosition);
    }

    private void onAudioOutputChanged(AudioOutputsViewModel.MediaSource mediaSource, boolean bt) {
        MixPanelEventsHelper.trackVoicemail("audio", "list");
        // The event is tracked on every output change, but the sensor is updated only while
        // playback is actually running.
        if (mode == CurrentMode.PLAYING && MediaPlayerManager.getInstance().isPlaying()) {
            onPlaying(mediaSource, bt);
        }
    }

    private void markListened(List<VoicemailHistoryItem> items, boolean listened) {
        downloadManager.markListened(items, listened);
    }

    private void showSnackbar(String message, int duration) {
        // The duration is passed straight to Snackbar. Callers pass -1 (Snackbar.LENGTH_SHORT) and
        // 0 (Snackbar.LENGTH_LONG).
        if (activity != null) {
            Snackbar bar = Snackbar.make(recyclerView, message, duration);
            View bcv = bar.getView();
            bcv.setBackgroundColor(ResourceUtils.getColor(activity, R.color.grey14));
            bar.setTextColor(ResourceUtils.getColor(activity, R.color.white));
            bar.show();
        }
    }

    /**
     * @return true if getting the active holder is successful
     */
    private boolean resetPlayingHolder() {
        // Only acts in PLAYING mode. It returns false when the playing row is scrolled off screen,
        // in which case its playback is stopped without the row.
        if (mode == CurrentMode.PLAYING) {
            View view = recyclerView.getLayoutManager().findViewByPosition(playingPosition);
            if (view == null) {
                // The player is stopped and its stored pause time is reset to 0, because no holder
                // is available to do it.
                MediaPlayerManager.getInstance().stopPlayer(activity);
                MediaPlayerManager.getInstance().setPauseAtTime(0L);
                playerPrepared = false;
                return false; // not able to get the last playing position
            }
            // The view's tag is the holder set in onCreateViewHolder.
            VoicemailHolderAdapter holder = (VoicemailHolderAdapter) view.getTag();
            holder.collapse();
            holder.stopPlayback();
            holder.hideProgress();
            playerPrepared = false;
            return true;
        }
        return false;
    }

    private void refreshVisibleItems() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        // this will force a onBind call on the visible items only
        end++;
        // For example, visible rows 3 to 8 give end 9 and a count of 6, which covers both ends.
        notifyItemRangeChanged(start, end - start);
    }

    /**
     * Rows are not removed here. This only clears the playing row and passes the history ids to
     * markDeleted.
     */
    protected final void delete(List<VoicemailHistoryItem> items) {
        List<Long> ids = new ArrayList<>();
        for (VoicemailHistoryItem item : items) {
            ids.add(item.getHistoryItemId());
        }
        clearPlayingPosition();
        VoicemailDownloadManager.markDeleted(ids);
    }

    final void clearPlayingPosition() {
        // The old position is saved so that row can be rebound after the field is cleared; the
        // mode is left unchanged.
        int pos = playingPosition;
        playingPosition = -1;
        notifyItemChanged(pos);
    }

    public void finishMultiSelect() {
        // The isSelectable guard makes a repeated call a no-op. While selection is on, actionMode
        // is expected to be set.
        if (selectionTracker.isSelectable()) {
            selectionTracker.setSelectable(false);
            actionMode.finish();
            activity.onSupportActionModeFinished(actionMode);
        }
    }

    CurrentMode getMode() {
        return mode;
    }

    @Override
    public int getItemCount() {
        // For example, 30 rows with a limit of 5 report 5, a limit of 50 reports 30, and a limit
        // of -1 reports 30.
        if (itemLimit < 0) {
            return super.getItemCount();
        }

        return Math.min(super.getItemCount(), itemLimit);
    }

    final ModalMultiSelectorCallback getActionModeCallback() {
        return actionModeCallback;
    }

    MultiSelector getSelectionTracker() {
        return selectionTracker;
    }

    @Override
    public void initDownloadVoicemail() {
        showSnackbar(activity.getString(R.string.loading_voicemail), -1);
    }

    public boolean isExpand() {
        return expanded;
    }

    final int getPlayingPosition() {
        return playingPosition;
    }

    @Override
    public final void managerDownloadError() {
        // The toast appears even when the playing row is off screen or has no holder.
        VoicemailHolderAdapter holder = (VoicemailHolderAdapter) recyclerView.findViewHolderForAdapterPosition(playingPosition);
        if (holder != null) {
            holder.hideProgress();
        }
        Toast.makeText(activity, activity.getString(R.string.voicemail_error_download), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void managerDownloadSuccess(long audioId) {
        // This switches to PLAYING and sets playingPosition to the last tapped row first, so the
        // lookup below finds that row's holder.
        updateUIBeforePlaying(true);
        final VoicemailHolderAdapter holder = (VoicemailHolderAdapter) recyclerView.findViewHolderForAdapterPosition(playingPosition);
        if (holder != null) {
            holder.hideProgress();
            // The file is looked up by the item's history id, not by audioId.
            File file = VoicemailUtils.getVoicemailFile(String.valueOf(holder.getVoicemailItem().getHistoryItemId()));
            if (file != null) {
                MediaPlayerManager.getInstance().onMediaPlayerListener(this);
                // The prepared callback captures this holder; onPlayerPrepared then sets
                // playerPrepared and rebinds the row.
                MediaPlayerManager.getInstance().startPlayer(activity, file, false, mediaPlayer -> onPlayerPrepared(holder, mediaPlayer));
                holder.prepareForPlayback(); // the prepared state is set once the player callback fires
            }
        }
    }

    final void markAsListened(List<VoicemailHistoryItem> items) {
        markListened(items, true);
    }

    @Override
    public final void onBindViewHolder(VoicemailHolderAdapter holder, VoicemailHistoryItem item, int position) {
        holder.setItem(item);
        holder.getSeekBarView().setTag(position);
        holder.bindItem(imageLoader, presenceCache, isItemSelected(position));
        holder.speakerImageButton.setCallback(this::onAudioOutputChanged);
        holder.messageImageButton.setImageResource((item.isImAccountAvailable() ? R.drawable.bubble : R.drawable.bubble_sms));
        // Records the row's account as visible; the cache is emptied on every swap.
        visibleListCache.addItem(item.getNGAccount());
        // In PLAYING mode only playingPosition is expanded, and every other row is drawn pressed
        // with a reset seek bar. In MULTI_SELECT, selected or playing rows are drawn selected.
        // Otherwise rows get the listened look.
        if (mode == CurrentMode.PLAYING) {
            if (position == playingPosition) {
                holder.bindExpandedState();
                // Playback time is bound only once the player is prepared.
                if (playerPrepared) {
                    holder.bindPlaybackTime(holder.totalTimeView.getText().toString(), MediaPlayerManager.getInstance().getPlayer());
                }
            }
            else {
                holder.bindPressedState();
                holder.resetSeekBar();
            }
        }
        else {
            if (mode == CurrentMode.MULTI_SELECT) {
                if (selectionTracker.isSelected(position, 0L) || playingPosition == position) {
                    holder.bindSelectedState();
                }
                else {
                    holder.bindNormalState(imageLoader);
                }
            }
            else {
                holder.bindListenedState(imageLoader);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // The holder comes from the view tag. The clicked holder and position are recorded before
        // any branch runs, for use by the download callbacks.
        VoicemailHolderAdapter holder = (VoicemailHolderAdapter) view.getTag();
        int position = holder.getAdapterPosition();
        lastClickedHolder = holder;
        lastClickedPosition = position;
        // tapSelection returns false while selection is off. In that case the tap either stops the
        // playing row or starts a download; when it returns true, the tap has toggled this row's
        // selection.
        if (!selectionTracker.tapSelection(holder)) {
            if (playingPosition == position) {
                lastClickedHolder.collapse();
                lastClickedHolder.stopPlayback();
                stopPlaying();
            }
            else {
                startDownload(holder);
            }
        }
        else {
            if (actionMode != null) {
                mode = CurrentMode.MULTI_SELECT;
                actionModeCallback.updateTitle(actionMode);
                notifyItemChanged(position);
                // Deselecting the last row ends the action mode.
                if (selectionTracker.getSelectedPositions().size() == 0) {
                    finishMultiSelect();
                }
            }
        }
    }

    @Override
    public final VoicemailHolderAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.voicemail_row, parent, false);
        VoicemailHolderAdapter holder = new VoicemailHolderAdapter(view, selectionTracker, parent.getContext(), this);
        // The adapter handles clicks for every row and recovers the holder through the tag set
        // below.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        view.setTag(holder);
        return holder;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Uses the field rather than the parameter. A null holder (row off screen) stops the player
        // without the row.
        VoicemailHolderAdapter holder = (VoicemailHolderAdapter) this.recyclerView.findViewHolderForAdapterPosition(playingPosition);
        if (holder != null) {
            holder.stopCurrentPlayback();
        } else if (playingPosition != -1) {
            MediaPlayerManager.getInstance().stopPlayer(activity);
            MediaPlayerManager.getInstance().setPauseAtTime(0L);
        }
    }

    @Override
    public final void onErrorFilePlay(File file) {
        VoicemailUtils.deleteFile(file);
        showSnackbar(activity.getString(R.string.voicemail_error_played), 0);
        // Rows are reset only when something is playing, and stopPlaying returns the adapter to
        // DEFAULT.
        if (lastClickedHolder != null && playingPosition >= 0) {
            lastClickedHolder.collapse();
            lastClickedHolder.stopPlayback();
            stopPlaying();
        }
    }

    @Override
    public void onGainAudio() {
        // Regaining audio focus resumes the playing row if it was paused; losing focus pauses it
        // through togglePlayback(true).
        resume();
    }

    @Override
    public final boolean onLongClick(View view) {
        // This is true only when a playing row was on screen and was collapsed. It later decides
        // between rebinding every row and rebinding just this one.
        boolean wasScrolling = resetPlayingHolder();
        mode = CurrentMode.MULTI_SELECT;
        VoicemailHolderAdapter holder = (VoicemailHolderAdapter) view.getTag();
        final int position = holder.getAdapterPosition();
        // Playback state is dropped before selection starts.
        playingPosition = -1;
        // The first long press starts the action mode and turns selection on; later long presses
        // only toggle rows.
        if (!selectionTracker.isSelectable()) {
            actionMode = activity.startSupportActionMode(actionModeCallback);
            selectionTracker.setSelectable(true);
        }
        // Inverts this row's current selection.
        boolean isSelected = !selectionTracker.isSelected(position, position);
        selectionTracker.setSelected(holder, isSelected);
        if (actionMode != null) {
            actionModeCallback.updateTitle(actionMode);
            if (selectionTracker.getSelectedPositions().size() == 0) {
                finishMultiSelect();
            }
        }
        // rebind all rows only when a playing row was reset
        if (wasScrolling) {
            this.notifyDataSetChanged();
        }
        else {
            this.notifyItemChanged(position);
        }
        return true;
    }

    @Override
    public void onLossAudio() {
        pause();
    }

    public void onPausePlaying() {
        if (sensorFragment != null) {
            sensorFragment.setProximitySensorEnable(false);
        }
    }

    public void onPlaying(AudioOutputsViewModel.MediaSource mediaSource, boolean bt) {
        // The proximity sensor is enabled only for earpiece output without Bluetooth; speaker or
        // Bluetooth output disables it. Each call also registers this adapter for audio focus
        // changes.
        boolean useSensor = mediaSource == AudioOutputsViewModel.MediaSource.EARPIECE && !bt;
        if (sensorFragment != null) {
            sensorFragment.setProximitySensorEnable(useSensor);
        }
        AudioHandler.getInstance().setAudioFocusCallback(this);
    }

    void unmarkAsListened(List<VoicemailHistoryItem> items) {
        markListened(items, false);
    }

    public void pause() {
        // Does nothing when no row is playing or the playing row has no holder on screen.
        if (playingPosition > -1) {
            VoicemailHolderAdapter holder = (VoicemailHolderAdapter) recyclerView.findViewHolderForAdapterPosition(playingPosition);
            if (holder != null) {
                holder.togglePlayback(true);
            }
        }
    }

    public void resume() {
        if (playingPosition > -1) {
            VoicemailHolderAdapter holder = (VoicemailHolderAdapter) recyclerView.findViewHolderForAdapterPosition(playingPosition);
            if (holder != null) {
                holder.resumeIfPaused();
            }
        }
    }

    public void setExpand(boolean expand) {
        this.expanded = expand;
    }

    public void setItemLimit(int limit) {
        this.itemLimit = limit;
    }

    public void stopPlaying() {
        // Rebinds every row so all of them return to the DEFAULT look.
        mode = CurrentMode.DEFAULT;
        playingPosition = -1;
        playerPrepared = false;
        notifyDataSetChanged();
        if (sensorFragment != null) {
            sensorFragment.setProximitySensorEnable(false);
        }
    }

    public final void swap(Cursor data) {
        // The order matters: adjustPlayingPosition compares the new count with cursorCount from
        // the previous swap, so cursorCount is updated only afterwards.
        super.swapCursor(new VoicemailCursor(data));
        visibleListCache.clear(); // clear all entries
        adjustPlayingPosition();
        // Retrieve the updated item count
        cursorCount = getItemCount();
    }

    final void refreshPlayingItem() {
        notifyItemChanged(playingPosition);
    }

    public void updateActionBarTitle(ActionMode actionMode) {
        // Stores the mode so later taps and long presses can update its title and finish it.
        this.actionMode = actionMode;
        actionModeCallback.updateTitle(actionMode);
    }

    @Override
    public void updateUIBeforePlaying(boolean setUI) {
        // Called with true from managerDownloadSuccess. Any earlier playing row is reset before
        // the tapped row becomes the playing one.
        if (lastClickedHolder != null && setUI) {
            resetPlayingHolder();
            mode = CurrentMode.PLAYING;
            lastClickedHolder.expand();
            playingPosition = lastClickedPosition;
            // Rebinds the visible rows so the other rows take the pressed look used in PLAYING
            // mode.
            refreshVisibleItems();
            lastClickedHolder.showProgress();
        }
    }

    public final boolean visibleListContainsPresence(String ngAccount) {
        return visibleListCache.contains(ngAccount);
    }

    enum CurrentMode {
        DEFAULT,
        PLAYING,
        MULTI_SELECT
    }

}
