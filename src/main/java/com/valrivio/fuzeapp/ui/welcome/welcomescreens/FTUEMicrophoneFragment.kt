/*
 * Asks for whichever call and microphone runtime permissions the user still lacks, as one step of
 * the welcome flow. onCreateView builds the permission list once, from what is already granted and
 * from the user's capabilities. Allow passes that list to the base class's askPermission with this
 * fragment as listener. Skip and every permission result call next, so the step advances whether
 * or not access is granted.
 */
package com.valrivio.fuzeapp.ui.welcome.welcomescreens

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.data.util.PermissionUtils
import com.valrivio.fuzeapp.data.util.PermissionsManager
import com.valrivio.fuzeapp.databinding.FtueMicrophoneViewBinding
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse

class FTUEMicrophoneFragment : WelcomeScreenBaseFragment, PermissionsManager.PermissionsManagerListener {
    override fun getContentLayout(): Int {
        return R.layout.ftue_microphone_view
    }

    override fun getIllustrationId(): Int {
        return R.drawable.ftue_mic
    }

    private var _binding: FtueMicrophoneViewBinding? = null
    private val binding get() = _binding!!

    /**
     * The framework recreates fragments through this constructor, which leaves next unset until
     * onCreate takes it from the wizard.
     */
    constructor() : super()

    constructor(next: () -> Unit) : super(){
        this.next = next
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        _binding = rootView?.let { FtueMicrophoneViewBinding.bind(it) }

        val permissions = ArrayList<String>()

        // This is true only if both phone permissions are granted. If just one is granted, the
        // branch below still asks for all three.
        val areCallPermissionsAlreadyGranted = PermissionUtils.arePermissionsGranted(
            FuzeApplication.getContext(),
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE
        )
        if (!areCallPermissionsAlreadyGranted && !UserCapabilities.isPureGuest() && UserCapabilities.isCallFeatureEnabled()) {
            permissions.add(Manifest.permission.READ_PHONE_STATE)
            permissions.add(Manifest.permission.CALL_PHONE)
            permissions.add(Manifest.permission.RECORD_AUDIO)
        }
        // Microphone is added here only for meetings, only when it is missing, and only if the
        // call branch has not already listed it. Example: calls are enabled, phone permissions are
        // missing and meetings are enabled, so the list is READ_PHONE_STATE, CALL_PHONE,
        // RECORD_AUDIO and this branch adds nothing. If phone permissions are granted but the
        // microphone is not, the list is RECORD_AUDIO alone.
        if (UserCapabilities.isMeetingFeatureEnabled()
            && !PermissionUtils.arePermissionsGranted(
                FuzeApplication.getContext(),
                Manifest.permission.RECORD_AUDIO
            )
            && !permissions.contains(Manifest.permission.RECORD_AUDIO)
        ) {
            permissions.add(Manifest.permission.RECORD_AUDIO)
        }

        // The listener captures the list as built when the view was created; it is not rechecked
        // at tap time.
        binding.allowButton.setOnClickListener { askPermission(permissions, this) }

        binding.skipButton.setOnClickListener { next.invoke() }

        return rootView
    }

    /**
     * Granted and denied results both end the step the same way.
     */
    override fun onMultiplePermissionsGranted(list: List<PermissionGrantedResponse>) {
        next.invoke()
    }

    override fun onPermissionDenied(denied: PermissionDeniedResponse) {
        next.invoke()
    }

    override fun onSinglePermissionGranted(permission: PermissionGrantedResponse) {
        next.invoke()
    }
}
