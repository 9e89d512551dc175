/*
 * Shows each pause reason as a single-choice row and keeps which one is chosen. The reasons, and
 * the list of reasons already in use, are read once from FuzeManager when the adapter is built.
 * Binding counts how often each reason is in use to pick its label, and may preselect a row. A row
 * click goes to selectItem, which stores the position, redraws the old and new rows later on the
 * RecyclerView's queue and then calls onOptionSelected; getSelectedPauseReason reads the stored
 * position.
 */
package com.valrivio.fuzeapp.ui.queues.pause

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.util.StringUtils

class PauseReasonsAdapter(private val recyclerView: RecyclerView,
                          private val onOptionSelected: () -> Unit)
    : RecyclerView.Adapter<PauseReasonsAdapter.PauseReasonViewHolder>() {

    private val pauseReasons = FuzeManager.getInstance().callQueuesManager.pauseReasons
    /**
     * Can hold a reason more than once, once per queue using it; onBindViewHolder counts the
     * copies.
     */
    private val reasonsBeingUsed = FuzeManager.getInstance().callQueuesManager.getReasonsBeingUsed()
    /**
     * -1 means no row is chosen.
     */
    private var selectedPosition = -1

    private fun selectItem(position: Int) {
        // The receiver keeps the previously selected position for the refresh below
        with (selectedPosition) {
            selectedPosition = position
            recyclerView.stopScroll()
            recyclerView.post {
                notifyItemChanged(this)
                notifyItemChanged(selectedPosition)
                onOptionSelected()
            }
        }
    }

    override fun getItemCount() = pauseReasons.size
    /**
     * Returns null until a row is clicked or preselected during binding.
     */
    fun getSelectedPauseReason() = if (selectedPosition > -1) pauseReasons[selectedPosition] else null

    override fun onBindViewHolder(holder: PauseReasonViewHolder, position:Int) {
          // For example, with in-use reasons [Lunch, Lunch, Break], binding Lunch counts 2 and
          // takes the multiple-queues label with 2, Break takes the single-queue label, and any
          // other reason shows its plain name.
          val queuesPausedWithPauseReason = reasonsBeingUsed.filter { pauseReason ->
              pauseReason == pauseReasons[position]
          }.count()

        with(holder) {
            when (queuesPausedWithPauseReason) {
                0 ->
                    title.setText(pauseReasons[position])
                1 -> {
                    // Preselect the first reason already in use while nothing is selected
                    if (selectedPosition == -1){
                        selectedPosition = position
                        checkbox.isChecked = true
                    }
                    title.setText(
                        StringUtils.getFormattedStringApplayer(
                            R.string.queues_pause_reason_single_queue,
                            pauseReasons[position]
                        )
                    )
                }
                else -> {
                    if (selectedPosition == -1){
                        selectedPosition = position
                        checkbox.isChecked = true
                    }
                    title.setText(
                        StringUtils.getFormattedStringApplayer(
                            R.string.queues_pause_reason_multiple_queues,
                            pauseReasons[position],
                            queuesPausedWithPauseReason
                        )
                    )
                }
            }

            // Set on every bind because holders are recycled, so a reused row never keeps a stale
            // check.
            checkbox.isChecked = position == selectedPosition
            wrapper.setOnClickListener {
                selectItem(position)
            }

            // Clicks reach only the wrapper, so selection always passes through selectItem.
            checkbox.isClickable = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PauseReasonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.pause_reason_view, parent, false)
        return PauseReasonViewHolder(view)
    }

    class PauseReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.title) lateinit var title : FuzeTextView
        @BindView(R.id.checkbox)
        lateinit var checkbox : RadioButton
        /**
         * The whole row is the click target.
         */
        val wrapper = itemView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
