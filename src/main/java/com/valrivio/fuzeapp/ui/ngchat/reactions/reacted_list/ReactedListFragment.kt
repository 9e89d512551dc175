package com.valrivio.fuzeapp.ui.ngchat.reactions.reacted_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.valrivio.fuzeapp.domain.model.chat.message.Message
import com.valrivio.fuzeapp.ui.base.bottomsheets.FullBottomSheetDialogFragment

/**
 * Message and selected arrive through the constructor and are kept in the arguments too.
 * retainInstance keeps this same instance, and so these values, across configuration changes; a
 * sheet the system restores in a new process reads them back from the arguments.
 */
class ReactedListFragment() : FullBottomSheetDialogFragment() {
    lateinit var message: Message
    var selected: Int = 0

    constructor(message: Message, selected: Int) : this() {
        this.message = message
        this.selected = selected
        val args = Bundle()
        args.putString(MESSAGE, message.toJson())
        args.putInt(SELECTED, selected)
        arguments = args
    }

    companion object {
        private const val MESSAGE = "message"
        private const val SELECTED = "selected"

        fun open(activity: AppCompatActivity, message: Message, selected: Int) {
            val dialog = ReactedListFragment(message, selected)
            dialog.show(activity.supportFragmentManager, ReactedListFragment::class.java.simpleName)
        }
    }

    private var controller: ReactedListController? = null

    init {
        retainInstance = true
    }

    /**
     * Peek as high as the parent, so the sheet opens fully. Only valid once the view exists.
     */
    override fun getPeekHeight(): Int = (view!!.parent as View).measuredHeight

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::message.isInitialized) {
            message = Message.fromJson(requireArguments().getString(MESSAGE))
            selected = requireArguments().getInt(SELECTED)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        controller = null
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Created with each view, so the controller always holds the current activity.
        controller = ReactedListController(message, activity)
        val view = controller?.init(inflater, container)
        // setSelected writes to bound views, so it must run after init.
        controller?.setSelected(selected)

        return view
    }
}
