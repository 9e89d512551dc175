/*
 * Shows a bottom-sheet menu of bulk actions over all call queues. The choices depend on queue
 * counts read from the call queues manager when the fragment is constructed. onViewCreated uses
 * those counts to show only the buttons that have queues to act on, and wires each button to a
 * handler. Pause and change-reason actions first ask for a reason in a pause-reasons dialog,
 * resume and sign-out ask for confirmation, and batch sign-in opens its own dialog. onStart posts
 * configureBottomSheet so the sheet opens fully expanded once its container exists.
 */
package com.valrivio.fuzeapp.ui.queues.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.databinding.QueuesMoreMenuFragmentBinding
import com.valrivio.fuzeapp.ui.queues.batchsignin.BatchSignInDialogFragment
import com.valrivio.fuzeapp.ui.queues.pause.PauseReasonsDialogFragment
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialogFragment
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED

class QueuesMoreDialogFragment : FuzeBottomSheetDialogFragment() {

	companion object {
		/**
		 * Uses the class name as the fragment tag, so each call adds a new instance under that
		 * same tag.
		 */
		fun show(context: FragmentActivity) {
			QueuesMoreDialogFragment().show(
				context.supportFragmentManager,
				QueuesMoreDialogFragment::class.java.name
			)
		}
	}

	private lateinit var binding: QueuesMoreMenuFragmentBinding
	/**
	 * These four flags are read once, when the fragment object is built, so the buttons reflect a
	 * snapshot. A change in queue state while the sheet is open does not update them.
	 */
	private val hasPausedQueues =
		FuzeManager.getInstance().callQueuesManager.pausedQueues() > 0
	private val hasSignedInQueues =
		FuzeManager.getInstance().callQueuesManager.signedInQueues() > 0
	private val allQueuesPaused =
		FuzeManager.getInstance().callQueuesManager.allQueuesPaused()
	private val hasSignedOutQueues =
		FuzeManager.getInstance().callQueuesManager.signedOutQueues() > 0

	private fun configureBottomSheet() {
		// The parent is the sheet container, which exists only after the view is attached; this is
		// why the call is posted from onStart rather than run directly.
		val bottomSheet = view?.parent as View
		// If the parent's layout params are not CoordinatorLayout params, the as? casts yield null
		// and none of the three settings is applied. With collapsing skipped, dragging the sheet
		// down hides it instead of leaving it half open.
		val behavior = (bottomSheet.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
		(behavior as? BottomSheetBehavior<*>)?.skipCollapsed = true
		(behavior as? BottomSheetBehavior<*>)?.isHideable = true
		(behavior as? BottomSheetBehavior<*>)?.state = STATE_EXPANDED
	}

	private fun onChangePauseReasonsClicked(view: View) {
		PauseReasonsDialogFragment
			.show(this.requireActivity(), true) { reason ->
				FuzeManager.getInstance().callQueuesManager.changeAllPauseReasons(reason)
				dismiss()
			}
	}

	private fun onPauseAllClicked(view: View) {
		PauseReasonsDialogFragment
			.show(this.requireActivity(), true) { reason ->
				FuzeManager.getInstance().callQueuesManager.pauseAll(reason)
				dismiss()
			}
	}

	private fun onResumeAllClicked(view: View) {
		// Only the OK button resumes the queues; cancel leaves both the queues and this sheet
		// unchanged.
		FuzeMaterialDialog.with(this.requireContext())
			.setTitle(R.string.fuzeloc_queues_resume_all_prompt_title)
			.setMessage(getString(R.string.fuzeloc_queues_resume_all_prompt_description))
			.setCancelText(R.string.lkid_cancel)
			.setOkText(R.string.fuzeloc_callqueue_resumealllabel)
			.setOnOkListener { resumeAllQueues() }
			.show()
	}

	private fun resumeAllQueues() {
		FuzeManager.getInstance().callQueuesManager.resumeAll()
		dismiss()
	}

	private fun onBatchSignInClicked(view: View) {
		// Closes this sheet before opening the sign-in dialog, so the two sheets never overlap.
		dismiss()
		BatchSignInDialogFragment.show(this.requireActivity())
	}

	private fun onSignOutAllClicked(view: View) {
		FuzeMaterialDialog.with(this.requireContext())
			.setTitle(R.string.fuzeloc_queues_signout_all_prompt_title)
			.setMessage(getString(R.string.fuzeloc_queues_signout_all_prompt_description))
			.setCancelText(R.string.lkid_cancel)
			.setOkText(R.string.lkid_sign_out)
			.setOnOkListener { signOutAllQueues() }
			.show()
	}

	private fun signOutAllQueues() {
		FuzeManager.getInstance().callQueuesManager.logoutAll()
		dismiss()
	}

	override fun getTheme(): Int = R.style.FuzeRoundedBottomSheetDialog

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(
			R.layout.queues_more_menu_fragment,
			container
		)
		binding = QueuesMoreMenuFragmentBinding.bind(view)
		return view
	}

	override fun onStart() {
		super.onStart()
		// BottomSheetBehavior is not available until the view is present
		view?.post { configureBottomSheet() }
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Show and hide buttons based on condition flags
		// Change all pause reasons and resume all queues buttons only make
		// sense if there are any paused queues that they can act upon
		if (hasPausedQueues) {
			binding.changeAllPauseReasons.show()
			binding.resumeAllQueues.show()
		} else {
			binding.changeAllPauseReasons.hide()
			binding.resumeAllQueues.hide()
		}
		// Pause all makes no sense if all queues are already paused
		if ((hasSignedInQueues) && (!allQueuesPaused)) {
			binding.pauseAllQueues.show()
		} else {
			binding.pauseAllQueues.hide()
		}
		if (hasSignedInQueues) {
			binding.batchSignOut.show()
		} else {
			binding.batchSignOut.hide()
		}
		// Sign-in and sign-out are checked independently, so with one queue signed in and another
		// signed out, both buttons show.
		if (hasSignedOutQueues) {
			binding.batchSignIn.show()
		} else {
			binding.batchSignIn.hide()
		}
		// Handle click actions
		binding.changeAllPauseReasons.setOnClickListener {
			onChangePauseReasonsClicked(
				it
			)
		}
		binding.pauseAllQueues.setOnClickListener {
			onPauseAllClicked(
				it
			)
		}
		binding.resumeAllQueues.setOnClickListener {
			onResumeAllClicked(
				it
			)
		}
		binding.batchSignIn.setOnClickListener {
			onBatchSignInClicked(
				it
			)
		}
		binding.batchSignOut.setOnClickListener {
			onSignOutAllClicked(
				it
			)
		}
	}


}
