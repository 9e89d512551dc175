/*
 * Lists supervised users in a picker so each can be added to a watchlist, binding a name, a queue
 * count, an avatar and an add button per row. setUsers replaces the list and rebinds everything.
 * setQuery stores the text that bound names are highlighted against. updateUser flips one user's
 * inWatchList flag and rebinds only that row. A tap on Add goes to the Callback and disables the
 * button at once, and the row's lasting state comes from the caller reporting back through
 * updateUser.
 */
package com.valrivio.fuzeapp.ui.fuzecc.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.contacts.ContactsCacheManager
import com.valrivio.fuzeapp.databinding.ContactcenterWatchlistPickerItemBinding
import com.valrivio.fuzeapp.domain.model.sit.SupervisedUser
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringHighlighter
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.image.ImageLoader

class WatchlistPickerAdapter(private val callback: Callback): RecyclerView.Adapter<WatchlistPickerAdapter.CCWatchListPickerHolder>()  {

    val imageLoader: ImageLoader = ImageLoader(FuzeApplication.getContext())
    var supervisedUsers: List<SupervisedUser> = listOf()
    /**
     * An empty query shows plain names; otherwise matching parts of the name are highlighted with
     * the fuchsia colour resource.
     */
    var queryString: String = ""



    override fun getItemCount(): Int {
        return supervisedUsers.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CCWatchListPickerHolder, position: Int) {
        val binding = holder.binding
        val supervisedUser = supervisedUsers[position]
        val primaryAgent = supervisedUser.getHighestPriorityAgent()

        if (queryString.isEmpty()) {
            binding.agentName.text = primaryAgent.attributes.displayName
        } else {
            val formattedName = StringHighlighter.highlight(
                primaryAgent.attributes.displayName,
                queryString,
                ResourceUtils.getColor(binding.agentName.context, R.color.fuchsia),
                StringHighlighter.HighlightType.ANY,
                StringHighlighter.HighlightValidation.NAME
            )
            binding.agentName.text = formattedName
        }

        val queueCount = supervisedUser.agents.size
        // More than one agent entry selects the counted string, so 3 entries passes 3. Zero or one
        // entry both select the single-queue string.
        if (queueCount > 1) {
            binding.agentDescription.text = StringUtils.getFormattedStringApplayer(R.string.fuzecc_assigned_x_queue, queueCount)
        } else {
            binding.agentDescription.text = StringUtils.getFormattedStringApplayer(R.string.fuzecc_assigned_1_queue)
        }


        // With no cached contact, a null picture is passed and the loader receives only the
        // display name to work from.
        val contact = ContactsCacheManager.getInstance().getContactByKey(NGChatUtil.generateUserKey(supervisedUser.userId))
        imageLoader.loadImageViewAvatar(binding.avatar,
                    contact?.picture,
                    primaryAgent.attributes.displayName,
                    null,
                    false
                    )


        if (supervisedUser.inWatchList) {
            binding.action.text = StringUtils.getFormattedStringApplayer(R.string.fuzeloc_generic_added)
            binding.action.isEnabled = false
            binding.action.alpha = 0.5f
        } else {
            binding.action.text = StringUtils.getFormattedStringApplayer(R.string.fuzeloc_generic_add)
            binding.action.isEnabled = true
            binding.action.alpha = 1f
            // The button is disabled here without setting inWatchList, so a rebind before
            // updateUser re-enables it. A recycled holder keeps this listener even in the added
            // state, but the disabled button ignores taps.
            binding.action.setOnClickListener {
                callback.onUserAdded(supervisedUser)
                binding.action.isEnabled = false
                binding.action.alpha = 0.5f
            }
        }
    }

    fun updateUser(userId: String, added: Boolean) {
        // Only the first user with a matching id is updated, and it is changed in place; an
        // unknown id leaves both the list and the views unchanged.
        val index = supervisedUsers.firstOrNull { it.userId == userId }?.run {
            val index = supervisedUsers.indexOf(this)
            this.inWatchList = added
            index
        } ?: -1
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CCWatchListPickerHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.contactcenter_watchlist_picker_item, parent, false)
        return CCWatchListPickerHolder(view)
    }

    fun setUsers(users: List<SupervisedUser>) {
        supervisedUsers = users
        notifyDataSetChanged()
    }

    fun setQuery(query: String) {
        // This only stores the text. Rows show the new highlight the next time they are bound, for
        // example after setUsers.
        queryString = query
    }


    class CCWatchListPickerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ContactcenterWatchlistPickerItemBinding.bind(itemView)
    }

    interface Callback {
        fun onUserAdded(supervisedUser: SupervisedUser)
    }
}
