/*
 * Base row for the flags list; it binds annotated view fields at construction, so a subclass's
 * bind can use them for one property of the shared flags object.
 */
package com.valrivio.fuzeapp.ui.settings.labs

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.valrivio.fuzeapp.domain.model.citadel.options.FeatureFlags

import kotlin.reflect.KProperty1

abstract class FeatureFlagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        ButterKnife.bind(this, itemView)
    }

    abstract fun bind(property: KProperty1<FeatureFlags, *>, featureFlags: FeatureFlags)
}
