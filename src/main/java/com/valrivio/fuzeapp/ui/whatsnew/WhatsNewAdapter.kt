/*
 * Shows the What's New entries in a RecyclerView, one whats_new_item row per entry. The rows come
 * from WhatsNewReader once, without hidden entries or entries whose capability check fails.
 * Binding turns each entry's stored names into drawable and string resources, marks entries at or
 * above the running release as new, and connects an optional learn-more link to the browser.
 */
package com.valrivio.fuzeapp.ui.whatsnew

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.data.util.SystemUtils
import com.valrivio.fuzeapp.util.IntentUtils
import java.util.Locale

class WhatsNewAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Computed once, on first access, so later changes to WhatsNewReader.whatsNewList or to
     * capabilities don't reach this adapter; null when the reader has nothing, and getItemCount
     * counts that as zero rows.
     */
    private val whatsNewItems: List<WhatsNewItemModel>? by lazy {
        WhatsNewReader.whatsNewList?.items?.filter { shouldShow(it) }
    }

    private fun shouldShow(itemModel : WhatsNewItemModel) : Boolean{
        // Only titles listed here get an extra condition and all others pass, so a new gated entry
        // needs its title key added here.
        val enablingCondition = when (itemModel.title) {
            "whatsnew_911_title" -> UserCapabilities.isEmergencyDialingEnabled() //emergency dialing
            else -> true
        }
        return !itemModel.hidden && enablingCondition
    }

    override fun getItemCount(): Int {
        return whatsNewItems?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        whatsNewItems?.getOrNull(position)?.let { item ->

            (holder as? WhatsNewViewHolder)?.run {
                val logVersion = item.version
                val releaseVersion = SystemUtils.getReleaseVersion()
                // The badge shows for entries no older than the running release: with release 4.1,
                // entries at 4.1 or 4.2 are marked new and one at 4.0 is not.
                binding.newTextview.visibility = if (logVersion >= releaseVersion) View.VISIBLE else View.GONE

                val image = item.image
                if(image.isNullOrEmpty()){
                    binding.itemImage.visibility = View.GONE
                }
                else {
                    holder.itemView.context?.let { context ->
                        val drawableId: Int = context.resources.getIdentifier(image.toString().lowercase(Locale.ROOT), "drawable", context.packageName)
                        binding.itemImage.visibility = View.VISIBLE
                        binding.itemImage.setImageResource(drawableId)
                    }
                }
                holder.itemView.context?.let { context ->
                    binding.itemTitle.text = null
                    item.title?.let {
                        // Keys are lowercased with Locale.ROOT so the resource lookup gives the
                        // same name on every device locale.
                        val textId: Int = context.resources.getIdentifier(it.lowercase(Locale.ROOT), "string", context.packageName)
                        binding.itemTitle.text = context.resources.getString(textId)
                    }
                    binding.itemSubtitle.text = null
                    item.description?.let {
                        val textId: Int = context.resources.getIdentifier(it.lowercase(Locale.ROOT), "string", context.packageName)
                        binding.itemSubtitle.text = context.resources.getString(textId)
                    }
                }
                val link = item.learnMoreLink
                // Visibility is set in both branches so a recycled row never shows a button left
                // over from another entry.
                if(link.isNullOrEmpty()){
                    binding.learnMoreButton.visibility = View.GONE
                }
                else {
                    binding.learnMoreButton.visibility = View.VISIBLE
                    holder.itemView.context?.run {
                        binding.learnMoreButton.setOnClickListener {
                            IntentUtils.openUrlOnBrowser(this, item.learnMoreLink )
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent?.context)
                .inflate(R.layout.whats_new_item, parent, false)
        return WhatsNewViewHolder(v)
    }
}
