/*
 * Hosts a walkie-talkie panel inside a bottom sheet: a hold-to-record button, a participant list,
 * an audio output picker and a "speaking" display for incoming messages. Recording starts on a
 * long press. The touch listener then lets the user drag the button down toward a trash target to
 * discard the clip; releasing elsewhere stops and sends it. The participant list switches between
 * a horizontal strip and a vertical searchable list, with the adapter's vertical flag as the
 * shared mode state. The view binds its own controls when it is built, but the host must then call
 * setInteractor and initBottomSheet. Saved view positions, taken on the first touch and whenever
 * the sheet settles, form the baseline for drag animation and restore.
 */
package com.valrivio.fuzeapp.ui.ngchat.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.audio.AudioOutputsViewModel
import com.valrivio.fuzeapp.contacts.ContactsCacheManager
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.RefreshInboxBadgeEvent
import com.valrivio.fuzeapp.data.layer.voip.SipFacade
import com.valrivio.fuzeapp.databinding.WalkieTalkieViewBinding
import com.valrivio.fuzeapp.domain.model.chat.Participant
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils
import com.valrivio.fuzeapp.ui.profile.view.ProfileActivity
import com.valrivio.fuzeapp.ui.walkietalkie.WalkieTalkieInteractor
import com.valrivio.fuzeapp.ui.walkietalkie.WalkieTalkieParticipantsAdapter
import com.valrivio.fuzeapp.ui.widget.banner.FuzeSimpleSnackbar
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog
import com.valrivio.fuzeapp.ui.widget.extension.hideEndDrawable
import com.valrivio.fuzeapp.ui.widget.extension.onEndDrawableClicked
import com.valrivio.fuzeapp.ui.widget.extension.showEndDrawable
import com.valrivio.fuzeapp.util.AudioMessageUtils
import com.valrivio.fuzeapp.util.ExecuteUtils
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.firstAndLastWord
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.invisible
import com.valrivio.fuzeapp.util.show
import com.valrivio.fuzeapp.util.image.ImageLoader
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.otto.Subscribe
import kotlin.math.absoluteValue

class WalkieTalkieView : CoordinatorLayout {
    /**
     * Snapshot of record button, ripple container and trash button geometry written by
     * saveRecordPositions; updateDragPosition offsets from it and restoreRecordPositions returns
     * views to it.
     */
    private var savedRecordY = 0f
    private var savedRecordTranslationY = 0f
    private var savedRippleY = 0f
    /**
     * Ripple container Y minus record button Y, so the ripple keeps its distance while following
     * the button; e.g. record at 400 and ripple at 380 gives -20.
     */
    private var rippleOffset = 0f
    private var savedTrashY = 0f
    private var savedTrashScaleX = 0f
    private var savedTrashScaleY = 0f
    private var needsSnapshot = true   // save the record div position as a baseline before its first drag
    /**
     * Absolute distance from saved record Y to saved trash Y, recomputed on each ACTION_DOWN and
     * used as the divisor for drag progress.
     */
    private var dragRange = 0f
    private var bannerContainer: ViewGroup? = null
    private val imageLoader: ImageLoader
    private var participantsAdapter: WalkieTalkieParticipantsAdapter? = null
    private var walkieSnackbar: FuzeSimpleSnackbar? = null
    /**
     * Null until setKeyboardHeight runs; initBottomSheet then falls back to 260dp for the peek
     * height.
     */
    private var keyboardHeight: Int? = null

    private var interactor: WalkieTalkieInteractor? = null
    private var activity: Activity? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * True from a successful startRecording until stopRecording or cancelRecording; drag movement
     * and release handling only act while it is set.
     */
    private var recording = false
    /**
     * Gap between the finger's raw Y and the button's saved Y at ACTION_DOWN, so the button keeps
     * its grip point instead of jumping its top edge to the finger.
     */
    private var touchStartY = 0f
    /**
     * Assigned by initViews, which every constructor calls, so it is ready once construction
     * finishes.
     */
    lateinit var binding: WalkieTalkieViewBinding

    /**
     * Each constructor creates the image loader before initViews, which inflates the layout and
     * wires every listener.
     */
    constructor(context: Context) : super(context) {
        imageLoader = ImageLoader(getContext())
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        imageLoader = ImageLoader(getContext())
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        imageLoader = ImageLoader(getContext())
        initViews()
    }

    /**
     * Puts the panel into recording mode. The status is hidden only when collapsed, the cancel
     * hint, trash and ripple appear, and the timer restarts from zero. Output and turn-off
     * controls plus the expand arrow are disabled so they cannot change state mid-recording. Any
     * speaking display is hidden, and the button turns white with a green icon.
     */
    private fun showRecordingState() {
        binding.run {
            if (!isExpanded()) {
                wtStatus.invisible()
            }

            wtSwipeCancel.show()

            recordHint.visibility = View.INVISIBLE
            rippleWave.visibility = View.VISIBLE
            rippleWave.startRippleAnimation()

            // Setting the base to now makes the chronometer read zero when it starts.
            recordingTimer.base = SystemClock.elapsedRealtime()
            // The timer is started from the view's message queue rather than inline, after the
            // base has been set.
            recordingTimer.post { startRecordingTimer(binding) }
            outputSelect.visibility = View.INVISIBLE
            outputSelect.isEnabled = false
            turnOffWt.visibility = View.INVISIBLE
            turnOffWt.isEnabled = false
            trashButton.visibility = View.VISIBLE
            expandArrow.setClickable(false)

            speakingView.hide()
            speakingRipple.stopRippleAnimation()

            recordButton.setBackgroundResource(R.drawable.circle_white)
            recordButton.setBackgroundTintList(
                ColorStateList.valueOf(
                    ResourceUtils.getColor(context, R.color.white)
                )
            )
            recordButton.setColorFilter(ContextCompat.getColor(context, R.color.green6))
        }
    }

    private fun startRecordingTimer(binding: WalkieTalkieViewBinding) {
        binding.recordingTimer.start()
    }

    /**
     * Invoked from the snackbar's action with this view; turns walkie-talkie off through the
     * interactor and dismisses the banner.
     */
    private fun turnOffFromSnackbar(view: WalkieTalkieView) {
        view.interactor?.turnOffWalkieTalkie(context)

        view.walkieSnackbar?.hide()
    }

    /**
     * Reverses showRecordingState: stops and zeroes the timer, hides the ripple and trash,
     * re-enables the output, turn-off and expand controls, and restores the grey button. It ends
     * by refreshing the member count and participant list.
     */
    private fun showIdleState() {
        binding.run {
            wtStatus.show()
            wtSwipeCancel.invisible()

            recordingTimer.stop()
            recordingTimer.base = SystemClock.elapsedRealtime()
            rippleWave.stopRippleAnimation()
            rippleWave.setVisibility(View.INVISIBLE)
            recordHint.visibility = View.VISIBLE
            outputSelect.visibility = View.VISIBLE
            outputSelect.isEnabled = true
            turnOffWt.visibility = View.VISIBLE
            turnOffWt.isEnabled = true
            trashButton.visibility = View.INVISIBLE
            expandArrow.setClickable(true)

            recordButton.setBackgroundResource(R.drawable.grey7_circle)
            recordButton.setBackgroundTintList(
                ColorStateList.valueOf(
                    ResourceUtils.getColor(context, R.color.grey7)
                )
            )
            recordButton.setColorFilter(ContextCompat.getColor(context, R.color.white))
            // A drag toward the trash may have faded the button, so full opacity is restored here.
            recordButton.alpha = 1f

            updateStatusText()
        }
    }

    /**
     * Observes the interactor's playing-message LiveData with the context as lifecycle owner, so
     * the context must be a ProfileActivity or the cast throws. Updates are ignored while the
     * vertical search list is shown. A message swaps the record view for the speaking view; null
     * swaps back.
     */
    private fun observePlayingMessage() {
        WalkieTalkieInteractor.playingMessage.observe(context as ProfileActivity) { message ->
            binding.run {
                if (!isVerticalList()) {
                    if (message != null) {
                        recordView.hide()
                        recordButton.show()
                        recordButton.background =
                            ColorDrawable(
                                ResourceUtils.getColor(
                                    context,
                                    android.R.color.transparent
                                )
                            )
                        speakingView.show()
                        speakingRipple.invalidate()

                        // When the author is not in the contacts cache, the speaking view is still
                        // shown but avatar, name and timer are left as they were.
                        val sender = ContactsCacheManager.getInstance()
                            .getContactByKey(message.authorId)

                        if (sender != null) {
                            imageLoader.loadImageViewAvatar(
                                speakingAvatar,
                                sender.picture,
                                sender.displayName,
                                message.conversationId,
                                false
                            )

                            // With no picture, a green circle is set behind the avatar.
                            if (TextUtils.isEmpty(sender.picture)) {
                                recordButton.background =
                                    ResourceUtils.getDrawable(R.drawable.green6_circle)
                            }

                            speakingName.text = StringUtils.getFormattedStringApplayer(
                                R.string.lkid_meeting_speaking,
                                sender.displayName?.firstAndLastWord()
                            )

                            // Backdating the base by the player's position makes the chronometer
                            // show elapsed playback; e.g. a position of 3000 ms shows 00:03.
                            recordingTimer.base =
                                SystemClock.elapsedRealtime() - WalkieTalkieInteractor.mediaPlayer.currentPosition
                            recordingTimer.post { startSpeakingTimer(binding) }
                        }
                    } else {
                        recordButton.background = ResourceUtils.getDrawable(R.drawable.grey7_circle)
                        speakingView.hide()
                        speakingRipple.stopRippleAnimation()
                        // While recording, the record view and the running recording timer are
                        // left untouched, so playback ending does not reset them.
                        if (!recording) {
                            recordView.show()
                            recordingTimer.stop()
                            recordingTimer.base = SystemClock.elapsedRealtime()
                        }
                    }
                }
            }
        }
    }

    private fun startSpeakingTimer(binding: WalkieTalkieViewBinding) {
        binding.recordingTimer.start()
    }

    /**
     * Does nothing before initBottomSheet, since the behavior is still null.
     */
    private fun toggleBottomSheetState() {
        if (isExpanded()) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Shows the active member count, which is 0 when no interactor is set, and passes the same
     * members on to the participant list.
     */
    private fun updateStatusText() {
        binding.run {
            val participants = interactor?.getActiveWalkieTalkieMembers()
            val total = participants?.size ?: 0

            wtStatus.text = StringUtils.getFormattedStringApplayer(R.string.ptt_wt_on_x, total)

            updateParticipants(participants)
        }
    }

    /**
     * dy is how far the button is dragged below its saved Y, kept in [0, dragRange) by the caller.
     * Example with dragRange 300 and dy 150: progress is 0.5 and button alpha is 1-0.65=0.35.
     * Ripple alpha is 1-0.9=0.1, trash scale grows by 0.25 and trash background alpha is 89. The
     * trash also rises 45px. The button fades out fully at about 77% of the range and the ripple
     * at about 56%.
     */
    private fun updateDragPosition(rawY: Float, dy: Float) {
        binding.run {
            val progress = dy / dragRange

            recordButton.setY(rawY)
            recordButton.alpha = Math.max(1f - (dy * 1.3f) / dragRange, 0f)

            // ripple container follows the record button
            rippleContainer.setY(rawY + rippleOffset)
            rippleContainer.alpha = Math.max(1f - (dy * 1.8f) / dragRange, 0f)

            // trash grows, fades and moves up as the drag progresses
            trashButton.scaleX = savedTrashScaleX + progress * 0.5f
            trashButton.scaleY = savedTrashScaleY + progress * 0.5f
            trashButton.background.alpha = Math.max(((1 - (dy * 1.3f) / dragRange) * 255).toInt(), 0)
            // The trash rises by up to 90px as progress nears 1, moving it toward the dragged
            // button.
            trashButton.setY(savedTrashY - 90 * progress)
        }
    }

    /**
     * Hands the adapter only entity ids, then reapplies any stored search query so a member
     * refresh keeps the current filter. "Show all" appears only when the adapter allows an
     * expanded list and the sheet is expanded.
     */
    private fun updateParticipants(participants: List<Participant>?) {
        val participantList: ArrayList<String> = ArrayList()
        participants?.forEach {
            participantList.add(it.entityId)
        }

        participantsAdapter?.setParticipantList(participantList)
        participantsAdapter?.queryString?.let { filterParticipants(it) }

        if (participantsAdapter?.shouldAllowExpandedList() == true && isExpanded()) {
            binding.wtShowall.show()
        } else {
            binding.wtShowall.hide()
        }
    }

    /**
     * When leaving the search list, the strip layout is restored and sheet dragging re-enabled
     * before the sheet toggles.
     */
    private fun onExpandToggle() {
        if (isVerticalList()) {
            switchToHorizontalLayout()
            bottomSheetBehavior?.isDraggable = true
        }
        toggleBottomSheetState()
    }

    /**
     * Called when recording starts so the finger's drag moves the record button rather than the
     * sheet.
     */
    private fun disableDragging() {
        bottomSheetBehavior?.isDraggable = false
    }

    /**
     * Binding used while a call or meeting is active: a long press only shows an explanatory
     * dialog. Removing the touch listener stops the drag and release logic from running.
     */
    private fun bindRecordLongClick() {
        binding.recordButton.setOnLongClickListener {
            val dialog = FuzeMaterialDialog.with(context)
            dialog.setMessage(R.string.ptt_wt_recording_during_meeting).setOkText(R.string.lkid_confirm).setOnOkListener {
                dialog.dismiss()
            }.show()
            true
        }

        binding.recordButton.setOnTouchListener(null)
    }

    private fun enableDragging() {
        bottomSheetBehavior?.isDraggable = true
    }

    /**
     * Long press starts recording; the touch listener tracks the drag toward the trash and decides
     * on release whether to discard or send.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindRecordTouch() {
        binding.recordButton.setOnLongClickListener {
            disableDragging()
            startRecording()

            true
        }

        binding.recordButton.setOnTouchListener { view: View?, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Only the first press snapshots here; later baselines come from the bottom
                    // sheet settling.
                    if (needsSnapshot) {
                        saveRecordPositions()
                    }
                    // Example: saved record Y 500, finger at 520 gives touchStartY 20; trash at
                    // 800 gives dragRange 300.
                    touchStartY = event.rawY - savedRecordY
                    dragRange = (savedTrashY - savedRecordY).absoluteValue
                }

                MotionEvent.ACTION_MOVE -> {
                    // rawY is where the button's top would be under the finger. Moves above the
                    // start, at or past dragRange, or before the long press has begun recording
                    // are ignored.
                    val rawY = event.rawY - touchStartY
                    val dy = rawY - savedRecordY

                    if (dy >= 0 && dy < dragRange && recording) {
                        updateDragPosition(rawY, dy)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // Captured first because cancelRecording and stopRecording clear the flag.
                    val wasRecording = recording
                    val dy = event.rawY - touchStartY - savedRecordY

                    restoreRecordPositions()
                    enableDragging()

                    // dropped on trash
                    if (wasRecording && dy > dragRange * 0.7) {
                        cancelRecording()

                        // normal release
                    } else if (wasRecording && stopRecording()) {
                        interactor?.sendRecordedAudio()
                    }
                }

                // A cancelled gesture discards any recording instead of sending it.
                MotionEvent.ACTION_CANCEL -> {
                    restoreRecordPositions()
                    enableDragging()
                    if (recording) {
                        cancelRecording()
                    }
                }
            }
            false // return false so the long click listener still fires
        }
    }

    /**
     * Stores the query so updateParticipants can reapply it. The filter callback's result count
     * then toggles between the list and the no-results layout, but only while expanded.
     */
    private fun filterParticipants(query: String) {
        participantsAdapter?.queryString = query
        participantsAdapter?.filter?.filter(query) { count ->
            if (isExpanded()) {
                if (count == 0) {
                    binding.rvParticipants.hide()
                    binding.noResultsLayout.show()
                } else {
                    binding.rvParticipants.show()
                    binding.noResultsLayout.hide()
                }
            }
        }
    }

    /**
     * Leaves search mode: hides the keyboard, clears the search text and animates the restored
     * controls. Clearing the text fires the text watcher, which resets the filter with an empty
     * query. Apart from the keyboard, nothing happens when there is no adapter.
     */
    private fun switchToHorizontalLayout() {
        val adapter = participantsAdapter
        val binding = binding

        // Hide the keyboard
        activity?.let {
            UiUtil.hideInputMethod(it)
        }

        if (adapter != null) {
            TransitionManager.beginDelayedTransition(
                binding.walkietalkieMotionView,
                AutoTransition()
            )

            // Update UI states
            binding.searchView.text?.clear()
            binding.recordingTimer.show()
            binding.recordHint.show()
            binding.recordButton.show()
            binding.speakingContainer.hide()
            binding.recordView.show()
            binding.wtStatus.show()
            binding.backButton.hide()
            binding.wtShowall.show()
            binding.searchView.hide()
            binding.noResultsLayout.hide()
            binding.outputSelect.show()
            binding.turnOffWt.show()

            // In the expanded state the list wraps its content as a strip; showSearchLayout sets 0
            // so constraints size it instead.
            binding.walkietalkieRootView.getConstraintSet(R.id.expanded)
                ?.constrainHeight(R.id.rv_participants, ViewGroup.LayoutParams.WRAP_CONTENT)

            // Setup RecyclerView
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvParticipants.layoutManager = layoutManager

            // The flag is cleared before the adapter is reattached, so the rebind sees horizontal
            // mode.
            adapter.vertical = false
            binding.rvParticipants.setAdapter(adapter)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        binding = WalkieTalkieViewBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.walkie_talkie_view, this, true)
        )
        binding.speakingRipple.stopRippleAnimation()

        binding.turnOffWt.setOnClickListener {
            interactor?.turnOffWalkieTalkie(context)
        }

        // Choose bluetooth or speaker as the default output
        val outputSelect = binding.outputSelect
        val defaultOutput: AudioOutputsViewModel.MediaSource
        // A connected Bluetooth headset becomes the default output; otherwise the speaker is used.
        // The choice is published to the interactor's shared defaultOutput.
        if (outputSelect.isBluetoothHeadsetConnected) {
            outputSelect.setDefault(AudioOutputsViewModel.MediaSource.BLUETOOTH)
            outputSelect.setImageResource(R.drawable.ic_bluetooth_output)
            defaultOutput = AudioOutputsViewModel.MediaSource.BLUETOOTH
        } else {
            outputSelect.setImageResource(R.drawable.ic_speaker)
            defaultOutput = AudioOutputsViewModel.MediaSource.SPEAKER
            outputSelect.setDefault(AudioOutputsViewModel.MediaSource.SPEAKER)
        }
        WalkieTalkieInteractor.defaultOutput = defaultOutput

        binding.expandArrow.setOnClickListener {
            onExpandToggle()
        }
        binding.expandArrow.setCrossfade(0f)
        // User output choices overwrite the shared default; a null source is ignored.
        outputSelect.setCallback AudioOutputsForPlayerView@{ source: AudioOutputsViewModel.MediaSource?, startAnimation: Boolean ->

            if (source == null) {
                return@AudioOutputsForPlayerView
            }

            WalkieTalkieInteractor.defaultOutput = source
        }

        binding.outputSelect.getViewModel().start()

        binding.rippleWave.stopRippleAnimation()
        binding.rippleWave.setVisibility(View.INVISIBLE)

        if (SipFacade.hasAtLeastOneActiveCall() || MeetingUtils.isMeetingActive()) {
            bindRecordLongClick()
        } else {
            bindRecordTouch()
        }

        // The speaking avatar is darkened with a grey multiply filter.
        binding.speakingAvatar.setColorFilter(Color.parseColor("#848282"), PorterDuff.Mode.MULTIPLY)

        binding.wtShowall.setOnClickListener {
            showSearchLayout()
        }

        binding.backButton.setOnClickListener {
            activity?.let { act ->
                UiUtil.hideInputMethod(act)
            }
            if (isVerticalList()) {
                switchToHorizontalLayout()
            }
        }

        // Each edit re-filters the participants and shows the clear icon only when there is text.
        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // No action needed before text is changed
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                filterParticipants(s.toString())
                if (s.isEmpty()) {
                    binding.searchView.hideEndDrawable()
                } else {
                    binding.searchView.showEndDrawable()
                }
            }

            override fun afterTextChanged(s: Editable) {
                // No action needed after text is changed
            }
        })

        // Clearing the text triggers the watcher, which hides the icon and resets the filter.
        binding.searchView.onEndDrawableClicked {
            text.clear()
        }

        // The clear icon is hidden again through a deferred call rather than inline.
        ExecuteUtils.exec({ binding.hideSearchEndDrawable() }, 100)

        // The sheet consumes every touch so taps do not fall through to views behind it.
        binding.walkietalkieMotionView.setOnTouchListener { _, _ -> true }
    }

    private fun WalkieTalkieViewBinding.hideSearchEndDrawable() {
        searchView.hideEndDrawable()
    }

    /**
     * The adapter exists only when the interactor's conversation id LiveData already has a value;
     * otherwise it stays null and every adapter-dependent step is skipped. The list starts
     * horizontal.
     */
    private fun setupParticipantsAdapter() {
        participantsAdapter = interactor?.conversationIdLiveData?.value?.let {
            WalkieTalkieParticipantsAdapter(context, it)
        }

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvParticipants.layoutManager = layoutManager
        binding.rvParticipants.adapter = participantsAdapter
    }

    /**
     * Reports horizontal when no adapter exists.
     */
    private fun isVerticalList(): Boolean =
        participantsAdapter?.vertical ?: false

    /**
     * The button is restored through translationY rather than absolute Y, so its layout position
     * can change without being overwritten. Ripple and trash go back to their saved absolute Y,
     * with all fades and scaling reset.
     */
    private fun restoreRecordPositions() {
        binding.run {
            recordButton.setTranslationY(savedRecordTranslationY)
            recordButton.alpha = 1f

            rippleContainer.alpha = 1f
            rippleContainer.setY(savedRippleY)

            trashButton.scaleX = savedTrashScaleX
            trashButton.scaleY = savedTrashScaleY
            trashButton.background.alpha = 255
            trashButton.setY(savedTrashY)
        }
    }

    /**
     * Records the drag baseline. It runs on the first touch and whenever the sheet settles,
     * because expanding or collapsing moves these views. Clearing needsSnapshot stops ACTION_DOWN
     * from overwriting it.
     */
    private fun saveRecordPositions() {
        binding.run {
            savedRecordY = recordButton.y
            savedRecordTranslationY = recordButton.translationY
            savedRippleY = rippleContainer.y
            rippleOffset = savedRippleY - savedRecordY
            savedTrashY = trashButton.y
            savedTrashScaleX = trashButton.scaleX
            savedTrashScaleY = trashButton.scaleY
            needsSnapshot = false
        }
    }

    /**
     * Enters the vertical searchable list: recording, status and output controls are hidden and
     * the search field shown. In the expanded constraint set the list height becomes 0 so its
     * constraints make it fill the space.
     */
    private fun showSearchLayout() {
        val participantAdapter = participantsAdapter
        val binding = binding

        if (participantAdapter != null) {
            TransitionManager.beginDelayedTransition(
                binding.walkietalkieMotionView,
                AutoTransition()
            )

            binding.recordingTimer.hide()
            binding.recordHint.hide()
            binding.recordButton.hide()
            binding.speakingContainer.hide()
            binding.recordView.hide()
            binding.wtStatus.invisible()
            binding.backButton.show()
            binding.wtShowall.hide()
            binding.outputSelect.hide()
            binding.turnOffWt.hide()
            binding.searchView.show()

            binding.walkietalkieRootView.getConstraintSet(R.id.expanded)
                ?.constrainHeight(R.id.rv_participants, 0)

            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.rvParticipants.layoutManager = layoutManager

            participantAdapter.vertical = true
            binding.rvParticipants.adapter = participantAdapter
            // Stops parents from intercepting, so scrolling the list does not drag the sheet, then
            // feeds the event to the list itself.
            binding.rvParticipants.setOnTouchListener { view, event ->
                view.parent.requestDisallowInterceptTouchEvent(true)
                view.onTouchEvent(event)
                true
            }
        }
    }

    /**
     * Reverses startRecording: clears the flag, restores the idle UI, resumes the service and
     * tells the interactor to discard the clip.
     */
    fun cancelRecording() {
        recording = false
        showIdleState()

        WalkieTalkieInteractor.resumeService(context)

        interactor?.cancelRecording()
    }

    /**
     * A recording in progress is sent before the button switches to dialog-only behavior.
     */
    fun handleCallAdded() {
        stopAndSendRecording()
        bindRecordLongClick()
    }

    fun handleCallEnded() {
        bindRecordTouch()
    }

    /**
     * Must run before expanding, toggling or checking isExpanded, which all depend on the
     * behavior. The sheet starts collapsed and cannot be hidden. Settling in either state takes a
     * new drag baseline. Peek height and the collapsed constraint height both use keyboardHeight,
     * or 260dp when it is not set.
     */
    fun initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.walkietalkieMotionView)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            @SuppressLint("SetTextI18n")
            override fun onStateChanged(view: View, state: Int) {
                if (state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_COLLAPSED) {
                    saveRecordPositions()
                }
            }

            override fun onSlide(view: View, slideOffset: Float) {
                // Follow the slide only while dragging is enabled
                if (slideOffset >= 0 && bottomSheetBehavior?.isDraggable == true) {
                    binding.walkietalkieMotionView.progress = slideOffset
                    binding.walkietalkieRootView.progress = slideOffset
                    binding.expandArrow.setCrossfade(slideOffset)

                    // The bottom sheet is mostly collapsed
                    if (slideOffset <= 0.8) {
                        binding.wtShowall.hide()
                        binding.rvParticipants.hide()

                        // The bottom sheet is nearly expanded
                    } else {
                        // Switch to horizontal layout if not already in horizontal layout
                        if (isVerticalList()) {
                            switchToHorizontalLayout()
                        }

                        // The list and "show all" fade in linearly over the last 20% of the slide;
                        // e.g. offset 0.9 gives alpha 0.5.
                        binding.rvParticipants.alpha = (slideOffset - 0.8f) / 0.2f
                        binding.wtShowall.alpha = (slideOffset - 0.8f) / 0.2f
                        if (participantsAdapter?.shouldAllowExpandedList() == true) {
                            binding.wtShowall.show()
                        }

                        binding.rvParticipants.show()
                    }
                }
            }
        })

        bottomSheetBehavior?.peekHeight =
            keyboardHeight ?: UiUtil.convertDpToPixel(260f).toInt()
        binding.walkietalkieMotionView.getConstraintSet(R.id.collapsed)
            ?.constrainHeight(
                R.id.walkietalkie_root_view,
                keyboardHeight ?: UiUtil.convertDpToPixel(260f).toInt()
            )

        bottomSheetBehavior?.isHideable = false
    }

    /**
     * False before initBottomSheet and for any state other than fully expanded, including dragging
     * or settling.
     */
    fun isExpanded(): Boolean {
        return bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * From the search list, back returns to the strip; otherwise it toggles the sheet, so an
     * expanded sheet collapses and a collapsed one expands.
     */
    fun navigateBack() {
        if (isVerticalList()) {
            switchToHorizontalLayout()
        } else {
            onExpandToggle()
        }
    }

    /**
     * Delivered by the event bus only while attached, since registration follows the window
     * attachment below.
     */
    @Subscribe
    fun onConversationSyncEvent(event: RefreshInboxBadgeEvent) {
        updateStatusText()
    }

    /**
     * Register and unregister are paired with attach and detach so a detached view receives no bus
     * events.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        BusProvider.getInstance().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        BusProvider.getInstance().unregister(this)
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    fun setBannerView(bannerContainer: ViewGroup) {
        this.bannerContainer = bannerContainer
    }

    /**
     * The adapter must exist before updateStatusText fills it. Observing the playing message also
     * requires the ProfileActivity context.
     */
    fun setInteractor(interactor: WalkieTalkieInteractor) {
        this.interactor = interactor

        setupParticipantsAdapter()
        updateStatusText()
        observePlayingMessage()
    }

    /**
     * Stored for a later initBottomSheet, and applied at once if the behavior already exists.
     */
    fun setKeyboardHeight(
        height: Int
    ) {
        keyboardHeight = height
        bottomSheetBehavior?.peekHeight = height
        binding.walkietalkieMotionView.getConstraintSet(R.id.collapsed)
            ?.constrainHeight(
                R.id.walkietalkie_root_view,
                height
            )
    }

    /**
     * Shown only once a banner container has been set; the action button turns walkie-talkie off
     * and dismisses the banner.
     */
    fun showWalkieTalkieEnabledSnackbar() {
        val action = SpannableString(ResourceUtils.getString(R.string.status_banner_dnd_action))
        bannerContainer?.let {
            walkieSnackbar = FuzeSimpleSnackbar.make(context, it)
                .duration(0)
                .backgroundColor(ResourceUtils.getColor(R.color.green2))
                .actionButtonText(action, true)
                .text(resources.getString(R.string.ptt_wt_mode_on))
                .callback {
                    turnOffFromSnackbar(this)
                }
            walkieSnackbar?.showDown()
        }
    }

    /**
     * When microphone permission is still needed, it is requested and nothing else changes. Sheet
     * dragging, already disabled by the long press, is re-enabled on ACTION_UP. Otherwise the
     * service is paused before the interactor starts capturing.
     */
    fun startRecording() {
        if (AudioMessageUtils.isMicrophonePermissionRequired(context)) {
            AudioMessageUtils.requestMicrophonePermission(context)
            return
        }
        recording = true
        showRecordingState()

        WalkieTalkieInteractor.pauseService(context)

        interactor?.startRecording()
    }

    /**
     * Does nothing unless a recording is in progress; sends only when stopping succeeds.
     */
    fun stopAndSendRecording() {
        if (recording && stopRecording()) {
            interactor?.sendRecordedAudio()
        }
    }

    /**
     * UI reset and service resume happen whatever the outcome. The result is the interactor's
     * success flag, or false when no interactor is set.
     */
    fun stopRecording(): Boolean {
        recording = false
        showIdleState()

        WalkieTalkieInteractor.resumeService(context)

        return interactor?.stopRecording() ?: false
    }
}
