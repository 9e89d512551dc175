package com.valrivio.fuzeapp.ui.ngchat.reactions.reacted_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.valrivio.fuzeapp.domain.model.chat.message.Message
import com.valrivio.fuzeapp.ui.base.bottomsheets.FullBottomSheetDialogFragment

/**
 * Message and selected arrive through the constructor, not a Bundle. retainInstance keeps this
 * same instance, and so these values, across configuration changes.
 */
class ReactedListFragment(val message: Message, val selected: Int) : FullBottomSheetDialogFragment() {

    companion object {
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
