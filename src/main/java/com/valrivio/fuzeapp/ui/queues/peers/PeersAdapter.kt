/*
 * Fills a RecyclerView with one row per peer, showing a label and an icon chosen from the peer's
 * type plus an extension text from SITHelpers. onCreateViewHolder inflates each row and
 * onBindViewHolder fills it in, also attaching a click listener that passes the peer's name to the
 * callback given at construction. A null callback makes taps do nothing.
 */
package com.valrivio.fuzeapp.ui.queues.peers

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.databinding.QueuePeerViewBinding
import com.valrivio.fuzeapp.domain.model.call_queues.UserEndpointsResponse
import com.valrivio.fuzeapp.ui.fuzecc.utils.SITHelpers
import java.util.Locale

class PeersAdapter(
    private val callback: ((String) -> Unit)?,
    val data: ArrayList<UserEndpointsResponse.UserEndpoints.Peer>
) : RecyclerView.Adapter<PeersAdapter.PeerViewHolder>() {

    class PeerViewHolder(val wrapper: View) : RecyclerView.ViewHolder(wrapper) {
        /**
         * The binding is created once per holder, so rebinding only updates the texts and the
         * image.
         */
        var binding: QueuePeerViewBinding = QueuePeerViewBinding.bind(wrapper)
    }

    override fun getItemCount(): Int = data.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PeerViewHolder, position: Int) {
        val _data = data[position]

        // This when has no else branch, so it must cover every PeerType, and a new type needs a
        // branch both here and in the icon choice below. The label is uppercased using the
        // device's default locale.
        holder.binding.peerName.text = when (_data.peerType) {
            UserEndpointsResponse.UserEndpoints.Peer.PeerType.MOBILE ->
                holder.binding.peerName.context.getString(R.string.fuzeloc_agents_mobile)
            UserEndpointsResponse.UserEndpoints.Peer.PeerType.DESKTOP ->
                holder.binding.peerName.context.getString(R.string.fuzeloc_agents_sp)
            UserEndpointsResponse.UserEndpoints.Peer.PeerType.PHONE ->
                holder.binding.peerName.context.getString(R.string.fuzeloc_agents_hs)
        }.uppercase(Locale.getDefault())

        holder.binding.peerNumber.text = SITHelpers.getPeerExtensionText(_data)

        holder.binding.peerType.setImageDrawable(
            ContextCompat.getDrawable(
                holder.binding.peerType.context,
                when (_data.peerType) {
                    UserEndpointsResponse.UserEndpoints.Peer.PeerType.MOBILE -> R.drawable.ic_peer_mobile
                    UserEndpointsResponse.UserEndpoints.Peer.PeerType.DESKTOP -> R.drawable.ic_peer_desktop
                    UserEndpointsResponse.UserEndpoints.Peer.PeerType.PHONE -> R.drawable.ic_peer_phone
                }
            )
        )

        // The listener captures the position from this bind, and onItemClick reads the peer at
        // that index.
        holder.wrapper.setOnClickListener {
            onItemClick(position, it)
        }
    }

    private fun onItemClick(position: Int, view: View) {
        // Only the peer's name is passed out, not the peer object itself.
        callback?.invoke(data[position].peerName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.queue_peer_view, parent, false)
        return PeerViewHolder(view)
    }
}
