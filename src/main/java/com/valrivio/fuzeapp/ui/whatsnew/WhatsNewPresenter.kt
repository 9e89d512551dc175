/*
 * Builds the What's New content shared by the phone and tablet dialogs. init inflates the layout,
 * binds the annotated fields with ButterKnife, then sets up the list. Setting up the list also
 * stores the asset's revision as the last one seen.
 */
package com.valrivio.fuzeapp.ui.whatsnew

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.preference.SettingManager

class WhatsNewPresenter(val context: Context?) {

    @BindView(R.id.news_recyclerview)
    @JvmField
    var whatsNewRecyclerView: RecyclerView? = null

    @BindView(R.id.drag_indicator)
    @JvmField
    var dragIndicator: View? = null

    @SuppressLint("ClickableViewAccessibility")
    private fun initList() {
        whatsNewRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        whatsNewRecyclerView?.adapter = WhatsNewAdapter()
        whatsNewRecyclerView?.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // Nothing is stored when the asset failed to load or has no revision.
        WhatsNewReader.whatsNewList?.revision?.let { revision ->
            SettingManager.getInstance().globalSettings.setLastWhatsNewRevisionSeen(revision.toInt())
        }
    }

    fun hideDragIndicator(){
        dragIndicator?.visibility = View.GONE
    }
    fun init(inflater:LayoutInflater, container: ViewGroup?): View {
        val fragmentView = inflater.inflate(R.layout.whats_new_fragment, container)

        // Binding must come before initList; otherwise the recycler view field is still null and
        // every call in initList is skipped.
        ButterKnife.bind(this, fragmentView)
        initList()
        return fragmentView
    }
}
