/*
 * Shows a bottom sheet listing peers so the user can pick one. The companion show stores the
 * callback, peer list and optional title in fields, then hands the fragment to the activity's
 * fragment manager. onCreateView binds the layout, and onViewCreated fills in either the list or
 * an empty state. onStart expands the sheet once the view is laid out. A tap in the list passes
 * the chosen peer's name to the callback and closes the sheet, and the peer list is also kept in
 * the saved state under "DATA".
 */
package com.valrivio.fuzeapp.ui.queues.peers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.databinding.PeerSelectionFragmentBinding
import com.valrivio.fuzeapp.domain.model.call_queues.UserEndpointsResponse
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialogFragment
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PeerSelectionDialogFragment : FuzeBottomSheetDialogFragment() {

    private lateinit var binding: PeerSelectionFragmentBinding

    private var callback: ((String) -> Unit)? = null

    private var peers: ArrayList<UserEndpointsResponse.UserEndpoints.Peer> = arrayListOf()

    private var title: String? = null

    /**
     * Finds the BottomSheetBehavior through the layout params of the view's parent. If those
     * params are not CoordinatorLayout params, or they hold a different behavior, the safe casts
     * make the whole call do nothing.
     */
    private fun expandBottomSheet() {
        (
            ((view?.parent as View).layoutParams as? CoordinatorLayout.LayoutParams)
                ?.behavior as? BottomSheetBehavior<*>
            )?.run {
            // With skipCollapsed set, the sheet goes from expanded straight to hidden instead of
            // stopping at its peek height, and isHideable lets a downward drag close it.
            skipCollapsed = true
            isHideable = true
            setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun getTheme(): Int {
        return R.style.FuzeRoundedBottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.peer_selection_fragment, container, false)
        binding = PeerSelectionFragmentBinding.bind(view)
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The peer list is serialized so that a rebuilt view can show the same peers, and the key
        // must match the one read back in onViewCreated.
        outState.putSerializable("DATA", peers)
    }

    override fun onStart() {
        super.onStart()
        // A sheet the system restored (after rotation or in a new process) has lost the callback
        // show gave it and could not act on a pick, so it closes instead of offering the peers.
        if (callback == null) {
            dismiss()
            return
        }
        // Posted so that the expansion runs after the view is attached and measured, when its
        // parent and that parent's behavior exist.
        view?.post { expandBottomSheet() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The saved state is used only when show supplied no peers. A missing entry, or one that
        // is not an ArrayList, leaves the list empty.
        if (peers.isEmpty() && savedInstanceState != null) {
            if (savedInstanceState.containsKey("DATA")) {
                (
                    savedInstanceState.getSerializable("DATA") as?
                        ArrayList<UserEndpointsResponse.UserEndpoints.Peer>
                    )?.run { peers = this }
            }
        }

        // A null or empty title keeps whatever title text the layout itself defines.
        if (!title.isNullOrEmpty()) {
            binding.title.text = title
        }

        // With no peers, the empty-state view replaces both the list and the title, so a title
        // passed to show is not displayed.
        if (peers.isEmpty()) {
            binding.noPeersView.show()
            binding.recyclerview.hide()
            binding.title.hide()
        } else {
            binding.recyclerview.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            binding.recyclerview.adapter = PeersAdapter(
                {
                    // Receives the peer's name string from PeersAdapter.onItemClick.
                    callback?.invoke(it)
                    // The user made a selection, dismiss instance
                    dismiss()
                },
                peers
            )
        }
    }

    companion object {
        fun show(
            context: FragmentActivity,
            callback: (String) -> Unit,
            data: ArrayList<UserEndpointsResponse.UserEndpoints.Peer>,
            title: String? = null
        ) {
            (PeerSelectionDialogFragment()).apply {
                // Set as fields, not arguments, so after recreation the callback is null and the
                // sheet closes when it starts.
                this.callback = callback
                this.peers = data
                this.title = title
            }.run {
                // The class name is used as the fragment tag.
                show(
                    context.supportFragmentManager,
                    PeerSelectionDialogFragment::class.java.name
                )
            }
        }
    }
}
