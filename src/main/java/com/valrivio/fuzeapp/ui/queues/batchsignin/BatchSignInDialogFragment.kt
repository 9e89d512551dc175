/*
 * Shows a bottom sheet where the user picks call queues and signs in to all of them at once.
 * onViewCreated builds a BatchSignInQueuesAdapter and passes it onSelectionChanged, which the
 * adapter calls after each selection change to update the sign-in button. Pressing sign-in opens a
 * peer picker. The chosen peer and the selected queues go to batchLogin. The queue ids are then
 * saved to global settings, so the adapter's preSelect can restore them the next time the sheet
 * opens.
 */
package com.valrivio.fuzeapp.ui.queues.batchsignin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.databinding.BatchSignInFragmentBinding
import com.valrivio.fuzeapp.ui.queues.peers.PeerSelectionDialogFragment
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialogFragment
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.ThemeUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BatchSignInDialogFragment : FuzeBottomSheetDialogFragment() {
    private lateinit var binding: BatchSignInFragmentBinding
    /**
     * Set only in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: BatchSignInQueuesAdapter

    override fun getTheme(): Int {
        return R.style.FuzeRoundedBottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.batch_sign_in_fragment, container, false)
        // Binding the inflated view here gives onViewCreated and the listeners typed access to the
        // layout's views.
        binding = BatchSignInFragmentBinding.bind(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The post runs expansion after the view has been attached to the dialog's sheet
        // container, whose layout params carry the BottomSheetBehavior.
        view?.post { expandBottomSheet() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerview.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        if (!ThemeUtils.isNightMode(requireContext())) {
            // Dividers are drawn only in light mode; 1 is DividerItemDecoration.VERTICAL, matching
            // the vertical layout manager.
            binding.recyclerview.addItemDecoration(DividerItemDecoration(requireContext(), 1))
        }

        adapter = BatchSignInQueuesAdapter(binding.recyclerview, ::onSelectionChanged)
        binding.recyclerview.adapter = adapter
        // Must come after the adapter is attached, since preSelect posts a rebind through the
        // RecyclerView and then calls back into onSelectionChanged.
        adapter.preSelect()

        binding.selectAllBtn.setOnClickListener(::onSelectAllClick)
        binding.signInBtn.setOnClickListener(::onSignInClick)
    }

    /**
     * Example: no queues selected disables the button and shows the batch title, one shows the
     * singular title, and three formats the plural string with 3.
     */
    private fun onSelectionChanged() {
        val selectedQueues = adapter.selectedQueues
        if (selectedQueues.isNotEmpty()) {
            binding.signInBtn.isEnabled = true
            binding.signInBtn.text = if (selectedQueues.size == 1) {
                getString(R.string.fuzeloc_callqueuedevicemenu_title)
            } else {
                StringUtils.getFormattedStringApplayer(
                    R.string.queues_batch_signin_button_title_plural,
                    selectedQueues.size
                )
            }
        } else {
            binding.signInBtn.isEnabled = false
            binding.signInBtn.text = getString(R.string.fuzeloc_queues_batch_signin_title)
        }
    }

    private fun expandBottomSheet() {
        val bottomSheet = view?.parent as View
        val bsBehavior = bottomSheet.layoutParams as? CoordinatorLayout.LayoutParams
        (bsBehavior?.behavior as? BottomSheetBehavior<*>)?.apply {
            // skipCollapsed makes a downward drag hide the sheet instead of stopping at the
            // collapsed height.
            skipCollapsed = true
            isHideable = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun onSelectAllClick(view: View) {
        adapter.selectAll()
    }

    private fun onSignInClick(view: View) {
        PeerSelectionDialogFragment.show(requireActivity(), { peerName ->
            val selectedQueues = adapter.selectedQueues
            FuzeManager.getInstance().callQueuesManager.batchLogin(selectedQueues, peerName)
            val globalSettings = SettingManager.getInstance().globalSettings
            val selectedIds = selectedQueues.map { it.id }
            // Saving the ids is what lets preSelect restore this choice on the next open.
            globalSettings.setSelectedCallQueuesForSignIn(selectedIds)
            dismiss()
        }, FuzeManager.getInstance().callQueuesManager.peers
        )
    }

    companion object {
        fun show(context: FragmentActivity) {
            val fragment = BatchSignInDialogFragment()
            fragment.show(context.supportFragmentManager, fragment::class.java.name)
        }
    }
}
