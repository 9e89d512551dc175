/*
 * Explains emergency calling as one welcome step and, when dispatchable location is enabled, asks
 * for fine location. The capability flags and the device type pick the illustration, the texts and
 * the buttons. Allow requests ACCESS_FINE_LOCATION only in the location case and otherwise calls
 * next. A grant also records that the emergency step is done, while a denial or Skip just moves
 * on.
 */
package com.valrivio.fuzeapp.ui.welcome.welcomescreens

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.call.EmergencyLocationTracker
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.data.preference.GlobalSettings
import com.valrivio.fuzeapp.data.util.PermissionsManager
import com.valrivio.fuzeapp.databinding.FtueEmergencyViewBinding
import com.valrivio.fuzeapp.ui.welcome.TipActivity
import com.valrivio.fuzeapp.util.UiUtil
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse

class FTUEmergencyFragment : WelcomeScreenBaseFragment, PermissionsManager.PermissionsManagerListener {
    override fun getContentLayout(): Int {
        return R.layout.ftue_emergency_view
    }

    override fun getIllustrationId(): Int {
        return if (UserCapabilities.isEmergencyDialingEnabled()) R.drawable.ftue_e911 else R.drawable.ftue_no_e911
    }

    private var _binding: FtueEmergencyViewBinding? = null
    private val binding get() = _binding!!

    constructor() : super()

    constructor(next: () -> Unit) : super() {
        this.next = next
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        _binding = rootView?.let { FtueEmergencyViewBinding.bind(it) }
        // With dispatchable location enabled, Allow always goes through the permission request,
        // even when the button reads "Got it" because permission is already held.
        binding.allowButton.setOnClickListener {
            if (UserCapabilities.isEmergencyDialingDLREnabled()) {
                askPermission(Manifest.permission.ACCESS_FINE_LOCATION, this)
            } else {
                next.invoke()
            }
        }

        binding.skipButton.setOnClickListener { next.invoke() }

        binding.knowMore.setOnClickListener {
            TipActivity.show911TipActivity(
                activity,
            )
        }

        bindEmergencyContent()
        return rootView
    }

    /**
     * Location is requested as a single permission, so this result is left empty.
     */
    override fun onMultiplePermissionsGranted(list: List<PermissionGrantedResponse?>?) {
    }

    override fun onPermissionDenied(denied: PermissionDeniedResponse?) {
        next.invoke()
    }

    override fun onSinglePermissionGranted(permission: PermissionGrantedResponse?) {
        // Only this grant path marks the emergency step done; Skip and a denial do not.
        GlobalSettings.getInstance().set911FTUEDone(true)
        next.invoke()
    }

    private fun bindEmergencyContent() {
        // Example: emergency dialing is on, location is off, and the device is a phone. The
        // subtitle is the no-location description, Skip is hidden, and Allow reads "Got it" and
        // simply advances.
        if (UserCapabilities.isEmergencyDialingEnabled()) {
            binding.title.setText(R.string.fuzeloc_emergencydisclaimer_title)
            // On tablets, the subtitle carries the longer text itself, so the "know more" link is
            // hidden.
            if (UiUtil.isTablet(activity)) {
                binding.subtitle.setText(
                    if (UserCapabilities.isEmergencyDialingDLREnabled()) {
                        R.string.ftue_emergency_knowmore
                    } else {
                        R.string.fuzeloc_emergencydisclaimer_description_with_line_breaks
                    },
                )
                binding.knowMore.visibility = View.GONE
            } else {
                binding.subtitle.setText(
                    if (UserCapabilities.isEmergencyDialingDLREnabled()) {
                        R.string.ftue_emergency_description
                    } else {
                        R.string.ftue_emergency_description_no_dlr
                    },
                )
            }

            // Skip is hidden when there is nothing to ask for, either because location is already
            // permitted or because it is not used.
            if (EmergencyLocationTracker.hasPermissions() || !UserCapabilities.isEmergencyDialingDLREnabled()) {
                binding.skipButton.visibility = View.GONE
                binding.allowButton.setText(R.string.lkid_got_it_uppercase)
            }
        } else {
            // Without emergency dialing, the step is a plain notice with one "Got it" button.
            binding.title.setText(R.string.lkid_emergency_services)
            binding.subtitle.setText(R.string.lkid_emergency_services_info)
            binding.skipButton.visibility = View.GONE
            binding.allowButton.setText(R.string.lkid_got_it_uppercase)
            binding.knowMore.visibility = View.GONE
        }
    }
}
