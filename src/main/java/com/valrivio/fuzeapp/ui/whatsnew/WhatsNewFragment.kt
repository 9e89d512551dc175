/*
 * Phone version of the What's New screen: a full bottom-sheet dialog whose content
 * WhatsNewPresenter builds, shown through open with the class's simple name as the fragment tag.
 */
package com.valrivio.fuzeapp.ui.whatsnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.valrivio.fuzeapp.ui.base.bottomsheets.FullBottomSheetDialogFragment

class WhatsNewFragment : FullBottomSheetDialogFragment() {

    init {
        // Keeps the fragment instance across configuration changes instead of recreating it.
        retainInstance = true
    }

    override fun getPeekHeight(): Int {
        // The peek height is the measured height of the view's parent.
        return (view?.parent as View).measuredHeight
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return WhatsNewPresenter(activity).init(inflater, container)
    }

    companion object {
        fun open(activity: AppCompatActivity) {
            WhatsNewFragment().show(activity.supportFragmentManager, WhatsNewFragment::class.java.simpleName)
        }
    }
}
