/*
 * Feeds a spinner with alert types, showing each as text from SITHelpers.getAlertString in both
 * the closed view and the drop-down list. The adapter reads its own items list through getCount
 * and getItem, so setItems swaps what is shown. setSelection records one position whose drop-down
 * row gets a highlight color, and both setters trigger a redraw.
 */
package com.valrivio.fuzeapp.ui.fuzecc.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.model.fuzecc.CCAlert.CCAlertType
import com.valrivio.fuzeapp.ui.fuzecc.utils.SITHelpers
import com.valrivio.fuzeapp.util.ResourceUtils

/**
 * ArrayAdapter that presents simple string values from a list of items that correspond to Alerts.
 * This adapter provides views for the closed state and the open state of the
 * spinner, and binds the appropriate text with the specified item.
 */
class AlertsSelectorAdapter(
    context: Context,
    private val layoutResource: Int,
    values: List<CCAlertType>
) :
    ArrayAdapter<CCAlertType>(context, layoutResource, values) {

    /**
     * getCount and getItem read only this field, so setItems changes the shown data without
     * touching the list held by ArrayAdapter.
     */
    private var items: List<CCAlertType>
    /**
     * -1 means no row is highlighted, since no position matches it.
     */
    private var selectedPosition = -1

    init {
        this.items = values
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = parent.context

        var view = convertView
        // A recycled view is reused as is; only a null convertView inflates the platform drop-down
        // layout.
        if (view == null) {
            val inflater = LayoutInflater.from(context)
            view =
                inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
        }

        // Non-selected rows are set transparent because a recycled view may still carry the
        // highlight from another position.
        if (position == selectedPosition) {
            view!!.setBackgroundColor(
                ResourceUtils.getColor(R.color.fuzecc_agent_background_pause)
            )
        } else {
            view!!.setBackgroundColor(Color.TRANSPARENT)
        }

        val item = getItem(position)
        // Both layouts need a TextView as their root, or this cast throws.
        return bindView(item, view as TextView)
    }

    override fun getItem(position: Int): CCAlertType {
        return items[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = parent.context

        var view = convertView
        if (view == null) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(layoutResource, parent, false)
        }

        val item = getItem(position)
        return bindView(item, view as TextView)
    }


    fun setItems(items: List<CCAlertType>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setSelection(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    private fun bindView(value: CCAlertType, view: TextView): TextView {
        view.text = SITHelpers.getAlertString(value)
        return view
    }
}
