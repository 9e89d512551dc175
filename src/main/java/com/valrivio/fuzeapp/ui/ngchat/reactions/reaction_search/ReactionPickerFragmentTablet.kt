package com.valrivio.fuzeapp.ui.ngchat.reactions.reaction_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem
import com.valrivio.fuzeapp.ui.ngchat.reactions.ReactionsTabletDialog

/**
 * Tablet dialog host, using the same controller as the bottom sheet.
 */
class ReactionPickerFragmentTablet(val ngchatItem: NGChatItem<Any>, val source: String) :
    ReactionsTabletDialog() {
    init {
        // Keeps the instance, and with it the constructor arguments, across configuration changes.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = ReactionPickerController(activity, ngchatItem, source) { dismiss() }
        return v.init(inflater, container).apply {
            // Must run after init, because the drag indicator is bound there.
            v.hideDragIndicator()
        }
    }

    companion object {
        fun open(activity: AppCompatActivity, ngchatItem: NGChatItem<Any>, source: String) {
            ReactionPickerFragmentTablet(ngchatItem, source).show(
                activity.supportFragmentManager,
                ReactionPickerFragmentTablet::class.java.simpleName
            )
        }
    }

}
