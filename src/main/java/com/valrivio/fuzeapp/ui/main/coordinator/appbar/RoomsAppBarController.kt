/*
 * Tailors the main app bar for the rooms screen, with all setup happening in setupBoardToolbar. It
 * lets the base class inflate the toolbar layout, binds two views from that layout, and always
 * shows the right-side layout. The SIP display name is shown only when the call feature is
 * enabled. When the toolbar sits in a FrameLayout, it is pulled outward on three sides.
 */
package com.valrivio.fuzeapp.ui.main.coordinator.appbar

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.ui.base.boards.BoardType
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.util.UiUtil

class RoomsAppBarController(
    activity: AppCompatActivity,
    private val toolbar: Toolbar
) : AppBarMainController(activity, toolbar, null, null, null) {

    @BindView(R.id.rooms_right_layout)
    lateinit var mRoomsRightLayout: View

    @BindView(R.id.room_did)
    lateinit var mRoomDid: FuzeTextView

    /**
     * Does nothing, and replaces the base class behaviour for this hook.
     */
    override fun onPostBoardMode(actionBar: ActionBar?, type: BoardType?) {
    }

    public override fun setupBoardToolbar(layoutId: Int): View {
        val toolbarView = super.setupBoardToolbar(layoutId)
        // Binding has to follow the base inflation, because the lateinit fields are only assigned
        // here; reading them before setupBoardToolbar runs throws.
        ButterKnife.bind(this, toolbarView)

        mRoomsRightLayout.visibility = View.VISIBLE

        if (UserCapabilities.isCallFeatureEnabled()) {
            mRoomDid.text = SettingManager.getInstance().sipAccountConfig.displayName
            mRoomDid.visibility = View.VISIBLE
        } else {
            mRoomDid.visibility = View.GONE
        }

        // Other parent layout types are left with their margins untouched.
        if (toolbar.layoutParams is FrameLayout.LayoutParams) {
            val params = toolbar.layoutParams as FrameLayout.LayoutParams
            // If 8 dp converts to 16 px, the margin is -16 on top, right and bottom, while the
            // left stays 0; reassigning layoutParams applies the change.
            val margin = (-UiUtil.convertDpToPixel(8.0f)).toInt()
            params.setMargins(0, margin, margin, margin)
            toolbar.layoutParams = params
        }
        return toolbarView
    }

    fun getToolbar(): Toolbar {
        return toolbar
    }
}
