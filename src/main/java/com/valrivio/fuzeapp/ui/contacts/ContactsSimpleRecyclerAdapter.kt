/*
 * Shows a flat list of contacts, one row per key string in contactsIDs. Each bind builds a new
 * ContactsItem. A key that NGChatUtil.isNGUserEntityId accepts is filled from the user account
 * settings with a localized "you" suffix, and any other key is looked up in the
 * ContactsCacheManager singleton. The item is then bound with the adapter's image loader, after
 * which the name color is reset and the subtitle hidden. Callers assign contactsIDs directly and
 * must notify the adapter themselves.
 */
package com.valrivio.fuzeapp.ui.contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.contacts.ContactsCacheManager
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem
import com.valrivio.fuzeapp.ui.contacts.viewholders.ContactSubtitleViewHolder
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.ViewBinderUtil
import com.valrivio.fuzeapp.util.image.ImageLoader

class ContactsSimpleRecyclerAdapter constructor(context: Context) : RecyclerView.Adapter<ContactSubtitleViewHolder>() {
    // contact keys of the listed contacts
    var contactsIDs: ArrayList<String>? = null

    val contactsSummaryManager: ContactsCacheManager = ContactsCacheManager.getInstance()
    val imageLoader: ImageLoader = ImageLoader(context)

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are bound until keys are assigned.
        return if (contactsIDs == null) 0 else contactsIDs!!.size
    }

    override fun onBindViewHolder(holder: ContactSubtitleViewHolder, position: Int) {
        val item = ContactsItem()
        val cacheKey = contactsIDs?.get(position)

        if (NGChatUtil.isNGUserEntityId(cacheKey)) {
            // The name becomes the account display name followed by the localized "you" string in
            // parentheses, and the id comes from NGChatUtil rather than from the key.
            item.displayName = SettingManager.getInstance().userAccountConfig.displayName + " (" + ResourceUtils.getString(R.string.you) + ")"
            item.picture = SettingManager.getInstance().userAccountConfig.pictureUriString
            item.ngAccount = NGChatUtil.getNGUserEntityId()
        } else {
            // If the cache has no contact for the key, the item stays blank and the row binds with
            // default values.
            val contactsSummary = contactsSummaryManager.getContactByKey(contactsIDs!![position])

            if (contactsSummary != null) {
                item.displayName = contactsSummary.displayName
                item.picture = contactsSummary.picture
                item.ngAccount = contactsSummary.getNGAccount()
            }
        }

        // The color and visibility changes below must follow binding so they override whatever
        // bindViewHolder applied.
        ViewBinderUtil.bindViewHolder(holder, item, imageLoader)

        // apply the default text color and hide the subtitle
        if (holder.displayNameView != null) {
            holder.displayNameView!!.setTextColor(ResourceUtils.getColor(R.color.generic_text_color))
        }
        if (holder.subtitleView != null) {
            holder.subtitleView!!.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactSubtitleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.contact_item, parent, false)
        val holder = ContactSubtitleViewHolder(view)
        // The holder is also stored as the view's tag, so code holding only the view can reach it.
        view.tag = holder
        return holder
    }
}
