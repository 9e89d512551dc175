/*
 * Drives the in-call control panel for Dex dual mode: it binds the panel's views with ButterKnife,
 * sends button taps to the DexCallControllerCallback, shows an audio output chooser as a popup,
 * and sends dialpad digits as DTMF on the call given at construction. Callers may call setters
 * such as changeAudioButtonIcon, enableVideoButton and updateCameraUi before the views exist.
 * Those setters store the value in a field, and onViewBinded applies all of them once binding is
 * done. The popup is inflated by showControllersPopup, shown through addPopupView, and removed by
 * hideControllersPopup when the dimmed container is tapped or an option is chosen.
 */
package com.valrivio.fuzeapp.ui.calls

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.audio.AudioHandler
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel.MediaSource
import com.valrivio.fuzeapp.audio.BluetoothHandler
import com.valrivio.fuzeapp.communication.sipstack.factories.VoipInteractorFactory
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.SendDtmfSipCallInteractor
import com.valrivio.fuzeapp.ui.base.BaseDexDualModeController
import com.valrivio.fuzeapp.ui.calls.model.ActiveCallViewModel
import com.valrivio.fuzeapp.ui.main.dialpad.PressedDigit
import com.valrivio.fuzeapp.ui.main.drawer.DrawerSimpleCallback
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapter
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapterItem
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact
import com.valrivio.fuzeapp.ui.rooms.roomUX.RoomsCallDialpad
import com.valrivio.fuzeapp.ui.widget.FuzeDialpadView
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.ui.widget.FuzeToggleImageButton
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.image.ImageLoader
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Only the controller's own fields, not callModel, record UI state; callModel is read whenever
 * onPropertiesChanged runs and may be null.
 */
class DexDualModeCallController(context: Context, private val callModel: ActiveCallViewModel?, callId: Int, val callback: DexDualModeCallController.DexCallControllerCallback) : BaseDexDualModeController(context), FuzeDialpadView.DialpadListener {
    var mImageLoader: ImageLoader = ImageLoader(context)
    /**
     * Holds the last requested icon so that a change made before binding is still shown when
     * onViewBinded replays it.
     */
    private var audioButtonIcon = R.drawable.no_audio_no_background
    /**
     * Becomes true only in onViewBinded after ButterKnife.bind; the icon, video and camera setters
     * check it so they never touch lateinit views that are not yet set.
     */
    private var bound = false
    private var cameraButtonState = DexCameraButtonState.OFF
    private var dtmfInteractor: SendDtmfSipCallInteractor? = null
    /**
     * Label shown under the video button only in the EXTERNAL camera state; it starts as the plain
     * video-on text until a caller assigns a camera name.
     */
    var externalCameraName: String? = context.getString(R.string.lkid_video_on)
    private var showingDialog = false
    private var videoEnabled = false

    @BindView(R.id.btn_audio)
    lateinit var audioButton: FloatingActionButton

    @BindView(R.id.btn_hold)
    lateinit var holdButton: FuzeToggleImageButton

    @BindView(R.id.avatar)
    lateinit var mAvatarImageView: ImageView

    @BindView(R.id.drawer_layout)
    lateinit var mDrawerLayout: DrawerLayout

    @BindView(R.id.text_mic)
    lateinit var mMicTextView: FuzeTextView

    @BindView(R.id.name)
    lateinit var mNameTextView: FuzeTextView

    @BindView(R.id.subtitle)
    lateinit var mSubtitleTextView: FuzeTextView

    @BindView(R.id.text_video)
    lateinit var mVidTextView: FuzeTextView

    @BindView(R.id.btn_mic)
    lateinit var micButton: FuzeToggleImageButton
    var profileContact: ProfileContact? = null

    @BindView(R.id.popup_container)
    lateinit var popupContainer: FrameLayout

    @BindView(R.id.popup_view)
    lateinit var popupView: FrameLayout

    @BindView(R.id.dialpad)
    lateinit var roomsCallDialpad: RoomsCallDialpad

    @BindView(R.id.btn_video)
    lateinit var videoButton: FuzeToggleImageButton

    /**
     * New views are added on top of whatever popupView already holds; hideControllersPopup is what
     * empties it again.
     */
    private fun addPopupView(view: View) {
        showingDialog = true
        popupView.addView(view)
        popupContainer.visibility = View.VISIBLE
    }

    fun changeAudioButtonIcon(iconRes: Int) {
        audioButtonIcon = iconRes
        if (bound) {
            audioButton.setImageResource(iconRes)
        }
    }

    /**
     * Compares the raw source against each MediaSource ordinal, so for example a value equal to
     * SPEAKER.ordinal selects the loud speaker icon, and any value matching none of the three
     * falls back to the no-audio icon.
     */
    fun changeAudioButtonIconBySource(audioSource: Int) {
        changeAudioButtonIcon(if (audioSource == AudioOutputsViewModel.MediaSource.BLUETOOTH.ordinal) R.drawable.bluetooth_no_background else if (audioSource == AudioOutputsViewModel.MediaSource.SPEAKER.ordinal) R.drawable.loud_speaker_no_background else if (audioSource == AudioOutputsViewModel.MediaSource.EARPIECE.ordinal) R.drawable.default_speaker_no_background else R.drawable.no_audio_no_background)
    }

    fun enableVideoButton() {
        videoEnabled = true
        if (bound) {
            videoButton.isEnabled = true
        }
    }

    override val layout: Int
        get() = R.layout.dex_dual_call_control

    /**
     * Clearing the child views matters because addPopupView only appends, so an uncleared
     * container would stack an old list under the next one.
     */
    fun hideControllersPopup() {
        showingDialog = false
        popupContainer.visibility = View.GONE
        popupView.removeAllViews()
    }

    val isShowingDialog: Boolean
        get() = showingDialog

    @OnClick(R.id.btn_audio)
    fun onAudioClicked() {
        callback.onDexButtonClicked(DexCallButton.AUDIO)
    }

    @OnClick(R.id.btn_video)
    fun onCameraClicked() {
        callback.onDexButtonClicked(DexCallButton.CAMERA)
    }

    @OnClick(R.id.btn_dialpad)
    fun onDialPadClicked() {
        // The drawer is kept LOCKED_CLOSED except while open, so this button is the only way to
        // reveal the dialpad; a swipe cannot open it.
        mDrawerLayout.openDrawer(Gravity.RIGHT)
    }

    override fun onDigitPressed(digit: PressedDigit?) {
        // If the interactor is missing nothing is sent; a null digit sends a null label to
        // setDtmf.
        dtmfInteractor?.setDtmf(digit?.label)?.postInMain()
    }

    @OnClick(R.id.btn_endCall)
    fun onHangUpClicked() {
        callback.onDexButtonClicked(DexCallButton.HANGUP)
    }

    @OnClick(R.id.btn_hold)
    fun onHoldClicked() {
        // The hold toggle flips locally at once for feedback, and the next onPropertiesChanged
        // call then overwrites it with the model's real hold state.
        callback.onDexButtonClicked(DexCallButton.HOLD)
        holdButton.isChecked = !holdButton.isChecked
    }

    @OnClick(R.id.btn_mic)
    fun onMicClicked() {
        callback.onDexButtonClicked(DexCallButton.MIC)
    }

    override fun onPhoneNumberChanged(phoneNumber: String) {}

    /**
     * The contact is stored even when the view is not enabled, so onViewBinded can show it later;
     * a null contact keeps the previous one.
     */
    fun onProfileUpdate(contact: ProfileContact?) {
        if (contact != null) {
            profileContact = contact
            if (isEnabled) {
                // Uses the first name entry, or the localized unknown label when the contact has
                // no names.
                val displayName = if (contact.names.size > 0) contact.names[0].fullName else ResourceUtils.getString(R.string.lkid_unknown)
                // An empty URL is passed when there are no pictures; the display name is still
                // given to the loader alongside it.
                val avatarUrl = if (contact.pictures.size > 0) contact.pictures[0].largeUrl else ""
                mNameTextView.text = displayName
                mImageLoader.loadImageViewAvatar(mAvatarImageView, avatarUrl, displayName, null, false)
            }
        }
    }

    fun onPropertiesChanged() {
        // With a null model this does nothing, so the hold and mic toggles keep their current
        // states.
        callModel?.run {
            if (isEnabled) {

                holdButton.isChecked = callModel.isCallHold
                micButton.isChecked = callModel.isCallMuted
                mMicTextView.text = ResourceUtils.getString(if (callModel.isCallMuted) R.string.lkid_mic_off else R.string.lkid_mic_on)
            }
        }

    }

    override fun onViewBinded(contentView: View) {
        if (contentView != null) {
            // Binding must come first because every step below reads lateinit views that
            // ButterKnife fills in.
            ButterKnife.bind(this, contentView)
            bound = true

            roomsCallDialpad.setDigitContainer(contentView)
            mDrawerLayout.addDrawerListener(object : DrawerSimpleCallback() {
                override fun onDrawerClosed(drawerView: View) {
                    super.onDrawerClosed(drawerView)
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    // Closing the drawer relocks it and wipes the typed digits, so each opening
                    // starts with an empty entry.
                    roomsCallDialpad.clearEnteredNumber()
                }

                override fun onDrawerOpened(drawerView: View) {
                    super.onDrawerOpened(drawerView)
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                }
            })
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            roomsCallDialpad.setDigitListener(this)
            popupContainer.setOnClickListener { hideControllersPopup() }
            // Replays every value cached while unbound (audio icon, call properties, profile,
            // video enablement, camera state) onto the fresh views.
            changeAudioButtonIcon(audioButtonIcon)
            onPropertiesChanged()
            onProfileUpdate(profileContact)
            videoButton.isEnabled = videoEnabled
            updateCameraUi(cameraButtonState)
        }
    }

    fun showCallAudioControllersPopup(lastChosenMediaSrc: MediaSource, bluetoothName: String) {
        val btmSheetData = ArrayList<BottomSheetAdapterItem>()
        // Type 0 is a non-selectable header; tapping it matches no branch in the click handler but
        // still closes the popup.
        btmSheetData.add(BottomSheetAdapterItem(0, context.getString(R.string.audio_output), R.color.grey2, 0, 0, false))
        // Before Android M the earpiece and speaker are always offered without checking the
        // hardware; from M onward AudioHandler is asked which outputs exist.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            btmSheetData.add(BottomSheetAdapterItem(1,context.getString(R.string.menu_select_earpiece), R.color.white, 0, R.color.grey8, lastChosenMediaSrc == MediaSource.EARPIECE))
            btmSheetData.add(BottomSheetAdapterItem(2, context.getString(R.string.kspeakerbuttonlabel), R.color.white, 0, R.color.grey8, lastChosenMediaSrc == MediaSource.SPEAKER))
        } else {
            val handler = AudioHandler.getInstance()
            if (handler.hasEarpiece()||handler.hasUsbHeadset(context)) {
                // A USB headset takes the earpiece slot with its own name, and choosing it still
                // reports MediaSource.EARPIECE.
                btmSheetData.add(BottomSheetAdapterItem(1, if (handler.hasUsbHeadset(context)) handler.getUsbHeadsetName(context) else context.getString(R.string.menu_select_earpiece), R.color.white, 0, R.color.grey8, lastChosenMediaSrc == MediaSource.EARPIECE))
            }
            if (handler.hasSpeaker()) {
                btmSheetData.add(BottomSheetAdapterItem(2, context.getString(R.string.kspeakerbuttonlabel), R.color.white, 0, R.color.grey8, lastChosenMediaSrc == MediaSource.SPEAKER))
            }
        }
        // The Bluetooth row appears only while a Bluetooth device is connected, and it is labeled
        // with the caller-supplied name.
        if (BluetoothHandler.getInstance(context).isBTconnected) {
            btmSheetData.add(BottomSheetAdapterItem(3, bluetoothName, R.color.white, 0, R.color.grey8, lastChosenMediaSrc == MediaSource.BLUETOOTH))
        }
        val audioOptionsAdapter = BottomSheetAdapter(context, btmSheetData)
        audioOptionsAdapter.setOnItemClickListener { holder, position ->
            val type = btmSheetData[position].type
            if (type == 1) {
                callback.onDexAudioOptionSelected(MediaSource.EARPIECE)
            } else if (type == 2) {
                callback.onDexAudioOptionSelected(MediaSource.SPEAKER)
            } else if (type == 3) {
                callback.onDexAudioOptionSelected(MediaSource.BLUETOOTH)
            }
            hideControllersPopup()
        }
        showControllersPopup(audioOptionsAdapter)
    }

    fun showControllersPopup(adapter: BottomSheetAdapter) {
        // When no inflater is available nothing is shown and showingDialog stays as it was.
        val inflater = layoutInflater
        if (inflater != null) {
            val popupView = inflater.inflate(R.layout.bottom_sheet_round, null)
            val recyclerView = popupView.findViewById<View>(R.id.recyclerView) as RecyclerView
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(inflater.context)
            recyclerView.adapter = adapter
            addPopupView(popupView)
        }
    }

    fun updateCameraUi(state: DexCameraButtonState) {
        cameraButtonState = state
        if (bound) {
            // The toggle is checked for every state except OFF, so FRONT, BACK and EXTERNAL all
            // show the camera as active.
            var checked = true
            when (state) {
                DexCameraButtonState.OFF -> {
                    mVidTextView.setText(R.string.lkid_video_off)
                    checked = false
                }
                DexCameraButtonState.ON -> mVidTextView.setText(R.string.lkid_video_on)
                DexCameraButtonState.FRONT -> mVidTextView.setText(R.string.lkid_front_camera)
                DexCameraButtonState.BACK -> mVidTextView.setText(R.string.lkid_back_camera)
                DexCameraButtonState.EXTERNAL -> mVidTextView.text = externalCameraName

            }
            videoButton.isChecked = checked
        }
    }

    fun updateSubtitle(subtitle: String) {
        // Like onProfileUpdate, this checks isEnabled rather than bound, and unlike the cached
        // setters it does not store the text for later.
        if (isEnabled) {
            mSubtitleTextView.text = subtitle
        }
    }

    enum class DexCallButton {
        HANGUP,
        CAMERA,
        HOLD,
        MIC,
        AUDIO
    }

    /**
     * onDexButtonClicked receives every tap on the main buttons, and onDexAudioOptionSelected
     * receives only the output picked in the audio popup.
     */
    interface DexCallControllerCallback {
        fun onDexAudioOptionSelected(mediaSource: MediaSource)
        fun onDexButtonClicked(button: DexCallButton)
    }

    enum class DexCameraButtonState {
        OFF,
        ON,
        FRONT,
        BACK,
        EXTERNAL
    }

    init {
        // The DTMF interactor is created once per controller and tied to the callId given at
        // construction, so every digit typed on this panel is sent on that one call.
        dtmfInteractor = VoipInteractorFactory.createSendDtmfSipCallInteractor().callId(callId)
    }

}
