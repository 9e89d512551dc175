/*
 * Tablet version of the What's New screen: a fixed 458 by 519 dp dialog based on
 * ReactionsTabletDialog, filled by the same presenter and shown with its class name as the tag.
 */
package com.valrivio.fuzeapp.ui.whatsnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.valrivio.fuzeapp.ui.ngchat.reactions.ReactionsTabletDialog

class WhatsNewFragmentTablet : ReactionsTabletDialog() {

    override var widthInDp: Float = 458F
    override var heightInDp : Float = 519F
    init {
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val presenter  = WhatsNewPresenter(activity)
        val view = presenter.init(inflater, container)
        // Called after init because the indicator view is only bound there; before that the field
        // is null and the call does nothing.
        presenter.hideDragIndicator()
        return view
    }

    companion object {
        fun open(activity: AppCompatActivity) {
            WhatsNewFragmentTablet().show(activity.supportFragmentManager, WhatsNewFragmentTablet::class.java.simpleName)
        }
    }
}
