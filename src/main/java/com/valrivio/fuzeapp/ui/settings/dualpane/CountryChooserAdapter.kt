/*
 * A RecyclerView adapter lists the countries from CountryCodePhoneMatcher with at most one
 * selected, tracked by ISO code, and filters them by display name. The first selection comes from
 * the saved default ISO code or the phone's region. A tap stores the new ISO code and redraws the
 * whole list in a posted task. The filter replaces filteredCountries, and getSelectedPosition
 * searches only that current list.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.util.PhoneUtils
import com.valrivio.fuzeapp.domain.model.phonenumber.Country
import com.valrivio.fuzeapp.util.CountryCodePhoneMatcher

class CountryChooserAdapter(
    private val recyclerView: RecyclerView,
    private val hideKeyboard: () -> Unit,
) : RecyclerView.Adapter<CountryViewHolder>(), Filterable {
    private val allCountries =
        CountryCodePhoneMatcher.getInstance().listCountries
    private var filteredCountries = allCountries
    var selectedISO = ""
        set(value) {
            field = value
        }

    init {
        // The saved default ISO code wins and the phone region is used only when it is null.
        // Matching ignores case but stores the list's own spelling, so a region of "us" selects an
        // entry spelled "US"; with no match selectedISO stays "".
        var regionISO = SettingManager.getInstance().globalSettings.defaultIsoCode
            ?: PhoneUtils.getCountryRegionFromPhone(recyclerView.context)
        if (!TextUtils.isEmpty(regionISO)) {
            for (i in allCountries.indices) {
                if (allCountries[i].countryISO.equals(regionISO, ignoreCase = true)) {
                    selectedISO = allCountries[i].countryISO
                }
            }
        }
    }


    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                // A null or empty query restores the full list; otherwise the filter keeps names
                // containing the query, ignoring case, so "land" matches both "Land" and "land".
                val filtered = if (constraint.isNullOrEmpty()) {
                    allCountries.toMutableList()
                } else {
                    allCountries.filter { country ->
                        country.displayName.contains(constraint, true)
                    }
                }
                results.values = filtered
                results.count = filtered.size
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                filteredCountries = results?.values as? MutableList<Country>
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount() = filteredCountries.size

    /**
     * Returns -1 when nothing is selected or when the filter has hidden the selected country.
     */
    fun getSelectedPosition(): Int {
        filteredCountries.forEachIndexed { index, country ->
            if (country.countryISO == selectedISO) {
                return index
            }
        }
        return -1
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val countryItem = filteredCountries[position]
        val isSelected = countryItem.countryISO == selectedISO
        val reference = countryItem
        // The click stores the new ISO code at once, but the redraw and keyboard hiding run in a
        // posted task, and both are skipped if the RecyclerView is computing layout when that task
        // runs.
        holder.bind(isSelected, countryItem.displayName) {
            selectedISO = reference.countryISO
            recyclerView.post {
                if (!recyclerView.isComputingLayout) {
                    notifyDataSetChanged()
                    hideKeyboard()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.radio_button_item_layout, parent, false)
        return CountryViewHolder(itemView)
    }

    /**
     * Changes the selection without notifying the adapter, so the caller must trigger a redraw.
     */
    fun selectCountry(country: String) {
        selectedISO = country
    }
}
