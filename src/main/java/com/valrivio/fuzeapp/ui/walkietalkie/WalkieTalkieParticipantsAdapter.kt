/*
 * Turns participant ids into displayable participant entries and shows them in a RecyclerView,
 * either as a full vertical list or as a compact row capped at five items. setParticipantList
 * resolves the ids, taking the current user from account settings and everyone else from the
 * contacts cache, and seeds both the source list and the displayed list. The Filter narrows the
 * displayed list by a case-insensitive name match and then notifies the view. The vertical flag
 * selects both the inflated layout and the binding class, so it should be set before views are
 * created. Tapping any row except the current user's opens a contact chat.
 */
package com.valrivio.fuzeapp.ui.walkietalkie

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.contacts.ContactsCacheManager
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.preference.UserAccountConfig
import com.valrivio.fuzeapp.databinding.WalkieTalkieParticipantItemBinding
import com.valrivio.fuzeapp.databinding.WalkieTalkieParticipantItemVerticalBinding
import com.valrivio.fuzeapp.domain.model.walkietalkie.WalkieTalkieParticipant
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.util.IntentUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.image.ImageLoader

import java.util.ArrayList
import kotlin.math.min

class WalkieTalkieParticipantsAdapter(private val context: Context,
                                      private val conversationId: String) : RecyclerView.Adapter<WalkieTalkieParticipantsAdapter.CustomViewHolder>(), Filterable {

    /**
     * Compact mode shows at most this many rows; getItemCount, bind and shouldAllowExpandedList
     * all compare against it.
     */
    private val collapsedItemLimit = 5
    /**
     * Full resolved list that every filter pass starts from.
     */
    private var participants: MutableList<WalkieTalkieParticipant> = ArrayList()
    /**
     * List the RecyclerView reads from; after setParticipantList it is the same object as
     * participants until a filter result replaces it.
     */
    private var filteredParticipants: MutableList<WalkieTalkieParticipant> = ArrayList()
    private val imageLoader = ImageLoader(context)
    var queryString: String = ""
    var vertical = false


    /**
     * Ids missing from the contacts cache are dropped, so three ids with one unknown give two
     * entries; the current user gets a resource-formatted name, contactId 0 and no ngAccount.
     */
    private fun createParticipantsFromIds(participantIds: ArrayList<String>): ArrayList<WalkieTalkieParticipant> {

        val participants = ArrayList<WalkieTalkieParticipant>()

        for (participantId in participantIds) {

            if (participantId == NGChatUtil.getNGUserEntityId()) {

                val userAccount: UserAccountConfig = SettingManager.getInstance().userAccountConfig
                val fullname = StringUtils.getFormattedStringApplayer(R.string.kdisplaynamewithyou, userAccount.displayName)
                val pictureUri = userAccount.pictureUriString
                val walkieTalkieParticipant = WalkieTalkieParticipant(participantId, 0, fullname, pictureUri, null, userAccount.phoneNumber)
                participants.add(walkieTalkieParticipant)
                continue

            } else {
                // The Elvis continue skips ids the cache cannot resolve.
                val cacheContact = ContactsCacheManager.getInstance().getContactByKey(participantId) ?: continue

                val contactId = cacheContact.contactId
                var displayName = cacheContact.displayName
                val picture = cacheContact.picture
                // A null cache name becomes an empty string, so sorting and filtering always see
                // text.
                if (displayName == null) {
                    displayName = ""
                }
                val ngAccount = cacheContact.ngAccount
                val walkieTalkieParticipant = WalkieTalkieParticipant(participantId, contactId, displayName, picture, ngAccount, cacheContact.phoneNumber)
                participants.add(walkieTalkieParticipant)
            }
        }

        // Entries are ordered by display name before they are returned.
        if (participants.size > 1) {
            participants.sortBy { it.displayName }
        }

        return participants
    }

    override fun getFilter(): Filter = object : Filter() {

        override fun performFiltering(charSequence: CharSequence?): FilterResults {

            // An empty or null query returns the source list object itself; otherwise "an" matches
            // both "Dana" and "ANNA", because ignoreCase is true, and a null name never matches.
            val filtered: List<WalkieTalkieParticipant> = if (charSequence.isNullOrEmpty()) {
                participants
            } else {
                participants.filter { it.displayName?.contains(charSequence, true) == true}
            }

            val filterResults = FilterResults()
            filterResults.values = filtered
            filterResults.count = filtered.size
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            // If values is missing or is not a mutable list, an empty list is shown.
            filteredParticipants = filterResults?.values as? MutableList<WalkieTalkieParticipant> ?: ArrayList()

            // When the query was empty, this list is participants itself, so the sort also
            // reorders the source list in place.
            if (filteredParticipants.size > 1) {
                filteredParticipants.sortBy { it.displayName }
            }

            notifyDataSetChanged()
        }
    }

    fun getItem(pos: Int): WalkieTalkieParticipant {
        return filteredParticipants[pos]
    }

    /**
     * Vertical mode shows every match; compact mode shows min(5, size), for example 8 matches give
     * 5 rows and 3 matches give 3.
     */
    override fun getItemCount(): Int {
        return if (vertical) {
            filteredParticipants.size
        } else {
            min(collapsedItemLimit, filteredParticipants.size)
        }
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        holder.bind(filteredParticipants[position])
    }

    /**
     * The layout is fixed when a holder is created, so holders made before vertical changes keep
     * their earlier layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        if (vertical) {
            return CustomViewHolder(LayoutInflater.from(context).inflate(R.layout.walkie_talkie_participant_item_vertical, parent, false))
        } else {
            return CustomViewHolder(LayoutInflater.from(context).inflate(R.layout.walkie_talkie_participant_item, parent, false))
        }
    }

    fun setParticipantList(participantIds: ArrayList<String>) {
        participants = createParticipantsFromIds(participantIds)
        filteredParticipants = participants
    }

    /**
     * True only when there are more matches than the compact row holds, for example 6 gives true
     * and 5 gives false.
     */
    fun shouldAllowExpandedList() : Boolean {
        return filteredParticipants.size > collapsedItemLimit
    }

    inner class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The current user's row clears its click listener, so a recycled holder cannot keep
         * another contact's handler; for a null id, neither the views nor the listener are
         * touched.
         */
        private fun bindAvatarAndName(participant: WalkieTalkieParticipant,
                                      avatar: ImageView,
                                      nameView: TextView) {

            if (participant.id == NGChatUtil.getNGUserEntityId()) {
                imageLoader.loadImageViewAvatar(avatar, participant.pictureUri, participant.displayName, conversationId, false)
                nameView.text = participant.displayName
                itemView.setOnClickListener(null)
            } else if (participant.id != null) {
                imageLoader.loadImageViewAvatar(avatar, participant.pictureUri, participant.displayName, conversationId, false)
                nameView.text = participant.displayName
                itemView.setOnClickListener{
                    openContactChat(participant, it)
                }
            }
        }

        /**
         * The phone number is passed only when the participant has no ngAccount; otherwise it is
         * null and the ngAccount identifies the contact.
         */
        private fun openContactChat(participant: WalkieTalkieParticipant, sender: View) {
            context.startActivity(IntentUtils.buildIntentContactChatView(
                    participant.contactId,
                    participant.displayName,
                    if (TextUtils.isEmpty(participant.ngAccount)) participant.phoneNumber else null,
                    participant.ngAccount,
                    null,
                    false))
        }

        /**
         * The binding class must match the layout chosen in onCreateViewHolder, which depends on
         * the same vertical flag.
         */
        fun bind(participant: WalkieTalkieParticipant) {

            var avatar: ImageView
            var nameView: TextView

            if (vertical) {
                val binding = WalkieTalkieParticipantItemVerticalBinding.bind(itemView)
                avatar = binding.participantAvatar
                nameView = binding.participantName

            } else {
                val binding = WalkieTalkieParticipantItemBinding.bind(itemView)

                // Only bind the first 5 items in compact mode
                if (adapterPosition >= collapsedItemLimit) {
                    // getItemCount already caps compact mode at five rows, so this return only
                    // guards positions past that limit.
                    return
                }

                avatar = binding.participantAvatar
                nameView = binding.participantName
            }

            bindAvatarAndName(participant, avatar, nameView)
        }
    }
}
