/*
 * Shows a contact's roster names in a bottom sheet dialog whose view is built entirely by a
 * RosterListPresenter. open() creates the fragment, gives it a presenter for the activity and
 * contact, and shows it. onCreateView then asks that presenter for the layout.
 */
package com.valrivio.fuzeapp.ui.profile.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.valrivio.fuzeapp.ui.profile.details.controllers.RosterListPresenter
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialogFragment

class RosterListBottomSheetFragment : FuzeBottomSheetDialogFragment() {

    init {
        retainInstance = true
    }

    /**
     * Set only by open() and not saved in any Bundle, so retainInstance is what keeps it across
     * configuration changes.
     */
    var presenter: RosterListPresenter? = null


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
            val dialog = RosterListBottomSheetFragment()
            dialog.presenter = RosterListPresenter(activity, profileContact)
            dialog.show(activity.supportFragmentManager, RosterListBottomSheetFragment::class.java.simpleName)
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // A null presenter makes this return null, so the sheet has no content view.
        return presenter?.init(inflater, container)
    }

}
