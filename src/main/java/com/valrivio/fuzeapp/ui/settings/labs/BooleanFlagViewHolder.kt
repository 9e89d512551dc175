/*
 * Shows one Boolean flag as a titled switch and writes each switch change straight back into the
 * shared flags object through the reflective property, so the adapter sees the edit without a
 * copy.
 */
package com.valrivio.fuzeapp.ui.settings.labs

import android.view.View
import android.widget.CompoundButton

import androidx.appcompat.widget.SwitchCompat

import butterknife.BindView

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.model.citadel.options.FeatureFlags
import com.valrivio.fuzeapp.ui.widget.FuzeTextView

import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1

class BooleanFlagViewHolder(itemView: View) : FeatureFlagViewHolder(itemView) {
    @BindView(R.id.title)
    lateinit var title: FuzeTextView
    @BindView(R.id.toggle)
    lateinit var toggle: SwitchCompat

    override fun bind(property: KProperty1<FeatureFlags, *>, featureFlags: FeatureFlags) {
        title.text = property.name
        // Clearing the listener first stops the isChecked assignment on a recycled row from firing
        // the previous row's listener and writing into the wrong property.
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = property.get(featureFlags) as Boolean
        toggle.setOnCheckedChangeListener { compoundButton, isChecked ->
            onToggleChanged(property, featureFlags, compoundButton, isChecked)
        }
    }

    private fun onToggleChanged(field: KProperty1<FeatureFlags, *>, flags: FeatureFlags, button: CompoundButton, isEnable: Boolean) {
        val mutableField = (field as KMutableProperty1<FeatureFlags, Boolean>)
        mutableField.set(flags, isEnable)
    }
}
