/*
 * Builds an expandable list that has one group per department and one child row per contact, and
 * it inflates a header or a contact row for each position. setContacts fills the data. It turns
 * each contact into a ContactsItem, sorts the items into buckets by department string, replaces
 * departments, notifies the list and then sets the default expansion. Expansion goes only through
 * the expand listener, and each call is skipped while the listener is null, so the listener should
 * be set before setContacts. getChildView reuses the query stored by setContacts to highlight
 * matching names.
 */
package com.valrivio.fuzeapp.ui.contacts

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.util.PresenceFIFOCache
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexContact
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem
import com.valrivio.fuzeapp.ui.contacts.viewholders.ContactSubtitleViewHolder
import com.valrivio.fuzeapp.ui.ngchat.helper.TextFormatter
import com.valrivio.fuzeapp.ui.presence.NGPresenceCache
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringHighlighter
import com.valrivio.fuzeapp.util.ViewBinderUtil
import com.valrivio.fuzeapp.util.image.ImageLoader
import java.util.Locale

class ContactDepartmentsAdapter(val context: Context) : BaseExpandableListAdapter() {

    /**
     * Number of groups below which all groups are expanded by default.
     * If total number of groups is less than this value, all groups will be expanded.
     */
    private val maxExpandedGroups = 4

    /**
     * Group positions index this list. They are also the group ids, so a position maps to a
     * different department after setContacts replaces the list.
     */
    var departments = ArrayList<Department>()
    private var expandListener: BaseGroupsAdapter.ExpandListener? = null

    val mImageLoader = ImageLoader(context)

    private var presenceCache: NGPresenceCache = NGPresenceCache.getInstance()
    private var presenceFifoCache = PresenceFIFOCache(20)

    private val textFormatter = TextFormatter(context)
    private var searchQuery: String = ""

    fun setExpandListener(listener: BaseGroupsAdapter.ExpandListener) {
        expandListener = listener
    }

    override fun getGroup(groupPosition: Int): Department {
        return departments[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): ContactsItem {
        return departments[groupPosition].contacts[childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Sets the list of contacts to be displayed, grouped by department
     * @param query current search query used for highlighting
     * @param contacts list of contacts
     */
    fun setContacts(query: String, contacts: List<RolodexContact>) {
        // The query is stored before the rebuild, so rows drawn after the notify below already
        // highlight the new query.
        this.searchQuery = query

        // The map is keyed by the exact department string. Contacts whose strings are equal share
        // one group and keep their input order within it. An empty string forms a group of its
        // own.
        val departmentsMap = HashMap<String, Department>()
        for (contact in contacts) {
            val contactItem = ContactsItem().apply {
                this.ngAccount = contact.ngChatId
                this.displayName = contact.name?.fullName
                this.phoneNumberFormatted = contact.phoneNumber
                // The description carries the phone number as well, so the subtitle row shows the
                // same number.
                this.description = contact.phoneNumber
                this.displayNameTextColor = ResourceUtils.getColor(context, R.color.generic_text_color)
                this.subtitleTextColor = ResourceUtils.getColor(context, R.color.generic_description_color)
            }
            if (departmentsMap.containsKey(contact.department)) {
                departmentsMap.getValue(contact.department).contacts.add(contactItem)
            } else {
                val department = Department().apply {
                    this.contacts.add(contactItem)
                    this.name = contact.department
                }
                departmentsMap[contact.department] = department
            }
        }

        // The groups are copied out of a HashMap, so their order follows hash iteration, not input
        // order or name order.
        departments = ArrayList(departmentsMap.values)
        notifyDataSetChanged()
        // Expansion runs after the notify, so the listener acts on the new group count.
        applyDefaultExpansion()
    }

    override fun getGroupCount(): Int {
        return departments.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // With no groups this returns 0 instead of indexing an empty list. A position past the end
        // still throws.
        return if (departments.isEmpty()) 0 else getGroup(groupPosition).contacts.size
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // The convertView parameter is shadowed here and never reused, so every call inflates a
        // fresh header.
        val convertView = LayoutInflater.from(parent?.context).inflate(R.layout.groups_header, parent, false)

        val title = convertView.findViewById<View>(R.id.group_title) as FuzeTextView
        val subtitle = convertView.findViewById<View>(R.id.group_subtitle) as FuzeTextView

        title.text = getGroup(groupPosition).name

        // With one child the subtitle reads "1 contact", and with 0 or 3 children it uses the
        // plural, as in "3 contacts". In both cases the leading count is highlighted in the
        // generic text color.
        val groupSize = getChildrenCount(groupPosition)
        var contact = ResourceUtils.getString(R.string.kcontacts).lowercase(Locale.ROOT)
        if (groupSize == 1) {
            contact = ResourceUtils.getString(R.string.kcontact).lowercase(Locale.ROOT)
        }
        val subtitleText = "$groupSize $contact"
        val spannable = StringHighlighter.highlight(
                subtitleText,
                groupSize.toString(),
                ResourceUtils.getColor(context, R.color.generic_text_color),
                StringHighlighter.HighlightType.BEGIN,
                null)
        subtitle.text = spannable

        return convertView
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        // As in the header, a new row is inflated on each call instead of recycling convertView.
        val convertView = LayoutInflater.from(parent?.context).inflate(R.layout.contact_select_with_header, parent, false)

        val item: ContactsItem = getChild(groupPosition, childPosition)
        val viewHolder = ContactSubtitleViewHolder(convertView)
        ViewBinderUtil.bindViewHolder(
            parent?.context,
            viewHolder,
            item,
            mImageLoader,
            presenceCache,
            presenceFifoCache,
            item.isGroup,
            textFormatter
        )
        // This runs only for a non-empty query and a holder with a name view. It must come after
        // bindViewHolder because it overwrites the name text that binding set, using the item's
        // displayText.
        if (!TextUtils.isEmpty(searchQuery) && viewHolder.displayNameView != null) {
            val name = (StringHighlighter.highlight(
                item.displayText,
                searchQuery,
                ResourceUtils.getColor(context, R.color.fuchsia),
                StringHighlighter.HighlightType.ANY,
                StringHighlighter.HighlightValidation.NAME
            ))
            viewHolder.displayNameView!!.text = name
        }
        // The row's tag is the ContactsItem itself, not the view holder.
        convertView.tag = item

        return convertView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Expands all groups if there are fewer than maxExpandedGroups; otherwise expands only the first group
     * and collapses the rest.
     */
    private fun applyDefaultExpansion() {
        if (departments.isEmpty()) {
            return
        }

        // With 3 departments, groups 0 to 2 are all expanded. With 4 or more, only group 0 is
        // expanded and groups 1 to 3 and beyond are collapsed.
        if (departments.size < maxExpandedGroups) {
            for (i in 0 until departments.size) {
                expandListener?.expand(i)
            }
        } else {
            expandListener?.expand(0)

            for (i in 1 until departments.size) {
                expandListener?.collapse(i)
            }
        }
    }

    class Department {
        /**
         * The empty default is always replaced in setContacts by the department string that
         * created the group.
         */
        var name: String = ""
        val contacts = ArrayList<ContactsItem>()
    }
}
