/*
 * Shows a bottom sheet where the user picks one pause reason and confirms it. show stores the
 * callback and the allQueues flag on a new instance before it is shown. onCreateView binds the
 * views, onViewCreated sets the texts and builds the PauseReasonsAdapter, and onStart expands the
 * sheet. The confirm button stays disabled until the adapter reports a clicked row, and confirming
 * hands the reason to the callback and closes the sheet.
 */
package com.valrivio.fuzeapp.ui.queues.pause

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PauseReasonsDialogFragment : FuzeBottomSheetDialogFragment() {

    lateinit var adapter : PauseReasonsAdapter
    @BindView(R.id.title) lateinit var title : FuzeTextView
    @BindView(R.id.recyclerview) lateinit var recyclerView : RecyclerView
    @BindView(R.id.confirm_button) lateinit var confirmButton: Button
    /**
     * Set only by show; it is held on the instance, not in arguments, so it is null after the
     * fragment is recreated.
     */
    private var onReasonSelected: ((String) -> Unit)? = null
    /**
     * True selects the pause-all text; otherwise the picker title is used.
     */
    private var allQueues: Boolean = false



    override fun getTheme(): Int { return R.style.FuzeRoundedBottomSheetDialog }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pause_reasons_dialog_fragment, container).also {
            // Fills the lateinit views that onViewCreated uses right after.
            ButterKnife.bind(this, it)
        }
    }



    override fun onStart() {
        super.onStart()
        // A sheet the system restored (after rotation or in a new process) has lost the callback
        // show gave it and could not pause anything, so it closes instead of taking a reason.
        if (onReasonSelected == null) {
            dismiss()
            return
        }
        // Posted so the view is already inside the sheet's container, whose layout params carry
        // the BottomSheetBehavior.
        view?.post {
            // Expand the bottom sheet.
            val bottomSheet = view?.parent as View
            val params = bottomSheet.layoutParams
            val bottomSheetBehavior: BottomSheetBehavior<*>? = (params as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>
            // With skipCollapsed, a drag down hides the sheet instead of stopping at the collapsed
            // height.
            bottomSheetBehavior?.skipCollapsed = true
            bottomSheetBehavior?.isHideable = true
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val localizationStringID = if(allQueues) {
            R.string.fuzeloc_queues_pause_all
        } else {
            R.string.fuzeloc_queues_pause_picker_title
        }
        val titleText = getString(localizationStringID)
        confirmButton.text = titleText
        confirmButton.isEnabled = false
        // The same text serves as title and confirm label.
        title.text = titleText
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL , false)
        // The adapter calls this after a row click, which is what enables confirming.
        adapter = PauseReasonsAdapter(recyclerView) {
            confirmButton.isEnabled = true
        }
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL))
    }

    @OnClick(R.id.confirm_button)
    fun onConfirmButtonClicked() {
        // Does nothing when no reason is chosen; the sheet closes only after the callback has run.
        adapter.getSelectedPauseReason()?.let {
            onReasonSelected?.invoke(it)
            dismiss()
        }
    }

    companion object {
        fun show(
            context: FragmentActivity,
            allQueues: Boolean,
            callback: ((String) -> Unit)
        ) {
            val frag = PauseReasonsDialogFragment()
            frag.onReasonSelected = callback
            frag.allQueues = allQueues
            frag.show(context.supportFragmentManager, PauseReasonsDialogFragment::class.java.name)

        }
    }
}
