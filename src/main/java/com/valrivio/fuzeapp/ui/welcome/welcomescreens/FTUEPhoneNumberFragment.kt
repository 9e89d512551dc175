/*
 * Collects the phone number used for carrier calling. The input is pre-filled from the device's
 * own number, behind READ_PHONE_NUMBERS from Oreo on, and Next is enabled only while the input
 * reports a valid number. Next shows a spinner and hands the number to authWithPhoneNumber; the
 * public stopLoading undoes that spinner state. Skip asks for confirmation, then switches calling
 * to VoIP only and calls next. A keyboard-visibility listener is registered each time the view is
 * built and removed in onDestroyView.
 */
package com.valrivio.fuzeapp.ui.welcome.welcomescreens

import android.Manifest
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.util.PermissionsManager
import com.valrivio.fuzeapp.data.util.PhoneUtils
import com.valrivio.fuzeapp.databinding.FtuePhonenumberViewBinding
import com.valrivio.fuzeapp.domain.type.CallUsing
import com.valrivio.fuzeapp.ui.welcome.FtueMixpanelEvent
import com.valrivio.fuzeapp.ui.welcome.FtueUiUtils
import com.valrivio.fuzeapp.ui.welcome.TipActivity
import com.valrivio.fuzeapp.ui.widget.PhoneNumberInputView
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog
import com.valrivio.fuzeapp.ui.widget.spans.CenteredImageSpan
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.SdkUtils
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

class FTUEPhoneNumberFragment :
    WelcomeScreenBaseFragment,
    PhoneNumberInputView.Callback {
    override fun getContentLayout(): Int {
        return R.layout.ftue_phonenumber_view
    }

    override fun getIllustrationId(): Int {
        return R.drawable.ftue_phonenumber
    }

    private var _binding: FtuePhonenumberViewBinding? = null
    /**
     * Both are set by the three-argument constructor; a step the framework restored gets
     * authWithPhoneNumber from its wizard in onCreate, and next in the base class's. The keyboard
     * listener checks keyboard before calling it.
     */
    lateinit var authWithPhoneNumber: (String) -> Unit
    lateinit var keyboard: (Boolean) -> Unit
    private val binding get() = _binding!!
    private var keyboardUnregistrar: Unregistrar? = null

    constructor() : super()

    constructor(
        next: () -> Unit,
        authWithPhoneNumber: (String) -> Unit,
        keyboard: (Boolean) -> Unit,
    ) : super() {
        this.next = next
        this.authWithPhoneNumber = authWithPhoneNumber
        this.keyboard = keyboard
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wizard = parentFragment as? WelcomeScreenFragment
        // A lambda already given by the constructor is kept. Routing through callback with a safe
        // call makes the submit a no-op while the wizard has no callback.
        if (!::authWithPhoneNumber.isInitialized && wizard != null) {
            authWithPhoneNumber = { wizard.callback?.authWithPhoneNumber(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        _binding = rootView?.let { FtuePhonenumberViewBinding.bind(it) }

        // Registering again replaces any earlier listener; see registerKeyboardListener.
        registerKeyboardListener()

        binding.nextButton.setOnClickListener {
            // startLoading disables and hides Next and Skip, so the number cannot be sent again
            // until stopLoading runs.
            startLoading()
            authWithPhoneNumber.invoke(binding.phoneNumberInput.getPhoneNumberEntered())
        }

        binding.skipButton.setOnClickListener {
            val dialog = FuzeMaterialDialog.with(activity)
            dialog
                .setTitle(getString(R.string.lkid_skip_warning_title))
                .setMessage(getString(R.string.lkid_skip_phone_number_warning_desc))
                .setOkText(getString(R.string.lkid_proceed))
                .setCancelText(getString(R.string.lkid_cancel))
                .setOnOkListener {
                    // The VoIP-only setting is saved only when the user confirms; cancelling the
                    // dialog leaves the step open.
                    saveVoipOnlyAndProceed()
                    dialog.dismiss()
                }.show()
        }

        var centeredImageSpan = CenteredImageSpan(requireContext(), R.drawable.ftue_help)

        // Two spaces are appended so the image can replace the last one while the first keeps it
        // apart from the text. For a title of length 3, the string has length 5 and the span
        // covers index 4 to 5.
        var spannableBuilder =
            SpannableStringBuilder(
                ResourceUtils.getString(
                    R.string.ftue_carrier_calling_title,
                ) + "  ",
            )
        spannableBuilder.setSpan(
            centeredImageSpan,
            spannableBuilder.length - 1,
            spannableBuilder.length,
            0,
        )
        binding.phoneTitle.setText(spannableBuilder)
        // The whole title is clickable, not just the help icon.
        binding.phoneTitle.setOnClickListener {
            TipActivity.showTipActivity(
                activity,
                R.layout.phone_tip_activity,
            )
        }

        // READ_PHONE_NUMBERS exists only from API 26 (Oreo). Older versions read the device number
        // without asking.
        if (SdkUtils.hasOreo()) {
            PermissionsManager.checkOrAskPermission(
                activity,
                Manifest.permission.READ_PHONE_NUMBERS,
            ) {
                prefillDeviceNumber()
            }
        } else {
            prefillDeviceNumber()
        }

        // The input callback is not attached until the end of this method, so the button state
        // after prefill is set explicitly here.
        if (binding.phoneNumberInput.isNumberValid) {
            FtueUiUtils.setNextButtonEnabled(binding.nextButton)
        } else {
            FtueUiUtils.setNextButtonDisabled(binding.nextButton)
        }

        // mutate gives this spinner its own drawable state, so the color filter does not tint
        // other views sharing the same drawable.
        binding.progressSpinner.indeterminateDrawable.mutate()
        binding.progressSpinner.indeterminateDrawable
            .setColorFilter(
                ResourceUtils.getColor(R.color.spinner_color),
                PorterDuff.Mode.MULTIPLY,
            )
        binding.phoneNumberInput.setCallback(this)

        return rootView
    }

    /**
     * Pressing Done on the keyboard runs the same handler as tapping Next.
     */
    override fun onImeActionsDone() {
        binding.nextButton.callOnClick()
    }

    private fun prefillDeviceNumber() {
        // Prefill can run from the permission callback after the fragment has lost its activity.
        // The null check comes before requireActivity, which would otherwise throw.
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        binding.phoneNumberInput.setPhoneNumber(PhoneUtils.getDeviceNationalNumber(activity))
        binding.phoneNumberInput.setCountryCode(PhoneUtils.getDeviceCountryCode(activity))
    }

    override fun onPhoneNumberChanged(isPhoneNumberValid: Boolean) {
        if (isPhoneNumberValid) {
            FtueUiUtils.setNextButtonEnabled(binding.nextButton)
        } else {
            FtueUiUtils.setNextButtonDisabled(binding.nextButton)
        }
    }

    private fun registerKeyboardListener() {
        val activity = requireActivity()
        // The view can be built more than once, for example when the instance is retained.
        // Removing the old registration keeps a single listener.
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(activity) { isOpen ->
            if (::keyboard.isInitialized) {
                keyboard.invoke(isOpen)
            }
            if (isOpen) {
                // post defers the focus request until the current layout pass is done.
                binding.phoneNumberInput.post { binding.phoneNumberInput.requestEditTextFocus() }
            }
        }
    }

    /**
     * The listener touches binding, so it is removed together with the view.
     */
    override fun onDestroyView() {
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        super.onDestroyView()
    }

    private fun saveVoipOnlyAndProceed() {
        // VoIP-only calling is stored and the mobile-number prompt is turned off before moving on.
        SettingManager.getInstance().globalSettings.callUsing = CallUsing.VOIP_ONLY
        SettingManager.getInstance().globalSettings.setShouldAskForMobilePhone(false)
        next.invoke()
    }

    private fun startLoading() {
        val activity = requireActivity()
        activity?.let { UIUtil.hideKeyboard(it) }
        with(binding) {
            progressSpinner.show()
            nextButton.isEnabled = false
            nextButton.hide()
            skipButton.hide()
        }
        MixPanelManager.getInstance().trackFtue(FtueMixpanelEvent("carrierCalling", "next"))
    }

    /**
     * Reverses startLoading so the user can retry or skip.
     */
    fun stopLoading() {
        with(binding) {
            progressSpinner.hide()
            nextButton.isEnabled = true
            nextButton.show()
            skipButton.show()
        }
    }

}
