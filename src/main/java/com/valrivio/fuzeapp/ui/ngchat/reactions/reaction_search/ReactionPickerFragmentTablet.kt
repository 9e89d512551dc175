/*
 * Shows the same reaction picker in a tablet dialog instead of a bottom sheet. Construction,
 * arguments and restoring work as in the phone fragment: the message is stored as JSON with the
 * source, and onCreate rebuilds the fields from them only when they are unset. The view comes from
 * a ReactionPickerController whose dismiss callback closes the dialog, with the drag indicator
 * hidden. open shows the dialog tagged with the class's simple name.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.reaction_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.valrivio.fuzeapp.domain.model.chat.message.Message
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem
import com.valrivio.fuzeapp.ui.ngchat.reactions.ReactionsTabletDialog

class ReactionPickerFragmentTablet() : ReactionsTabletDialog() {
    lateinit var ngchatItem: NGChatItem<Any>
    lateinit var source: String

    /**
     * Copies the message (as JSON) and the source into the arguments, from which onCreate can
     * rebuild them.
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
        // Keeps the instance, and with it the constructor arguments, across configuration changes;
        // a dialog the system restores in a new process rebuilds them from the arguments.
        retainInstance = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilds from the arguments only when the fields were not set by the constructor.
        if (!::ngchatItem.isInitialized) {
            ngchatItem = NGChatItem<Any>().apply { message = Message.fromJson(requireArguments().getString(MESSAGE)) }
            source = requireArguments().getString(SOURCE)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // dismiss in the callback closes this dialog after a reaction is sent.
        val v = ReactionPickerController(activity, ngchatItem, source) { dismiss() }
        return v.init(inflater, container).apply {
            // Runs after init has bound dragIndicator, so the drag handle hides before the view is
            // returned.
            v.hideDragIndicator()
        }
    }

    companion object {
        private const val MESSAGE = "message"
        private const val SOURCE = "source"

        fun open(activity: AppCompatActivity, ngchatItem: NGChatItem<Any>, source: String) {
            ReactionPickerFragmentTablet(ngchatItem, source).show(
                activity.supportFragmentManager,
                ReactionPickerFragmentTablet::class.java.simpleName
            )
        }
    }

}
