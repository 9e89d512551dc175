/*
 * Tablet counterpart of the roster bottom sheet: a ReactionsTabletDialog 360 dp high whose content
 * comes from the same RosterListPresenter. open() builds the fragment, attaches a presenter for
 * the given contact and shows it under the class's simple name. onCreateView inflates through the
 * presenter and then hides the drag indicator.
 */
package com.valrivio.fuzeapp.ui.profile.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.valrivio.fuzeapp.ui.ngchat.reactions.ReactionsTabletDialog
import com.valrivio.fuzeapp.ui.profile.details.controllers.RosterListPresenter
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact

class RosterListTabletFragment : ReactionsTabletDialog() {

    init {
        retainInstance = true
    }

    var presenter: RosterListPresenter? = null

    override var heightInDp: Float = 360f

    companion object {

        /**
         * Opens a bottomsheet
         *
         * @param activity The base activity these bottom sheets are opened from.
         */
        fun open(
            activity: AppCompatActivity,
            profileContact: ProfileContact
        ) {
            val dialog = RosterListTabletFragment()
            dialog.presenter = RosterListPresenter(activity, profileContact)

            dialog.show(activity.supportFragmentManager, RosterListTabletFragment::class.java.simpleName)
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = presenter?.init(inflater, container)
        // This must run after init(), which sets the presenter's lateinit binding, and swapping
        // the two calls throws. With no presenter both calls are skipped and null is returned.
        presenter?.hideDragIndicator()
        return view
    }

}
