package com.valrivio.fuzeapp.ui.ngchat.reactions.reaction_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.valrivio.fuzeapp.ui.base.bottomsheets.FullBottomSheetDialogFragment
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem

/**
 * Bottom-sheet host for the picker. The constructor arguments are not saved in arguments, so
 * retainInstance keeps this instance alive across configuration changes.
 */
class ReactionPickerFragment(val ngchatItem: NGChatItem<Any>, val source: String) :
    FullBottomSheetDialogFragment() {
    init {
        retainInstance = true
    }

    override fun getPeekHeight(): Int {
        // Peek height equals the parent's height, so the sheet opens fully expanded. The view must
        // already be attached, or the cast throws.
        return (view?.parent as View).measuredHeight
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ReactionPickerController(activity, ngchatItem, source) { dismiss() }.init(
            inflater,
            container
        )
    }

    companion object {
        fun open(activity: AppCompatActivity, ngchatItem: NGChatItem<Any>, source: String) {
            ReactionPickerFragment(ngchatItem, source).show(
                activity.supportFragmentManager,
                ReactionPickerFragment::class.java.simpleName
            )
        }
    }

}
