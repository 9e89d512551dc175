/*
 * Provides one pager page per reaction. Each page is a vertical RecyclerView that lists the entity
 * IDs that gave the reaction, through ContactsSimpleRecyclerAdapter. The page view itself is the
 * key object: instantiateItem adds and returns it, isViewFromObject compares by identity, and
 * destroyItem removes it. A row tap reaches onItemClicked, and IDs that
 * NGChatUtil.isNGUserEntityId rejects open a contact profile built by IntentUtils.
 */
package com.valrivio.fuzeapp.ui.ngchat.reactions.reacted_list

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.valrivio.fuzeapp.domain.model.chat.message.Reaction
import com.valrivio.fuzeapp.ui.contacts.ContactsSimpleRecyclerAdapter
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.ui.widget.recyclerview.FuzeTouchListener
import com.valrivio.fuzeapp.util.IntentUtils

class ReactedListPagerAdapter(val context: Context?, val reactions: List<Reaction>) : PagerAdapter() {

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // Identity works because instantiateItem returns the page view itself.
        return view === any
    }

    override fun getCount(): Int {
        return reactions.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast matches the RecyclerView that instantiateItem returns.
        container.removeView(obj as RecyclerView)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val reaction = reactions[position]
        val view = RecyclerView(container.context)

        val mAdapter = ContactsSimpleRecyclerAdapter(container.context)

        view.setOnTouchListener(object : FuzeTouchListener(view) {
            override fun onItemClicked(position: Int) {
                // The row index maps directly into entityIds, because contactsIDs below is filled
                // from the same list in the same order.
                val entityId = reaction.entityIds[position]

                if (!NGChatUtil.isNGUserEntityId(entityId.entityId)) {

                    val intent = IntentUtils.buildIntentContactProfileView(
                            0L,
                            "", "", entityId.entityId, "", false)
                    (context as Activity).startActivity(intent)
                }
            }

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Keep the enclosing views from intercepting this list's touches
                v.parent.parent.requestDisallowInterceptTouchEvent(true)
                // The list handles the event itself so it still scrolls, and super.onTouch then
                // lets the listener detect row clicks.
                v.onTouchEvent(event)
                return super.onTouch(v, event)
            }

        })


        // Only the entityId strings are passed to the row adapter, in list order.
        mAdapter.contactsIDs = ArrayList<String>().apply {
            reaction.entityIds.forEach { this.add(it.entityId) }
        }

        view.layoutManager = LinearLayoutManager(container.context)
        view.adapter = mAdapter

        // The pager expects the page to be added to the container before instantiateItem returns.
        container.addView(view)

        return view
    }
}
