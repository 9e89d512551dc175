/*
 * Shows the reaction picker in a full bottom sheet. The secondary constructor keeps the chat item
 * and source in fields and copies them into the arguments; onCreate rebuilds the fields from the
 * arguments only when they are unset. onCreateView builds a ReactionPickerController whose dismiss
 * callback closes the sheet, and open shows the sheet under the class's simple name as its tag.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.reaction_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.valrivio.fuzeapp.domain.model.chat.message.Message
import com.valrivio.fuzeapp.ui.base.bottomsheets.FullBottomSheetDialogFragment
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem

/**
 * Bottom-sheet host for the picker. retainInstance keeps this instance, and the item it was given,
 * across configuration changes; the message and source are also kept in the arguments, from which
 * a sheet the system restores in a new process rebuilds them.
 */
class ReactionPickerFragment() : FullBottomSheetDialogFragment() {
    /**
     * Set either by the secondary constructor or, after a restore, in onCreate.
     */
    lateinit var ngchatItem: NGChatItem<Any>
    lateinit var source: String

    /**
     * Only the message goes into the arguments, as JSON, so an item rebuilt from them holds just
     * its message.
     */
    constructor(ngchatItem: NGChatItem<Any>, source: String) : this() {
        this.ngchatItem = ngchatItem
        this.source = source
        val args = Bundle()
        args.putString(MESSAGE, ngchatItem.message.toJson())
        args.putString(SOURCE, source)
        arguments = args
    }

    init {
        retainInstance = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance still has its fields, so the arguments are read only when they are
        // missing.
        if (!::ngchatItem.isInitialized) {
            ngchatItem = NGChatItem<Any>().apply { message = Message.fromJson(requireArguments().getString(MESSAGE)) }
            source = requireArguments().getString(SOURCE)!!
        }
    }

    override fun getPeekHeight(): Int {
        // The peek height is set to the measured height of the view's parent.
        return (view?.parent as View).measuredHeight
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new controller is built on each view creation, and its dismiss callback closes this
        // sheet.
        return ReactionPickerController(activity, ngchatItem, source) { dismiss() }.init(
            inflater,
            container
        )
    }

    companion object {
        private const val MESSAGE = "message"
        private const val SOURCE = "source"

        fun open(activity: AppCompatActivity, ngchatItem: NGChatItem<Any>, source: String) {
            ReactionPickerFragment(ngchatItem, source).show(
                activity.supportFragmentManager,
                ReactionPickerFragment::class.java.simpleName
            )
        }
    }

}
