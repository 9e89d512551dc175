/*
 * Adds playback start and a listened marker to the shared audio-player row for chat audio
 * messages. Playing a file first records a tracking event when the message's conversation can be
 * found, then asks the media player manager to start the file and starts the player it hands back.
 * Marking as listened updates the play button before the tag request returns, then either stores
 * the server's tags or rolls the button and local tag back. The subscription hooks are required by
 * NGChatItemSubscription but do nothing here.
 */
package com.valrivio.fuzeapp.ui.ngchat.holder

import android.content.Context
import android.media.MediaPlayer
import android.view.View
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.domain.model.chat.message.Tag
import com.valrivio.fuzeapp.domain.model.chat.message.TagResponse
import com.valrivio.fuzeapp.domain.response.ChatResponse
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.ui.voicemail.mediaplayer.MediaPlayerManager
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

class AudioMessageViewHolder(mItemVew: View, mContext: Context) :
    AudioPlayerViewHolder(mItemVew, mContext), NGChatItemSubscription {

    override fun subscribe() {
    }

    override fun unsubscribe() {
    }

    /**
     * A null player is ignored by the safe call.
     */
    private fun startPlayback(player: MediaPlayer?) {
        player?.start()
    }

    fun markMessageAsListened(viewModel: NGChatItem<*>) {
        // Skipped when the message already reports listened, so the tag request is sent only for
        // unlistened messages.
        if (!viewModel.message.isListened) {
            playStopButton?.isListened = true
            NetworkManager.getInstance().chatService.addTag(viewModel.conversationId, viewModel.message.id, NGChatUtil.getNGUserEntityId(), "listened", object :
                Callback<ChatResponse<TagResponse>> {
                override fun onFailure(call: Call<ChatResponse<TagResponse>>, t: Throwable) {
                    // Rollback mirrors the early button change, keeping the button in line with
                    // the message when the request fails.
                    playStopButton?.isListened = false
                    viewModel.message.tags.remove(Tag("listened"))
                }

                override fun onResponse(call: Call<ChatResponse<TagResponse>>, response: Response<ChatResponse<TagResponse>>) {
                    if (response.isSuccessful) {
                        // On success the server's tag list replaces the local one (null if the
                        // body or its data is missing), and the message is added again to its
                        // conversation when that conversation is known.
                        viewModel.message.tags = response.body()?.data?.results
                        FuzeManager.getInstance().fuzeConversationsManager.getConversationById(viewModel.conversationId)?.addMessage(viewModel.message)
                    } else {
                        // An unsuccessful HTTP response is treated the same as a network failure.
                        playStopButton?.isListened = false
                        viewModel.message.tags.remove(Tag("listened"))
                    }
                }
            })
        }
    }

    /**
     * Plays the audio file.
     *
     * @param file The audio file.
     */
    fun playAudio(file: File, viewModel: NGChatItem<*>) {
        val conversation = FuzeManager.getInstance().fuzeConversationsManager.getConversationById(viewModel.conversationId)
        if (conversation != null) {
            MixPanelEventsHelper.trackManualPlaying(file, conversation)
        }

        MediaPlayerManager.getInstance().startPlayer(mContext, file, false, true) { player -> startPlayback(player) }
    }

}
