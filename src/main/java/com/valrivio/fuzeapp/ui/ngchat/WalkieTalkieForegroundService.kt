/*
 * Plays the incoming audio messages of one conversation automatically while running as a
 * foreground service. A start action looks up the conversation, shows a notification, registers
 * for Medusa events and two broadcast actions, and starts audio output routing. New audio messages
 * from other users are added to pendingMessages and downloaded. Each head whose file exists moves,
 * in arrival order, to playOrQueue, which either plays it at once or adds it to queuedMessages.
 * The player's completion and error listeners drain that queue. Stop, pause and resume actions
 * arrive through onStartCommand, and pause drops both queues and makes onEvent ignore new messages
 * until resume.
 */
package com.valrivio.fuzeapp.ui.ngchat

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import androidx.lifecycle.Observer
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel
import com.valrivio.fuzeapp.audio.BluetoothHandler
import com.valrivio.fuzeapp.controller.ConversationEventHandler
import com.valrivio.fuzeapp.controller.FuzeConversation
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.controller.FuzeMedusaManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.data.util.ChatDownloadManager
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.data.util.SqlQueryUtils
import com.valrivio.fuzeapp.domain.model.chat.ChatContent
import com.valrivio.fuzeapp.domain.model.chat.Data
import com.valrivio.fuzeapp.domain.model.chat.EventType
import com.valrivio.fuzeapp.domain.model.chat.message.Message
import com.valrivio.fuzeapp.domain.model.chat.message.TagResponse
import com.valrivio.fuzeapp.domain.model.medusa.MedusaEvent
import com.valrivio.fuzeapp.domain.response.ChatResponse
import com.valrivio.fuzeapp.statusreporting.WalkieTalkieNotification
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.ui.ngchat.util.NGFileUtils
import com.valrivio.fuzeapp.ui.walkietalkie.WalkieTalkieInteractor
import com.valrivio.fuzeapp.util.FuzeGsonUtil
import com.valrivio.fuzeapp.util.IntentUtils
import com.valrivio.fuzeapp.util.SdkUtils
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper
import com.google.gson.reflect.TypeToken
import java.io.FileInputStream
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalkieTalkieForegroundService : Service(), FuzeMedusaManager.EventListener {

    private val logTag = WalkieTalkieForegroundService::class.java.simpleName
    private val logger = LogUtils.getInstance()
    /**
     * Messages waiting for their audio file, in arrival order; only the head may move on to
     * playback, so playback order follows arrival order even when downloads finish out of order.
     */
    private val pendingMessages = ConcurrentLinkedQueue<Message>()
    /**
     * Downloaded messages waiting for the player; one is taken each time playback completes or
     * fails.
     */
    private val queuedMessages = ConcurrentLinkedQueue<Message>()
    /**
     * Key under which this service is added to and removed from the Medusa manager's listeners.
     */
    private val listenerId = 6725

    private var conversation: FuzeConversation? = null

    private var audioOutputsViewModel: AudioOutputsViewModel? = null
    private var notification: WalkieTalkieNotification? = null
    private var interactor: WalkieTalkieInteractor? = null
    private var receiver: BroadcastReceiver? = null

    //  Shared player held by the interactor's companion object
    private val mediaPlayer = WalkieTalkieInteractor.mediaPlayer
    /**
     * Set by the pause action; while true, onEvent ignores message-added events, but
     * conversation-removed events still take effect.
     */
    private var paused = false
    /**
     * True from prepareAsync until completion, error, stop or pause; it covers the preparing
     * phase, when isPlaying is still false, so playOrQueue doesn't start a second message then.
     */
    private var playerBusy = false
    /**
     * A non-null value is posted to playingMessage only in the prepared listener, so the default
     * output is re-applied as each message starts; null values posted on finish, stop and pause
     * are ignored.
     */
    private val playingMessageObserver = Observer<Message?> { message ->
        message?.let {
            applyDefaultOutput()
        }
    }

    /**
     * Lets a locally bound component get this instance and call its methods, such as
     * updateContentText, directly.
     */
    inner class LocalBinder : Binder() {
        val service: WalkieTalkieForegroundService
            get() = this@WalkieTalkieForegroundService
    }

    private val binder = LocalBinder()

    override fun onBind(intent: Intent): IBinder? = binder

    /**
     * If the id isn't known to the conversations manager, nothing is set up: no notification,
     * listener, receiver or output routing.
     */
    private fun startWalkieTalkie(conversationId: String) {
        conversation = FuzeManager.getInstance().fuzeConversationsManager.getConversationById(conversationId)
        conversation?.also { currentConversation ->
            interactor = WalkieTalkieInteractor()
            notification = WalkieTalkieNotification(
                this,
                NGChatUtil.getConversationName(currentConversation.conversation)
            )
            startForeground(WalkieTalkieNotification.NOTIFICATION_ID, notification?.notification)
            // From here on onEvent receives Medusa events, until removeListener in
            // stopWalkieTalkie.
            FuzeManager.getInstance().medusaManager.addListener(listenerId, this)
            FuzeManager.getInstance().setShouldSignoutApplayer(false)
            val intentFilter = IntentFilter()
            intentFilter.addAction("turnoff")
            intentFilter.addAction("openconversation")
            // "turnoff" asks the interactor to turn off walkie-talkie for the current
            // conversation; "openconversation" opens the chat view, passing the one-to-one
            // participant only for non-group conversations.
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    when (intent.action) {
                        "turnoff" -> interactor?.turnOffWalkieTalkie(
                            context,
                            conversation?.id
                        )
                        "openconversation" -> context.startActivity(
                            IntentUtils.buildIntentContactChatView(0L, null, null,
                                if (!currentConversation.isGroup) currentConversation.oneToOneParticipant else null,
                                currentConversation.id, currentConversation.isGroup)
                        )
                    }
                }
            }
            registerReceiver(receiver, intentFilter)
            // observeForever has no lifecycle owner, so the observer stays until removeObserver in
            // stop or pause.
            WalkieTalkieInteractor.playingMessage.observeForever(playingMessageObserver)
            val hasBluetooth = BluetoothHandler.getInstance(applicationContext).isBTconnected
            // Initial route is Bluetooth when connected, otherwise speaker; applyDefaultOutput may
            // later switch it when a message starts.
            val defaultMediaSource =
                if (hasBluetooth) AudioOutputsViewModel.MediaSource.BLUETOOTH else AudioOutputsViewModel.MediaSource.SPEAKER
            audioOutputsViewModel =
                AudioOutputsViewModel(applicationContext, defaultMediaSource)
            audioOutputsViewModel?.start()
            // Cleared again in stopWalkieTalkie.
            WalkieTalkieInteractor.serviceRunning = true
        }
    }

    /**
     * Each recursive call follows the removal of one element, so the recursion ends when the queue
     * is empty or the head's file is missing; depth is at most the queue size.
     */
    internal fun playNextIfDownloaded() {
        // The head is examined, and it is played only if its file already exists; the new head is
        // then examined the same way. A later downloaded message waits until the head is played
        // or dropped.
        pendingMessages.peek()?.also {
            if (NGFileUtils.getFile(
                    conversation?.id,
                    it.id,
                    it.fileNameFromUploadOrAttachment
                ).exists()
            ) {
                playOrQueue(it)
                pendingMessages.remove(it)
                playNextIfDownloaded()
            }
        }
    }

    /**
     * Synchronized so the contains check and the add can't interleave between two calls; the
     * download callbacks run outside this lock.
     */
    @Synchronized
    private fun enqueueDownload(message: Message?) {
        // A null or already pending message is ignored, so a repeated event doesn't start a second
        // download.
        if (message == null || pendingMessages.contains(message)) return
        pendingMessages.add(message)
        ChatDownloadManager(object : ChatDownloadManager.ChatDownloadManagerCallback {
            override fun onSuccess() {
                // Example: A then B are pending and B finishes first; B isn't the head, and the
                // follow-up check finds A's file missing, so nothing plays. When A finishes, A is
                // polled and passed on, and the follow-up check finds B's file and passes B on
                // too.
                if (message == pendingMessages.peek()) {
                    pendingMessages.poll()?.also {
                        playOrQueue(it)
                    }
                    playNextIfDownloaded()
                } else {
                    playNextIfDownloaded()
                }
            }

            override fun onFailure() {
                // The failed message is dropped and the new head is checked, so one failure
                // doesn't hold back the messages behind it.
                pendingMessages.remove(message)
                playNextIfDownloaded()
            }

            override fun onProgress(percent: Int) {}
        }).download(
            message.idFromUploadOrAttachment,
            message.id,
            message.fileNameFromUploadOrAttachment,
            conversation?.id
        )
    }

    private fun markAsListened(message: Message) {
        // Set before the listened check, so it is assigned even for messages already listened to.
        message.conversationId = conversation?.id
        if (message.isListened)
            return
        // Adds a "listened" tag for the current user; on success the returned tags replace
        // message.tags and the message is added again to the conversation held by the manager. A
        // failed call changes nothing.
        NetworkManager.getInstance().chatService.addTag(
            conversation?.id,
            message.id,
            NGChatUtil.getNGUserEntityId(),
            "listened",
            object : Callback<ChatResponse<TagResponse>> {
                override fun onResponse(
                    call: Call<ChatResponse<TagResponse>>,
                    response: Response<ChatResponse<TagResponse>>
                ) {
                    if (response.isSuccessful) {
                        message.tags = (response.body()?.data as? TagResponse)?.results
                        FuzeManager.getInstance().fuzeConversationsManager.getConversationById(conversation?.id)
                            ?.addMessage(message)
                    }
                }

                override fun onFailure(call: Call<ChatResponse<TagResponse>>, t: Throwable) {}
            })
    }

    /**
     * Returns null when the event or its content is absent; the TypeToken keeps the generic Data
     * argument so Gson builds a ChatContent<Data>.
     */
    private fun parseChatContent(event: MedusaEvent?): ChatContent<Data>? {
        val content = event?.event?.content ?: return null
        val type = object : TypeToken<ChatContent<Data>>() {}.type
        return FuzeGsonUtil.getInstance().fromJson(content, type)
    }

    override fun onEvent(event: MedusaEvent?) {
        if (!paused && event?.event?.eventType == EventType.MESSAGE_ADDED) {
            val content = parseChatContent(event) ?: return
            val message = content.data?.message ?: return

            //  Don't process message if it already exists in the database
            if (SqlQueryUtils.dataAlreadyExists(
                    "history",
                    "history_id",
                    message.id
                )
            )
                return

            val conversationId = ConversationEventHandler.getConversationIdFromMessage(event?.event?.path)
            // Only audio messages in this conversation, from another author, posted within the
            // last 10 seconds are downloaded. Example: postedAt equal to now minus 12,000 ms fails
            // the check and is skipped.
            if (conversationId == conversation?.id && NGChatUtil.isAudioMessage(message) &&
                !NGChatUtil.isNGUserEntityId(message.authorId) && message.postedAt > System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(
                    10
                )
            ) {
                enqueueDownload(message)
            }
        }
        // Checked even while paused, so removal of the active conversation still turns
        // walkie-talkie off locally.
        if (event?.event?.eventType == EventType.CONVERSATION_REMOVED) {
            val content = parseChatContent(event)
            if (conversation?.id == content?.data?.conversation?.id) {
                interactor?.turnOffWalkieTalkieLocal(applicationContext)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            // A start intent without a conversation id does nothing.
            WalkieTalkieInteractor.ACTION_START -> intent?.getStringExtra(WalkieTalkieInteractor.CONVERSATION_ID)
                ?.let {
                    startWalkieTalkie(it)
                }
            WalkieTalkieInteractor.ACTION_STOP -> stopWalkieTalkie()
            WalkieTalkieInteractor.ACTION_PAUSE -> pausePlayback()
            WalkieTalkieInteractor.ACTION_RESUME -> resumeObserving()
        }
        // Not sticky, so the system doesn't recreate the service with a null intent after killing
        // it; a null or unknown action does nothing.
        return Service.START_NOT_STICKY
    }

    private fun stopWalkieTalkie() {
        FuzeManager.getInstance().medusaManager.removeListener(listenerId)
        FuzeManager.getInstance().setShouldSignoutApplayer(true)
        WalkieTalkieInteractor.serviceRunning = false
        WalkieTalkieInteractor.playingMessage.value = null
        WalkieTalkieInteractor.playingMessage.removeObserver(playingMessageObserver)
        WalkieTalkieNotification.clear()
        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered, for example when the conversation wasn't found at start; it is caught and
        // logged so teardown continues.
        try {
            unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            logger.error(logTag, "Cannot unregister WalkieTalkie intent receiver", e)
        }
        audioOutputsViewModel?.stop()
        // Returns the shared player to idle, dropping any current playback; playerBusy is cleared
        // so a later start can play again.
        mediaPlayer.reset()
        playerBusy = false
        stopForeground(true)
        stopSelf()
    }

    private fun playMessage(message: Message) {
        val file = NGFileUtils.getFile(conversation?.id, message.id, message.fileNameFromUploadOrAttachment)
        // The player is reused for every message and setDataSource needs it idle, hence the reset
        // first.
        mediaPlayer.reset()
        val fis = FileInputStream(file)
        // Oreo and newer get voice-communication attributes; older versions use the voice-call
        // stream type.
        if (SdkUtils.hasOreo()) {
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
        } else {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL)
        }
        mediaPlayer.setDataSource(fis.fd)
        fis.close()
        // Completion and error do the same: clear playingMessage, free the player and start the
        // next queued message, so the queue drains one message per finish.
        mediaPlayer.setOnCompletionListener(
            MediaPlayer.OnCompletionListener {
                WalkieTalkieInteractor.playingMessage.value = null
                playerBusy = false
                queuedMessages.poll()?.also {
                    playMessage(it)
                }
            }
        )
        mediaPlayer.setOnErrorListener(MediaPlayer.OnErrorListener { _, _, _ ->
            WalkieTalkieInteractor.playingMessage.value = null
            playerBusy = false
            queuedMessages.poll()?.also {
                playMessage(it)
            }
            // Returning true marks the error as handled, so the completion listener isn't also
            // called.
            true
        })
        // Posting the message triggers playingMessageObserver, which applies the default output,
        // before it is tagged as listened.
        mediaPlayer.setOnPreparedListener(MediaPlayer.OnPreparedListener {
            WalkieTalkieInteractor.playingMessage.value = message
            it?.start()
            markAsListened(message)
            MixPanelEventsHelper.trackAutomaticPlaying(file, conversation)
        })
        // Set before prepareAsync so a message arriving during preparation is queued instead of
        // resetting the player.
        playerBusy = true
        mediaPlayer.prepareAsync()
    }

    internal fun playOrQueue(message: Message) {
        // Plays at once only when nothing is queued and the player is neither playing nor
        // preparing; otherwise the message goes behind those already queued.
        if (queuedMessages.isEmpty() && !mediaPlayer.isPlaying && !playerBusy) {
            playMessage(message)
        } else {
            queuedMessages.add(message)
        }
    }

    /**
     * Does nothing if the service hasn't started walkie-talkie, since the notification is still
     * null.
     */
    fun updateContentText(contentText: String) {
        notification?.updateContentText(contentText)
    }

    /**
     * Pending and queued messages are dropped, not kept for resume, and the observer is removed so
     * no output change happens while paused.
     */
    private fun pausePlayback() {
        pendingMessages.clear()
        queuedMessages.clear()
        WalkieTalkieInteractor.playingMessage.value = null
        WalkieTalkieInteractor.playingMessage.removeObserver(playingMessageObserver)
        paused = true
        mediaPlayer.reset()
        playerBusy = false
    }

    /**
     * Only re-enables event handling and the observer; messages dropped while paused aren't
     * recovered.
     */
    private fun resumeObserving() {
        paused = false
        WalkieTalkieInteractor.playingMessage.observeForever(playingMessageObserver)
    }

    private fun applyDefaultOutput() {
        // Only the three listed sources are applied; any other value leaves the current routing
        // unchanged.
        val source = when (WalkieTalkieInteractor.defaultOutput) {
            AudioOutputsViewModel.MediaSource.EARPIECE -> AudioOutputsViewModel.MediaSource.EARPIECE
            AudioOutputsViewModel.MediaSource.SPEAKER -> AudioOutputsViewModel.MediaSource.SPEAKER
            AudioOutputsViewModel.MediaSource.BLUETOOTH -> AudioOutputsViewModel.MediaSource.BLUETOOTH
            else -> return
        }
        audioOutputsViewModel?.mediaSource = source
    }
}
