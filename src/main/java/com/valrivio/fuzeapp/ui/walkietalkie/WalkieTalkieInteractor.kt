/*
 * Runs walkie-talkie mode, in which at most one conversation at a time is active. It asks the chat
 * service to start or stop the mode, keeps the active conversation id in one process-wide LiveData
 * that writes through to global settings, and drives WalkieTalkieForegroundService with start,
 * stop, pause and resume intents. Each instance also records push-to-talk audio, flags the
 * recording state on the server, and hands the finished file to an UploadFileController. The
 * companion holds the shared state: the id LiveData, the serviceRunning flag, and the
 * playingMessage and showToast LiveData. It observes the last two for the life of the process, so
 * the "speaking" popup is shown or dismissed whenever either changes.
 */
package com.valrivio.fuzeapp.ui.walkietalkie

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor
import com.valrivio.fuzeapp.contacts.ContactsCacheManager
import com.valrivio.fuzeapp.controller.FuzeConversation
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.domain.model.chat.Participant
import com.valrivio.fuzeapp.domain.model.chat.message.Message
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary
import com.valrivio.fuzeapp.domain.service.ChatServiceInterface
import com.valrivio.fuzeapp.statusreporting.Toaster
import com.valrivio.fuzeapp.ui.ngchat.AudioMessageRecorder
import com.valrivio.fuzeapp.ui.ngchat.WalkieTalkieForegroundService
import com.valrivio.fuzeapp.ui.ngchat.upload.UploadFileController
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog
import com.valrivio.fuzeapp.util.IntentUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.firstAndLastWord
import com.valrivio.fuzeapp.util.image.ImageLoader
import com.valrivio.fuzeapp.util.startServiceNormallyOrOnForeground
import com.valrivio.fuzemeeting.applayer.OrientationMonitor
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalkieTalkieInteractor {

    /**
     * Resolves the companion singleton, so every instance reads and writes the same LiveData
     * object, and each write reaches all observers and the stored setting.
     */
    private val conversationIdLiveDataLazy by lazy { walkieTalkieConversationLiveData }

    private var uploadFileController: UploadFileController? = null

    private var audioMessageRecorder: AudioMessageRecorder? = null

    /**
     * Stays empty until startRecording runs with an upload controller set; while it is empty,
     * sendRecordedAudio sends nothing.
     */
    private var recordedAudioPath = ""

    private var conversation: FuzeConversation? = null

    val chatService: ChatServiceInterface = NetworkManager.getInstance().chatService

    val conversationIdLiveData: LiveData<String>
        get() = conversationIdLiveDataLazy

    /**
     * Null when no conversation has been set or when the wrapped conversation is null.
     */
    val conversationId get() = conversation?.conversation?.id

    /**
     * The LiveData's init may restore an id from settings. If it does and the service is not
     * flagged as running, the service is started again for that id.
     */
    init {
        if (conversationIdLiveDataLazy.value != null && !serviceRunning) {
            startService(FuzeApplication.getContext())
        }
    }

    /**
     * Reached only when another conversation already holds walkie-talkie mode. Yes replaces it
     * through switchWalkieTalkie, and No only closes the dialog.
     */
    private fun promptReplaceWalkieTalkie(context: Context, conversationId: String, displayName: String) {
        FuzeMaterialDialog.with(context).apply {
            setMessage(
                StringUtils.getFormattedStringApplayer(
                    R.string.ptt_multiple_wt_on_warning,
                    displayName
                )
            )
                .setOkText(context.getString(R.string.yes))
                .setCancelText(context.getString(R.string.no))
                .setOnOkListener {
                    switchWalkieTalkie(context, conversationId)
                    dismiss()
                }
                .setOnCancelListener {
                    dismiss()
                }
            show()
        }
    }

    /**
     * A failed call shows a toast, and an unsuccessful HTTP response changes nothing. The id must
     * be stored before startService because startService puts the LiveData's current value into
     * the CONVERSATION_ID extra.
     */
    private fun startWalkieTalkie(context: Context, conversationId: String) {
        chatService.startWalkieTalkie(conversationId, object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Toaster.failureToast(context.getString(R.string.connection_error))
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    conversationIdLiveDataLazy.value = conversationId
                    startService(context)
                }
            }
        })
    }

    /**
     * Does nothing when the capability is off. The stop action goes through plain startService,
     * while the start path may use a foreground start.
     */
    private fun sendStopServiceIntent(context: Context) {
        if (!UserCapabilities.isWalkieTalkieEnabled()) {
            return
        }

        val intent = Intent(context, WalkieTalkieForegroundService::class.java)
        intent.action = ACTION_STOP
        context.startService(intent)
    }

    /**
     * Order matters here. The server must first confirm the stop for the current id; only then is
     * the local id cleared, the service stopped and the new start requested. If the stop fails,
     * the old conversation stays active and the new one is never started.
     */
    private fun switchWalkieTalkie(
        context: Context,
        conversationId: String
    ) {
        chatService.stopWalkieTalkie(
            conversationIdLiveDataLazy.value,
            object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Toaster.failureToast(context.getString(R.string.connection_error))
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful) {
                        conversationIdLiveDataLazy.value = null
                        sendStopServiceIntent(context)
                        startWalkieTalkie(context, conversationId)
                    }
                }
            })
    }

    /**
     * The default argument reads the current id at call time and may pass null to the service.
     * Local state is cleared, and the toast shown, only after a successful response.
     */
    fun turnOffWalkieTalkie(context: Context, conversationId: String? = conversationIdLiveData.value) {
        chatService.stopWalkieTalkie(
            conversationId,
            object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Toaster.failureToast(context.getString(R.string.connection_error))
                }

                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful) {
                        turnOffWalkieTalkieLocal(context)

                        val msg = context.getString(R.string.ptt_wt_mode_is_off)
                        Toaster.successToastTop(msg)
                    }
                }
            })
    }

    /**
     * Clears the server's recording flag before discarding the local recording; recordedAudioPath
     * keeps its old value.
     */
    fun cancelRecording(){
        NetworkManager.getInstance().chatService.setRecording(conversationIdLiveData.value, false)
        audioMessageRecorder?.cancelRecording()
    }

    /**
     * Null when no conversation has been set.
     */
    fun getActiveWalkieTalkieMembers(): List<Participant>? = conversation?.activeWalkieTalkieMembers

    /**
     * Does nothing when no upload controller is set or no recording path exists yet.
     */
    fun sendRecordedAudio() {
        if (!TextUtils.isEmpty(recordedAudioPath)) {
            uploadFileController?.sendAudio(recordedAudioPath)
        }
    }

    fun setConversation(fuzeConversation: FuzeConversation) {
        conversation = fuzeConversation
    }

    fun setUploadFileController(controller: UploadFileController) {
        uploadFileController = controller
    }

    /**
     * The server flag is set even without an upload controller. The recorder itself is created
     * only when a controller is present, because the file name comes from it. Each call replaces
     * the previous path and recorder.
     */
    fun startRecording() {
        NetworkManager.getInstance().chatService.setRecording(conversationIdLiveData.value, true)

        uploadFileController?.run {
            recordedAudioPath = makeAudioFilename()

            audioMessageRecorder = AudioMessageRecorder(recordedAudioPath)
            audioMessageRecorder?.startRecording()
        }
    }

    /**
     * Takes the id from the shared LiveData, not from a parameter, so callers store the id first.
     * No intent is sent while serviceRunning is true, even if the id has changed.
     */
    fun startService(
        context: Context
    ) {
        if (!UserCapabilities.isWalkieTalkieEnabled()) {
            return
        }

        val intent = Intent(context, WalkieTalkieForegroundService::class.java)
        intent.action = ACTION_START
        intent.putExtra(CONVERSATION_ID, walkieTalkieConversationLiveData.value)
        if (!serviceRunning) {
            context.startServiceNormallyOrOnForeground(intent)
        }
    }

    /**
     * Returns false when no recorder was ever created; otherwise returns the recorder's own
     * result.
     */
    fun stopRecording(): Boolean {
        NetworkManager.getInstance().chatService.setRecording(conversationIdLiveData.value, false)
        return audioMessageRecorder?.stopRecording() ?: false
    }

    /**
     * Clears state without contacting the server. turnOffWalkieTalkie calls it only after the
     * server confirms.
     */
    fun turnOffWalkieTalkieLocal(context: Context) {
        conversationIdLiveDataLazy.value = null
        sendStopServiceIntent(context)
    }

    /**
     * Any non-null current id leads to the prompt, including when it equals conversationId.
     */
    fun turnOnWalkieTalkieFor(context: Context, conversationId: String, displayName: String) {
        if (conversationIdLiveDataLazy.value != null) {
            promptReplaceWalkieTalkie(context, conversationId, displayName)
        }
        else {
            startWalkieTalkie(context, conversationId)
        }
    }

    /**
     * Mirrors walkie-talkie state into global settings. Init loads the stored id, and every set or
     * post writes the new value, including null, back to settings. With postValue the setting is
     * written at once, while the LiveData value changes later on the main thread.
     */
    class WalkieTalkieConversationIdLiveData : MutableLiveData<String>() {
        init {
            value = SettingManager.getInstance().globalSettings.conversationInWalkieTalkie()
        }

        override fun postValue(value: String?) {
            super.postValue(value)
            SettingManager.getInstance().globalSettings.setConversationInWalkieTalkie(value)
        }

        override fun setValue(value: String?) {
            super.setValue(value)
            SettingManager.getInstance().globalSettings.setConversationInWalkieTalkie(value)
        }
    }

    companion object {

        /**
         * The extra key and the four action strings below are the contract with
         * WalkieTalkieForegroundService.
         */
        val CONVERSATION_ID = "conversation.id"

        val ACTION_START = "startService"
        val ACTION_STOP = "stopService"
        val ACTION_PAUSE = "pauseService"
        val ACTION_RESUME = "resumeService"

        /**
         * A non-null value means a message is playing; each change re-evaluates the speaking
         * popup.
         */
        val playingMessage by lazy { MutableLiveData<Message?>() }

        /**
         * Mutable process-wide selection of the output, starting at the speaker.
         */
        var defaultOutput = AudioOutputsViewModel.MediaSource.SPEAKER

        var showToast = MutableLiveData(true)

        /**
         * True only when the service is flagged as running and a message is playing.
         */
        @JvmStatic
        val isSomeoneSpeaking: Boolean
            get() = serviceRunning && playingMessage.value != null

        /**
         * A single MediaPlayer, created on first access and shared for the life of the process.
         */
        private val mediaPlayerLazy by lazy { MediaPlayer() }

        val mediaPlayer get() = mediaPlayerLazy

        @JvmStatic
        fun setShowToast(show : Boolean) {
            showToast.value = show
        }

        private fun onPlayingMessageChanged(message: Message?) {
            showSpeakingToast(message)
        }

        /**
         * Turning toasts off passes null, which dismisses any open popup; turning them on shows
         * the popup again for the current message.
         */
        private fun onShowToastChanged(show: Boolean?) {
            showSpeakingToast(if (show == true) playingMessage.value else null)
        }

        private var speakingToastWindow: PopupWindow? = null

        /**
         * Shows the popup when a message is playing and toasts are allowed; otherwise it only
         * dismisses an open popup. For example, if playingMessage becomes null, the popup closes.
         * An author missing from the contacts cache gets an empty title.
         */
        private fun showSpeakingToast(message: Message?) {
            if (message != null && showToast.value == true) {
                val author =
                    ContactsCacheManager.getInstance().getContactByKey(message.authorId)

                val title = if (author != null) {
                    author.displayName?.firstAndLastWord() ?: ""
                }
                else {
                    ""
                }

                val activity =
                    ActivityLifecycleMonitor.getInstance().currentActivity

                val layoutInflater = OrientationMonitor.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                val view = layoutInflater.inflate(R.layout.walkie_talkie_speaking_toast, null)

                // Closes the previous popup before its reference is replaced, so at most one popup
                // stays on screen.
                if (speakingToastWindow != null && speakingToastWindow!!.isShowing) {
                    speakingToastWindow?.dismiss()
                }

                speakingToastWindow =
                    PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

                // The conversation is found by the walkie-talkie id, not by the message, and the
                // result is used without a null check.
                val conversation: FuzeConversation =
                    FuzeManager.getInstance().fuzeConversationsManager
                        .getConversationById(walkieTalkieConversationLiveData.value)

                val messageTextView =
                    view.findViewById<TextView>(R.id.message)

                // Group conversations name the conversation in the text; one-to-one conversations
                // show only the speaker.
                val text =
                    if (conversation.isGroup) {
                        StringUtils.getFormattedStringApplayer(R.string.x_is_speaking_in_group,
                                                               title,
                                                               NGChatUtil.getConversationName(conversation.conversation))
                    }
                    else {
                        StringUtils.getFormattedStringApplayer(R.string.lkid_meeting_speaking, title)
                    }

                messageTextView!!.text = text

                val avatarImageView = view.findViewById<ImageView>(R.id.avatar)

                // An empty or missing picture becomes an empty string, and the drawable passed
                // depends on whether the author has a picture.
                ImageLoader(OrientationMonitor.mContext)
                    .loadImageViewAvatar(avatarImageView,
                                         author?.picture.takeUnless{ it.isNullOrEmpty() } ?: "",
                                         author?.displayName,
                                         "",
                                         if (!author?.picture.isNullOrEmpty()) { R.drawable.contact_info } else  R.drawable.avatar_default_icon_active,
                                         false)

                val rootView = view.findViewById<View>(R.id.root)

                // Tapping the popup opens the chat only when the author was found in the cache.
                rootView!!.setOnClickListener {
                    openContactChat(author, it)
                }

                // Anchored to the current activity's root view, centred at the top and offset 300
                // pixels down.
                speakingToastWindow?.showAtLocation(activity.window.decorView.rootView, Gravity.TOP, 0, 300)
            }
            else if (speakingToastWindow != null && speakingToastWindow!!.isShowing) {
                speakingToastWindow?.dismiss()
            }
        }

        /**
         * The contact only gates the action. The intent opens the walkie-talkie conversation, not
         * a chat chosen by author.
         */
        private fun openContactChat(author: CachedContactSummary?, sender: View) {
            author?.let { contact ->

                val contactChatIntent = IntentUtils.buildIntentContactChatView(
                    0,
                    "",
                    "",
                    "",
                    walkieTalkieConversationLiveData.value,
                    true)
                OrientationMonitor.mContext.startActivity(contactChatIntent)
            }
        }

        /**
         * Sends the intent only when the capability is on and the service is flagged as running;
         * otherwise the call does nothing.
         */
        @JvmStatic
        fun pauseService(context: Context) {
            if (UserCapabilities.isWalkieTalkieEnabled() && serviceRunning) {
                val intent = Intent(context, WalkieTalkieForegroundService::class.java)
                intent.action = ACTION_PAUSE
                context.startService(intent)
            }
        }

        /**
         * Has the same guard as pauseService and sends ACTION_RESUME.
         */
        @JvmStatic
        fun resumeService(context: Context) {
            if (UserCapabilities.isWalkieTalkieEnabled() && serviceRunning) {
                val intent = Intent(context, WalkieTalkieForegroundService::class.java)
                intent.action = ACTION_RESUME
                context.startService(intent)
            }
        }

        /**
         * Read before sending start, pause and resume intents and by isSomeoneSpeaking; no code
         * here sets it.
         */
        @JvmStatic
        var serviceRunning = false

        private var sInstance: WalkieTalkieConversationIdLiveData? = null

        /**
         * Shared instance, created on first access.
         */
        @JvmStatic
        val walkieTalkieConversationLiveData: WalkieTalkieConversationIdLiveData
            get() {
                // The first access builds the LiveData, which reads the stored id from settings;
                // every later access returns that same object.
                sInstance = sInstance ?: WalkieTalkieConversationIdLiveData()

                return sInstance!!
            }

        /**
         * These observers are never removed and live as long as the process.
         * LiveData.observeForever must run on the main thread, so the companion must be touched
         * there first.
         */
        init {
            playingMessage.observeForever {
                onPlayingMessageChanged(it)
            }

            showToast.observeForever {
                onShowToastChanged(it)
            }
        }
    }
}
