/*
 * Builds the content of both roster dialogs: a header with the contact's name and avatar over a
 * vertical list of the contact's roster names. init() inflates and binds the layout, fills the
 * header and attaches the adapter. The inner adapter reads profileContact.rosters directly, one
 * row per string.
 */
package com.valrivio.fuzeapp.ui.profile.details.controllers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.databinding.MessageActionSimpleRowBinding
import com.valrivio.fuzeapp.databinding.RosterListFragmentBinding
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact
import com.valrivio.fuzeapp.util.image.ImageLoader

class RosterListPresenter(
    val context: Context?,
    val profileContact: ProfileContact
) {
    /**
     * Assigned only in init(). hideDragIndicator() reads it and fails if init() has not run.
     */
    private lateinit var binding: RosterListFragmentBinding

    fun hideDragIndicator() {
        binding.dragIndicator.visibility = View.GONE
    }

    fun init(inflater: LayoutInflater, container: ViewGroup?): View {

        val view = inflater.inflate(R.layout.roster_list_fragment, container)

        binding = RosterListFragmentBinding.bind(view)

        // Only the first entry in names and the first in pictures are used. An empty list gives an
        // empty name or an empty avatar URL.
        val name = profileContact.names.firstOrNull()?.fullName ?: ""
        binding.name.text = name

        val avatar = profileContact.pictures.firstOrNull()?.largeUrl ?: ""

        val imageLoader = ImageLoader(context)

        imageLoader.loadImageViewAvatar(binding.avatar, avatar, name, "", false)



        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)


        binding.recyclerView.adapter = Adapter()

        return view
    }

    /**
     * Inner so it can read the presenter's profileContact. The list is read as it stands, and no
     * change notifications are sent.
     */
    inner class Adapter: RecyclerView.Adapter<RosterViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RosterViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.message_action_simple_row, parent, false)
            return RosterViewHolder(view)

        }

        override fun getItemCount(): Int {
            return profileContact.rosters.size
        }

        override fun onBindViewHolder(holder: RosterViewHolder, position: Int) {
            holder.binding.messageActionText.text = profileContact.rosters[position]
        }
    }

    inner class RosterViewHolder(v: View): RecyclerView.ViewHolder(v) {
        /**
         * Binding happens once per created holder, so onBindViewHolder only sets text.
         */
        val binding = MessageActionSimpleRowBinding.bind(v)
    }
}
