/*
 * Shows a list of icon-and-label rows in a bottom sheet and forwards a tap on any row to the
 * supplied ClickListener with that row's item. onCreateViewHolder inflates each row, and bindView
 * fills the icon, name and optional subtitle from a BottomSheetIconItem. Each item's specificColor
 * and the adapter-wide tint flag decide how the icon and the name are colored.
 */
package com.valrivio.fuzeapp.ui.base.bottomsheets

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show

class BottomSheetIconAdapter(
    val items: List<BottomSheetIconItem>,
    val listener: ClickListener,
    val tint: Boolean
) : RecyclerView.Adapter<BottomSheetIconAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Captures the name view's color state list as inflated, so bindView can restore it on a
         * recycled row that an earlier item recolored.
         */
        private val defaultNameColors =
            itemView.findViewById<FuzeTextView>(R.id.bottomSheetIconName)!!.textColors

        private fun onItemClick(item: BottomSheetIconItem, view: View) {
            listener.onItemClicked(item)
        }

        @SuppressLint("ResourceType")
        fun bindView(item: BottomSheetIconItem) {
            val image = itemView.findViewById<AppCompatImageView>(R.id.bottomSheetIconImage)!!
            val nameTextView = itemView.findViewById<FuzeTextView>(R.id.bottomSheetIconName)!!
            val subtitleTextView =
                itemView.findViewById<FuzeTextView>(R.id.bottomSheetIconNameSubtitle)!!

            //set icon color
            image.clearColorFilter()
            // Clearing the filter and restoring the default colors first keeps colors from a
            // previously bound item off a recycled row.
            nameTextView.setTextColor(defaultNameColors)
            // -1 means no specific color. Any other value is resolved as a color resource and
            // colors both the icon and the name, taking precedence over tint. Otherwise tint
            // colors only the icon, with the generic bottom sheet color.
            if (item.specificColor != -1) {
                val color = itemView.context.resources.getColor(item.specificColor)
                image.setColorFilter(color)
                nameTextView.setTextColor(color)
            } else if (tint) {
                image.setColorFilter(itemView.context.resources.getColor(R.color.bottom_sheet_generic_icon))
            }
            Glide.with(itemView).load(item.icon).into(image)
            nameTextView.text = item.text

            // A blank or whitespace-only subtitle, such as the default "", hides the subtitle
            // view.
            if (item.subtitle.isNotBlank()) {
                subtitleTextView.show()
                subtitleTextView.text = item.subtitle
            } else {
                subtitleTextView.hide()
            }

            itemView.setOnClickListener { view -> onItemClick(item, view) }
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val contactView = inflater.inflate(R.layout.bottom_sheet_icon_item, parent, false)
        return ViewHolder(contactView)
    }

    data class BottomSheetIconItem(
        val icon: Int,
        val text: String,
        val id: Int,
        val specificColor: Int = -1,
        val subtitle: String = ""
    ) {
        /**
         * Leaves specificColor at -1 and subtitle empty, so the row gets default coloring and no
         * subtitle.
         */
        constructor(icon: Int, text: String, id: Int) : this(
            icon,
            text,
            id,
            -1
        )

        /**
         * Sets a subtitle while keeping specificColor at -1.
         */
        constructor(icon: Int, text: String, id: Int, subtitle: String) : this(
            icon,
            text,
            id,
            -1,
            subtitle
        )
    }

    interface ClickListener {
        fun onItemClicked(item: BottomSheetIconItem)
    }
}
