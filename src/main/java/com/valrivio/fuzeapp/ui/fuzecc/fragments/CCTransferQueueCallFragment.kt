/*
 * Shows a full-screen picker for the target of a queued call transfer: call queues and agents of
 * the call's queue, plus contacts found by searching. reload() starts two network requests that
 * fill `list`, and each response copies `list` into `filteredList`, which is what the adapter
 * draws. A query of at least two characters is handed to searchDispatcher, whose runnable calls
 * search(); search() filters `list` by name and then adds contacts from a remote search or from
 * the local CursorLoader, depending on a capability. Presence events for listed agents schedule a
 * redraw through dispatcher, and tapping a row hands its item to callback and dismisses the
 * dialog.
 */
package com.valrivio.fuzeapp.ui.fuzecc.fragments

import android.database.Cursor
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.loader.app.LoaderManager
import androidx.loader.app.LoaderManager.LoaderCallbacks
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.contacts.ContactsCacheManager
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.PresenceChangedEvent
import com.valrivio.fuzeapp.data.provider.FuzeContract
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.databinding.CcTransferQueueCallFragmentBinding
import com.valrivio.fuzeapp.domain.model.call_queues.Agent
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueue
import com.valrivio.fuzeapp.domain.model.call_queues.CallQueueAgent
import com.valrivio.fuzeapp.domain.model.callmonitor.Calls
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary
import com.valrivio.fuzeapp.domain.model.presence.Presence
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexContact
import com.valrivio.fuzeapp.domain.response.FuzeResponse
import com.valrivio.fuzeapp.ui.base.BaseContactItem
import com.valrivio.fuzeapp.ui.contacts.RemoteContactFetcherFacade
import com.valrivio.fuzeapp.ui.contacts.model.ContactsCursor
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem
import com.valrivio.fuzeapp.ui.contacts.viewholders.ContactSubtitleViewHolder
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.ui.presence.NGPresenceCache
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeFullScreenDialogFragment
import com.valrivio.fuzeapp.util.FuzeDispatcher
import com.valrivio.fuzeapp.util.PresenceUtil
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show
import com.valrivio.fuzeapp.util.image.ImageLoader
import com.squareup.otto.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment is its own LoaderCallbacks for the local contact search. call and callback are set
 * by getInstance; if call has no queue name, loadAgents fetches nothing.
 */
class CCTransferQueueCallFragment : FuzeFullScreenDialogFragment(),
    LoaderCallbacks<Cursor> {

    /**
     * Assigned in onCreateView; dismiss() reads it, so dismissing before the view exists would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var binding: CcTransferQueueCallFragmentBinding
    var call: Calls.Attributes? = null
    var callback: TransferCallback? = null
    /**
     * Fixed id that lets startLoader find an existing contact loader and restart it instead of
     * creating a second one.
     */
    private val loaderId: Int = 33
    /**
     * Queries shorter than this reset the list rather than search: "a" shows everything, "ab"
     * starts a search.
     */
    private val minSearchLength: Int = 2
    val adapter = Adapter()
    val networkManager = NetworkManager.getInstance()
    /**
     * Every queue and agent fetched by reload(); search() never changes it, so it is the source
     * that filteredList is restored from when the query is cleared.
     */
    val list = mutableListOf<Any>()
    /**
     * Rows the adapter shows; search() replaces it with a new list, and contact results are
     * appended to it.
     */
    var filteredList = mutableListOf<Any>()
    lateinit var imageLoader: ImageLoader
    val presenceManager = NGPresenceCache.getInstance()
    val remoteContactFetcherFacade = RemoteContactFetcherFacade()
    /**
     * Its runnable, set in onCreate, redraws the adapter; presence events go through it rather
     * than redrawing directly.
     */
    val dispatcher = FuzeDispatcher(1000)
    var searchQuery: String = ""
    /**
     * Its runnable reads searchQuery when it runs, so the query searched is the latest one typed,
     * not the one current when it was scheduled.
     */
    val searchDispatcher = FuzeDispatcher(500)

    interface TransferCallback {
        // target is the object held by the tapped row in filteredList.
        fun transferCallTo(target: Any)
    }

    override fun dismiss() {
        // Hides the keyboard while the search field still exists, before the dialog is torn down.
        UiUtil.hideInputMethod(binding.searchEditText)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it call, callback and list, across configuration changes.
        retainInstance = true
        // Paired with unregister in onDestroy, so presence events reach the fragment for its whole
        // lifetime.
        BusProvider.getInstance().register(this)
        dispatcher.setRunnable {
            notifyAdapter(this@CCTransferQueueCallFragment)
        }
        searchDispatcher.setRunnable {
            runSearch(this@CCTransferQueueCallFragment)
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Non-digit text is trimmed and each space becomes "% ", so words may be separated by
        // other text in the lookup, e.g. "jo sm" becomes "jo% sm". A digit-only query has
        // separators stripped. "12 34" is not digit-only because of the space, so it takes the
        // first branch.
        var lookupQuery: String?
        val search = StringUtils.cleanStringAccents(searchQuery)

        if (!TextUtils.isDigitsOnly(search)) {
            lookupQuery = search.trim { it <= ' ' }.replace(" ", "% ")
        } else {
            lookupQuery = PhoneNumberUtils.stripSeparators(search)
        }
        val uri = FuzeContract.ComposeMessageLookup.buildLookupUriForComposeMessage(lookupQuery)

        // Keeps contacts that have a messaging account, excluding the current user's own entity
        // id, deleted contacts and contacts whose type is "room".
        val where =
            "( contact_messaging_ng_account IS NOT NULL ) AND ifnull(contact_messaging_ng_account,\"\") NOT LIKE ? AND contact_deleted = ? AND contact_type NOT LIKE ? "

        val whereArgs = arrayOf(
            NGChatUtil.getNGUserEntityId(),
            "0",
            "room"
        )

        val sortOrder = "Name COLLATE NOCASE  ASC"
        return CursorLoader(requireContext(), uri, null, where, whereArgs, sortOrder)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.cc_transfer_queue_call_fragment, container, false)
        // Created before any rows are bound, since bindContactItem uses it for avatars.
        imageLoader = ImageLoader(context)

        binding = CcTransferQueueCallFragmentBinding.bind(view)
        binding.recyclerView.adapter = adapter
        binding.close.setOnClickListener {
            onCloseClicked(this@CCTransferQueueCallFragment, it)
        }
        addSearchTextWatcher()
        // Runs on every view creation, so a recreated view clears and refetches list.
        reload()
        return view
    }

    override fun onDestroy() {
        BusProvider.getInstance().unregister(this)
        super.onDestroy()
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // A cleared query means the full list is already shown, so late loader results are
        // dropped.
        if (searchQuery.isEmpty()) {
            return
        }
        val contactsCursor = ContactsCursor(cursor)
        // Drops earlier contact results so a repeated delivery replaces them; queue and agent
        // matches from search() stay.
        filteredList.removeAll { it is ContactsItem }
        while (!contactsCursor.isClosed && contactsCursor.moveToNext()) {
            filteredList.add(contactsCursor.peek())
        }
        adapter.notifyDataSetChanged()
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Restores the unfiltered queues and agents.
        filteredList.clear()
        filteredList.addAll(list)
        adapter.notifyDataSetChanged()
    }

    @Subscribe
    fun onPresenceChangedEvent(event: PresenceChangedEvent) {
        // generateUserKey turns an agent's userId into the same key form as event.presenceUser;
        // only a change for an agent in list schedules a redraw.
        if (list.find { it is Agent && NGChatUtil.generateUserKey(it.userId) == event.presenceUser } != null) {
            dispatcher.addToDispacher()
        }
    }

    inner class Adapter : RecyclerView.Adapter<ContactSubtitleViewHolder>() {
        override fun onBindViewHolder(holder: ContactSubtitleViewHolder, position: Int) {
            // The listener is set on every bind, so it always captures the item now at this
            // position.
            val any = filteredList[position]
            holder.itemView.setOnClickListener {
                onTransferItemClicked(
                    this@CCTransferQueueCallFragment,
                    any,
                    it
                )
            }
            // Queue rows show queue statistics; Agent and ContactsItem rows share bindContactItem.
            if (any is CallQueue) {
                bindQueue(holder, any)
                return
            }
            if (any is Agent || any is ContactsItem) {
                bindContactItem(holder, any)
                return
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): ContactSubtitleViewHolder {
            return ContactSubtitleViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.contact_item, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return filteredList.count()
        }

        private fun bindQueue(holder: ContactSubtitleViewHolder, queue: CallQueue) {

            holder.displayNameView?.text = queue.displayName
            // Fills the string with available and logged-in agent counts, e.g. 2 and 5.
            holder.subtitleView?.text = StringUtils.getFormattedStringApplayer(
                R.string.transfer_x_available_of_y_signed_in,
                queue.attributes.queueStats.agentsAvailable.toString(),
                queue.attributes.queueStats.agentsLoggedIn.toString()
            )
            holder.groupView?.apply {
                text = getString(R.string.fuzeloc_queues_queue)
                show()
            }
            // Queue rows have no presence, and the avatar becomes the queue icon; each bind path
            // sets visibility itself because holders are reused across row types.
            holder.presenceView?.apply {
                hide()
            }
            holder.profileView?.apply {
                setBackgroundResource(R.drawable.circle_gray_transparent)
                scaleType = ImageView.ScaleType.CENTER
                setImageResource(R.drawable.ic_queues)
            }
        }

        private fun bindContactItem(holder: ContactSubtitleViewHolder, contactItem: Any) {

            val name: String
            val presence: Presence?
            var picture: String? = null
            var contactSummary: CachedContactSummary? = null

            // Agents are looked up in the presence and contact caches by the key generated from
            // userId; contacts use their ngAccount directly as the key. Both prefer the cached
            // display name.
            if (contactItem is Agent) {
                presence = presenceManager.getPresence(
                    NGChatUtil.generateUserKey(
                        contactItem.userId
                    )
                )
                contactSummary =
                    ContactsCacheManager.getInstance()
                        .getContactByKey(NGChatUtil.generateUserKey(contactItem.userId))
                name = contactSummary?.displayName ?: contactItem.displayName
                holder.groupView?.apply {
                    text = getString(R.string.fuzeloc_transfer_agentinthisqueue)
                    show()
                }
            } else if (contactItem is ContactsItem) {
                presence = presenceManager.getPresence((contactItem as BaseContactItem).ngAccount)
                contactSummary =
                    ContactsCacheManager.getInstance()
                        .getContactByKey((contactItem as BaseContactItem).ngAccount)
                name = contactSummary?.displayName ?: contactItem.displayName ?: ""
                holder.groupView?.apply {
                    hide()
                }
            } else {
                presence = null
                name = ""
            }

            // Without a presence the icon is hidden, so a reused holder does not keep another
            // row's icon.
            presence?.apply {
                holder.presenceView?.apply {
                    show()
                }
                PresenceUtil.setPresenceIcon(this, holder.presenceView)
            } ?: run {
                holder.presenceView?.apply {
                    hide()
                }
            }

            holder.displayNameView?.text = name
            // The avatar comes from the cached contact summary; name is passed along with it.
            imageLoader.loadImageViewAvatar(
                holder.profileView,
                picture ?: contactSummary?.picture,
                name,
                null,
                false,
            )

            holder.subtitleView?.apply {
                text = PresenceUtil.getPresenceStatusHumanString(presence)
            }
        }
    }

    private fun reload() {
        // The two requests finish in any order; queues are inserted at index 0, so they come
        // before agents either way.
        list.clear()
        loadSupervisedQueues()
        loadAgents()
    }

    private fun loadAgents() {
        val queueName = call?.queueName ?: return
        networkManager.synapseService.getAgentsForQueue(
            queueName,
            10,
            0,
            object : Callback<FuzeResponse<ArrayList<CallQueueAgent>>> {
                // A failure leaves list unchanged and shows nothing.
                override fun onFailure(
                    call: Call<FuzeResponse<ArrayList<CallQueueAgent>>>,
                    t: Throwable,
                ) {
                }

                override fun onResponse(
                    call: Call<FuzeResponse<ArrayList<CallQueueAgent>>>,
                    response: Response<FuzeResponse<ArrayList<CallQueueAgent>>>,
                ) {
                    // Only attributes are kept, so each gets its id copied from its wrapper. A
                    // null body adds nothing, and the response also replaces any search result in
                    // filteredList with the full list.
                    list.addAll(response.body()?.data?.map {
                        it.attributes.apply {
                            id = it.id
                        }
                    } ?: emptyList())
                    filteredList.clear()
                    filteredList.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            })
    }

    private fun loadSupervisedQueues() {
        networkManager.synapseService.getSupervisedQueues(
            NGChatUtil.getNGUserEntityIdWithoutPrefix(),
            15,
            0,
            object : Callback<FuzeResponse<List<CallQueue>>> {
                override fun onFailure(call: Call<FuzeResponse<List<CallQueue>>>, t: Throwable) {
                }

                override fun onResponse(
                    call: Call<FuzeResponse<List<CallQueue>>>,
                    response: Response<FuzeResponse<List<CallQueue>>>,
                ) {
                    // An unsuccessful response leaves list and filteredList untouched.
                    if (response.isSuccessful) {
                        response.body()?.data?.apply {
                            // The queue the call is already in is not offered as a target
                            list.addAll(0, filter {
                                // The remaining queues are sorted by displayName before being
                                // inserted at the front.
                                it.attributes.queueName != this@CCTransferQueueCallFragment.call?.queueName
                            }.sortedBy { it.displayName })
                            filteredList.clear()
                            filteredList.addAll(list)
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            })
    }

    private fun startLoader() {
        val loaderManager = LoaderManager.getInstance(this)
        val mLocalidentityLoader = loaderManager.getLoader<Cursor>(loaderId)

        if (mLocalidentityLoader != null) {
            // Restarting makes onCreateLoader run again with the new searchQuery; initLoader on an
            // existing id would keep the old query's loader.
            loaderManager.restartLoader(loaderId, null, this)
        } else {
            loaderManager.initLoader(loaderId, null, this)
        }
    }

    companion object {

        /**
         * Sets call and callback on a new instance before it is shown.
         */
        fun getInstance(call: Calls.Attributes, callback: TransferCallback) =
            CCTransferQueueCallFragment().apply {
                this@apply.call = call
                this@apply.callback = callback
            }
    }

    private fun notifyAdapter(self: CCTransferQueueCallFragment) {
        self.adapter.notifyDataSetChanged()
    }

    private fun onTransferItemClicked(self: CCTransferQueueCallFragment, item: Any, view: View) {
        // The dialog closes even when no callback was set.
        self.callback?.transferCallTo(item)
        self.dismiss()
    }

    private fun addSearchTextWatcher() {
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(query: Editable?) {
                query.toString().also {
                    // Setting searchQuery to "" also makes pending onLoadFinished and
                    // onContactsReady results be dropped.
                    if (it.isEmpty() || it.length < minSearchLength) {
                        searchQuery = ""
                        filteredList.clear()
                        filteredList.addAll(list)
                        adapter.notifyDataSetChanged()
                    } else {
                        // searchQuery is set before scheduling, because the runnable reads it.
                        searchQuery = it
                        searchDispatcher.addToDispacher()
                    }
                }
            }
        })
    }

    private fun onCloseClicked(self: CCTransferQueueCallFragment, view: View) {
        self.dismiss()
    }

    private fun runSearch(self: CCTransferQueueCallFragment) {
        self.search(self.searchQuery)
    }

    fun search(query: String) {
        // Case-insensitive substring match on display name, e.g. "ann" matches "Joanna"; contacts
        // are appended after these matches.
        filteredList =
            list.filter { it is Agent && it.displayName.contains(query, true) || it is CallQueue && it.displayName.contains(query, true) }
                .toMutableList()
        adapter.notifyDataSetChanged()

        // When remote search is enabled, results come from the remote fetcher; otherwise the local
        // contact loader is started.
        if (UserCapabilities.isRolodexSearchEnabled()) {
            remoteContactFetcherFacade.search(
                query,
                object : RemoteContactFetcherFacade.Callback {
                    override fun onTimeOutString(timeOutString: String) {
                    }

                    override fun onContactsReady(
                        cursor: Cursor,
                        rolodexContacts: List<RolodexContact>?,
                    ) {
                        // Results arriving after the query was cleared or changed would otherwise
                        // be mixed into another query's list.
                        if (searchQuery.isEmpty() || query != searchQuery) {
                            return
                        }
                        val contactsCursor = ContactsCursor(cursor)
                        while (!contactsCursor.isClosed && contactsCursor.moveToNext()) {
                            val nextItem = contactsCursor.peek()
                            // Only contacts with a messaging account are offered as targets.
                            if (nextItem.isNGAccountAvailable) {
                                filteredList.add(nextItem)
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }

                    override fun onFetchFailed() {}
                },
            )
        } else {
            startLoader()
        }
    }
}
