/*
 * Screen where the user picks how meeting audio connects before joining, with the meeting id and
 * name shown. onCreate restores saved state or reads the intent extra, then fills the selector and
 * labels. attemptJoin may stop for a call-me phone number or for the CALL_PHONE permission; once
 * that is supplied it runs again. The chosen mode, the entered number and the meeting survive
 * recreation through the saved-state bundle.
 */
package com.valrivio.fuzeapp.ui.meetings

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.Window
import com.afollestad.materialdialogs.MaterialDialog
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.authenticator.AccountHelper
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.util.PermissionUtils
import com.valrivio.fuzeapp.data.util.PermissionsManager
import com.valrivio.fuzeapp.data.util.PhoneUtils
import com.valrivio.fuzeapp.databinding.ActivityMeetingAudioModeBinding
import com.valrivio.fuzeapp.domain.type.MeetingAudioMode
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse

class MeetingAudioModeActivity : BaseActivity() {

    lateinit var binding: ActivityMeetingAudioModeBinding

    @JvmField
    var meetingObject: MeetingObject? = null

    @JvmField
    var meetingAudioMode: MeetingAudioMode? = null
    @JvmField
    var anonymousPhoneNumber: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ActivityMeetingAudioModeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A fresh launch takes the meeting from the intent extra. Recreation takes it from the
        // saved bundle and also restores the entered number and the chosen mode.
        val meetingObject: MeetingObject? = if (savedInstanceState == null) {
            intent.getParcelableExtra(EXTRA_MEETING_MODEL)
        } else {
            anonymousPhoneNumber = savedInstanceState.getString(SAVE_ANONYMOUS_PHONE_NUMBER)
            // This cast is non-null, so the saved bundle must hold a mode under this key.
            meetingAudioMode = savedInstanceState.getSerializable(SAVE_MEETING_AUDIO_MODE) as MeetingAudioMode
            savedInstanceState.getParcelable(EXTRA_MEETING_MODEL)
        }
        // With no restored mode, the global default join audio option is used.
        if (meetingAudioMode == null) {
            meetingAudioMode = SettingManager.getInstance().globalSettings.joinAudioOption
        }
        binding.audioModeSelectorView.setActivity(this)
        binding.audioModeSelectorView.setTextColor(R.color.white)
        binding.audioModeSelectorView.setMode(meetingAudioMode)
        if (AccountHelper.getInstance().isNotLoggedIn) {
            binding.autoJoinCheckBox.hide()
        }
        // Set before bindMeetingInfo, which reads this field.
        this.meetingObject = meetingObject
        bindMeetingInfo()
        UiUtil.hideInputMethod(binding.joinMeetingButton)
        binding.joinMeetingButton.setOnClickListener { joinClicked(it) }
        binding.closeImageView.setOnClickListener { closeClicked(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Re-read from the selector so the saved mode is the current selection, not the one set in
        // onCreate.
        meetingAudioMode = binding.audioModeSelectorView.getAudioMode()
        outState.putString(SAVE_ANONYMOUS_PHONE_NUMBER, anonymousPhoneNumber)
        outState.putSerializable(SAVE_MEETING_AUDIO_MODE, meetingAudioMode)
        outState.putParcelable(EXTRA_MEETING_MODEL, meetingObject)
    }

    private fun attemptJoin() {
        val audioMode = binding.audioModeSelectorView.getAudioMode()
        // Three branches. CALLME with no account mobile number and no entered number opens the
        // phone dialog. DIALIN without CALL_PHONE requests the permission. Any other case starts
        // the meeting. For example, CALLME with an account number set skips the dialog and starts
        // at once.
        if (audioMode === MeetingAudioMode.CALLME && TextUtils.isEmpty(SettingManager.getInstance().userAccountConfig.mobilePhoneNumber) && TextUtils.isEmpty(anonymousPhoneNumber)) {
            showCallMeDialog()
        } else if (audioMode === MeetingAudioMode.DIALIN && !PermissionUtils.isPermissionGranted(FuzeApplication.getContext(), Manifest.permission.CALL_PHONE)) {
            val manager = PermissionsManager()
            manager.onRegisterPermissionListener(object : PermissionsManager.PermissionsManagerListener {
                // On grant the whole check runs again, so the selector is read afresh and the
                // DIALIN branch now falls through to starting.
                override fun onSinglePermissionGranted(permission: PermissionGrantedResponse) {
                    attemptJoin()
                }

                // A denial leaves the user on this screen without joining.
                override fun onPermissionDenied(permission: PermissionDeniedResponse) {}
                override fun onMultiplePermissionsGranted(permissionsGranted: List<PermissionGrantedResponse>) {}
            })
            manager.checkPermission(Manifest.permission.CALL_PHONE)
        } else {
            MeetingsActivity.startMeeting(this, audioMode, anonymousPhoneNumber, meetingObject)
            // The chosen mode is saved as the default, and auto-join turned on, only after the
            // meeting was started and only when the box is checked.
            if (binding.autoJoinCheckBox.isChecked) {
                SettingManager.getInstance().globalSettings.joinAudioOption = audioMode
                SettingManager.getInstance().globalSettings.isMeetingAutoJoinEnabled = true
            }
        }
    }

    private fun joinClicked(view: View) {
        attemptJoin()
    }

    private fun closeClicked(view: View) {
        finish()
    }

    @SuppressLint("SetTextI18n")
    private fun bindMeetingInfo() {

        // Finds the first '?' in the meeting id. Only the part before it is shown: "12345?x=1"
        // shows as "12345". An id without '?' is shown whole.
        var delimiterPosition = -1
        val meetingId = meetingObject?.meetingId
        if (meetingId != null) {
            for (index in 0 until meetingId.length) {
                if (meetingId[index] == '?') {
                    delimiterPosition = index
                    break
                }
            }
        }

        var formatMeetingId: String?
        formatMeetingId = if (delimiterPosition >= 0) {
            // A null meetingObject leaves formatMeetingId null.
            meetingObject?.meetingId?.substring(0, delimiterPosition)
        } else {
            meetingObject?.meetingId
        }
        binding.meetingIdTextView.text = StringUtils.getFormattedStringApplayer(R.string.meeting_id, formatMeetingId)
        UiUtil.setDynamicTextView(binding.meetingNameTextView, meetingObject?.meetingName)
    }

    override fun onBackPressed() {
        finish()
    }

    private fun showCallMeDialog() {
        MaterialDialog.Builder(this)
                .title(R.string.lkid_call_me)
                .titleColor(ResourceUtils.getColor(R.color.black))
                .content(R.string.lkid_switch_back_to_fuze_app)
                .contentColor(ResourceUtils.getColor(R.color.black))
                .inputType(InputType.TYPE_CLASS_PHONE)
                .input("", "") { dialog, input -> onPhoneNumberEntered(dialog, input) }
                .positiveText(R.string.lkid_call)
                .show()
    }

    private fun onPhoneNumberEntered(dialog: MaterialDialog, input: CharSequence) {
        val phoneNumber = input.toString()
        // A number is accepted only if PhoneUtils treats it as a phone number and PhoneNumberUtils
        // does not match it to the SIP display name. Once stored, it lets the CALLME branch of
        // attemptJoin pass.
        if (PhoneUtils.isPhoneNumber(phoneNumber) && !PhoneNumberUtils.compare(SettingManager.getInstance().sipAccountConfig.displayName, phoneNumber)) {
            anonymousPhoneNumber = phoneNumber
            attemptJoin()
        } else {
            // A rejected number is not stored, so anonymousPhoneNumber keeps its previous value.
            FuzeMaterialDialog.with(this)
                    .setTitle(R.string.kinvalidmobilenumber)
                    .setMessage(R.string.kinvalidmobilenumberentered)
                    .setOkText(R.string.kdismiss)
                    .show()
        }
    }

    companion object {
        /**
         * The same key is used for the launch intent extra and for the saved-state bundle.
         */
        private const val EXTRA_MEETING_MODEL = "meetingObject"
        private const val SAVE_ANONYMOUS_PHONE_NUMBER = "anonymousPhoneNumber"
        private const val SAVE_MEETING_AUDIO_MODE = "meetingAudioMode"

        /**
         * Callers should launch through this method so the extra is stored under the key onCreate
         * reads.
         */
        fun getMeetingAudioModeActivityIntent(context: Context, meetingObject: MeetingObject): Intent {
            val intent = Intent(context, MeetingAudioModeActivity::class.java)
            intent.putExtra(EXTRA_MEETING_MODEL, meetingObject)
            return intent
        }
    }
}
