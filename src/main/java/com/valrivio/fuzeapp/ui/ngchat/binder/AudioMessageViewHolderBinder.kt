/*
 * Binds audio-message chat items into AudioMessageViewHolder rows. It builds on the shared
 * audio-player binder and adds the duration label, download-then-play handling and marking
 * messages as listened. canBind routes items with ngChatType 18 here, and each override returns
 * early for any other holder type. A play request goes through downloadOrPlay: a file already on
 * disk plays at once, and otherwise downloadFile fetches it and plays it from the success
 * callback. Both paths choose an audio output before playback starts.
 */
package com.valrivio.fuzeapp.ui.ngchat.binder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel.MediaSource
import com.valrivio.fuzeapp.contacts.contactive.ContactLoaderHelper
import com.valrivio.fuzeapp.data.util.ChatDownloadManager
import com.valrivio.fuzeapp.data.util.ChatDownloadManager.ChatDownloadManagerCallback
import com.valrivio.fuzeapp.ui.ngchat.NGChatActionsController
import com.valrivio.fuzeapp.ui.ngchat.NGChatRecyclerAdapter
import com.valrivio.fuzeapp.ui.ngchat.binder.NGBaseViewHolderBinder.NGBinderListener
import com.valrivio.fuzeapp.ui.ngchat.holder.AudioMessageViewHolder
import com.valrivio.fuzeapp.ui.ngchat.holder.AudioPlayerViewHolder
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.ui.ngchat.util.NGFileUtils
import com.valrivio.fuzeapp.ui.ngchat.view.PlayerView.ProximitySensorListener
import com.valrivio.fuzeapp.ui.walkietalkie.WalkieTalkieInteractor
import com.valrivio.fuzeapp.util.DateStringsUtil
import com.valrivio.fuzeapp.util.ExecuteUtils
import com.valrivio.fuzeapp.util.getMediaDuration
import com.valrivio.fuzeapp.util.UiUtil

import java.io.File

class AudioMessageViewHolderBinder(
    context: Context?,
    adapter: NGChatRecyclerAdapter?,
    listener: NGBinderListener?,
    sensorListener: ProximitySensorListener,
    contactLoaderHelper: ContactLoaderHelper?
) : AudioPlayerViewHolderBinder(
    context,
    adapter,
    listener,
    sensorListener,
    contactLoaderHelper
) {
    /**
     * Uses the length of the local file when it exists, which also records that file name on the
     * play button. Otherwise it uses the duration of the first upload. For example, a missing file
     * with no upload or with duration 0 hides the label.
     */
    private fun bindDuration(viewModel: NGChatItem<*>, viewHolder: AudioPlayerViewHolder) {
        val file = NGFileUtils.getFile(viewModel)
        if (file.exists()) {
            viewHolder.playStopButton?.setFilenameBeingPlayed(file.name)
            viewHolder.durationText?.visibility = View.VISIBLE
            viewHolder.durationText?.text =
                DateStringsUtil.secondsToString(file.getMediaDuration())
        } else {
            // Not downloaded yet: fall back to the duration reported by the upload
            val duration =
                viewModel.message.upload.firstOrNull()?.duration
            // Null and zero are both treated as unknown, so the label is hidden rather than
            // showing a zero length.
            if (duration != null && duration != 0) {
                viewHolder.durationText?.visibility = View.VISIBLE
                viewHolder.durationText?.text = DateStringsUtil.secondsToString(duration)
            } else {
                viewHolder.durationText?.visibility = View.GONE
            }
        }
    }

    private fun markListenedOnMainThread(viewHolder: AudioMessageViewHolder, viewModel: NGChatItem<*>) {
        viewHolder.markMessageAsListened(viewModel)
    }

    /**
     * Picks the output by priority: a connected Bluetooth headset comes first. Otherwise the
     * speaker is used while the walkie-talkie service is running or on a tablet, and the earpiece
     * in all other cases. Nothing happens when the widget is absent.
     */
    private fun selectAudioOutput(viewHolder: AudioMessageViewHolder) {
        if (viewHolder.audioOutputsWidget != null) {
            val walkieTalkieInProgress = WalkieTalkieInteractor.serviceRunning
            val selectedOutput: MediaSource
            selectedOutput = if (viewHolder.audioOutputsWidget!!.isBluetoothHeadsetConnected()) {
                MediaSource.BLUETOOTH
            } else if (walkieTalkieInProgress || UiUtil.isTablet(context)) {
                MediaSource.SPEAKER
            } else {
                MediaSource.EARPIECE
            }
            // Both calls are needed: one stores the chosen source as the default, and the other
            // makes the widget's UI match it.
            viewHolder.audioOutputsWidget!!.setDefault(selectedOutput)
            viewHolder.audioOutputsWidget!!.updateUIState(selectedOutput)
        }
    }

    private fun showTimeOnClick(viewHolder: AudioMessageViewHolder, v: View) {
        viewHolder.userNameTextView?.showTimeAnimation()
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, viewModel: NGChatItem<*>) {
        if (holder !is AudioMessageViewHolder) {
            return
        }
        // Items whose author passes isNGUserEntityId always show as listened; all others follow
        // the message's isListened flag.
        if (NGChatUtil.isNGUserEntityId(viewModel.author)) {
            holder.playStopButton?.setListened(true)
        } else {
            holder.playStopButton?.setListened(viewModel.message.isListened)
        }
        decorateAudioPlayer(holder, viewModel)
        holder.titleText?.setText(R.string.audio_message)
        holder.mChatEventLeftIcon?.setImageResource(R.drawable.medium_microphone_on)
        decorateRead(holder)
        // Fake items get the uploading decoration and skip the duration lookup entirely.
        if (viewModel.isFake) {
            decorateUploading(holder)
        } else {
            bindDuration(viewModel, holder)
        }
        bindSentStamp(holder.getAdapterPosition(), viewModel, holder.sentStamp, holder.messageDeliveryFailedStamp)
        bindReactions(holder, viewModel)
    }

    override fun canBind(viewModel: NGChatItem<*>): Boolean {
        // 18 is the chat item type of audio messages
        return viewModel.ngChatType == 18
    }

    /**
     * Applies the downloading decoration right away, then starts the download using the upload or
     * attachment id, the item id, the file name and the conversation id. Each progress callback
     * reapplies the same decoration and ignores the progress value. A failure shows the failed
     * state.
     */
    fun downloadFile(viewHolder: AudioMessageViewHolder, viewModel: NGChatItem<*>) {
        val manager = ChatDownloadManager(object : ChatDownloadManagerCallback {
            override fun onFailure() {
                decorateDownloadFailed(viewHolder)
            }

            override fun onProgress(progress: Int) {
                decorateDownloading(viewHolder)
            }

            override fun onSuccess() {
                val file: File = NGFileUtils.getFile(viewModel)
                // Playback happens only if the file is actually on disk after the download reports
                // success; otherwise the row is left as it was.
                if (file.exists()) {
                    // Runs on the main thread because it touches views. The duration is bound last
                    // so it can read the newly saved file.
                    ExecuteUtils.execInMainThread {
                        selectAudioOutput(viewHolder)
                        viewHolder.playAudio(file, viewModel)
                        decorateDownloadCompleted(viewHolder)
                        bindDuration(viewModel, viewHolder)
                    }
                }
            }
        })
        decorateDownloading(viewHolder)
        manager.download(
            viewModel.message.idFromUploadOrAttachment, viewModel.id,
            viewModel.message.fileNameFromUploadOrAttachment, viewModel.conversationId
        )
    }

    override fun downloadOrPlay(holder: RecyclerView.ViewHolder, viewModel: NGChatItem<*>) {
        if (holder !is AudioMessageViewHolder) {
            return
        }
        val file = NGFileUtils.getFile(viewModel)
        // The existence check decides between playing now and downloading first; the file path
        // comes from the same NGFileUtils lookup that bindDuration uses.
        if (file.exists()) {
            selectAudioOutput(holder)
            holder.playAudio(file, viewModel)
            decorateDownloadCompleted(holder)
        } else {
            downloadFile(holder, viewModel)
        }
    }

    override fun onPlaybackComplete(holder: AudioPlayerViewHolder, viewModel: NGChatItem<*>) {
        if (holder !is AudioMessageViewHolder) {
            return
        }
        // Marking as listened is posted to the main thread because it updates the row.
        ExecuteUtils.execInMainThread { markListenedOnMainThread(holder, viewModel) }
    }

    /**
     * A tap on the row only runs the time animation on the user name. A new actions controller is
     * built on each call and stored in the shared field, with copy and edit turned off and delete
     * and reactions turned on.
     */
    override fun setOnClickListener(holder: RecyclerView.ViewHolder, item: NGChatItem<*>?) {
        if (holder !is AudioMessageViewHolder) {
            return
        }
        holder.getItemView()?.setOnClickListener { v -> showTimeOnClick(holder, v) }
        mNGChatActionsController = NGChatActionsController(mContext, mAdapter, item, this, holder.getItemView())
        mNGChatActionsController.setOptionCopy(false)
        mNGChatActionsController.setOptionEdit(false)
        mNGChatActionsController.setOptionDelete(true)
        mNGChatActionsController.setReactions(true)
    }
}
