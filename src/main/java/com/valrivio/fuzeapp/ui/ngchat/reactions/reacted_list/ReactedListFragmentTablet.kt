/*
 * Tablet dialog that shows the reacted list through ReactedListController. The message and
 * selected index come in through the constructor and are also saved in the arguments. onCreate
 * reads them back only when the fields are unset, which happens for an instance built with the
 * no-argument constructor. retainInstance keeps this instance across configuration changes.
 * onCreateView builds a fresh controller each time, then inflates, styles and selects in that
 * order.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.reacted_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.model.chat.message.Message
import com.valrivio.fuzeapp.ui.ngchat.reactions.ReactionsTabletDialog
import com.valrivio.fuzeapp.util.ResourceUtils

class ReactedListFragmentTablet() : ReactionsTabletDialog() {
    lateinit var message: Message
    /**
     * Index of the reaction opened first; it is passed on to the controller's setSelected.
     */
    var selected: Int = 0

    constructor(message: Message, selected: Int) : this() {
        this.message = message
        this.selected = selected
        val args = Bundle()
        // The message is stored as JSON, so fromJson in onCreate can rebuild it.
        args.putString(MESSAGE, message.toJson())
        args.putInt(SELECTED, selected)
        arguments = args
    }

    companion object {
        private const val MESSAGE = "message"
        private const val SELECTED = "selected"

        fun open(activity: AppCompatActivity, message: Message, selected: Int) {
            val dialog = ReactedListFragmentTablet(message, selected)
            dialog.show(activity.supportFragmentManager, ReactedListFragmentTablet::class.java.simpleName)
        }
    }

    private var controller: ReactedListController? = null

    init {
        retainInstance = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An instance built by the two-argument constructor already has the message, so it skips
        // this step.
        if (!::message.isInitialized) {
            message = Message.fromJson(requireArguments().getString(MESSAGE))
            // Read together with the message, so both values come from the same arguments.
            selected = requireArguments().getInt(SELECTED)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Created with each view, so the controller always holds the current activity.
        controller = ReactedListController(message, activity)
        val view = controller?.init(inflater, container)
        // Set on the view returned by init, so this must follow init.
        view?.background = ResourceUtils.getDrawable(R.drawable.dialog_bg)
        // The tablet dialog has no drag handle; dragIndicator is bound only in init, so this call
        // must follow it.
        controller?.hideDragIndicator()
        // Selecting last syncs the strip, label and pager once all views exist.
        controller?.setSelected(selected)

        return view
    }
}
