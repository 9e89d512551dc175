/*
 * Turns the FeatureFlags class into a list of editable rows by reflection. It keeps only mutable
 * member properties whose declared type is Boolean, Int, Long, nullable Array<String> or nullable
 * ArrayList<LWJType>. Each of these types maps to a row kind. Every row is bound to the same flags
 * object, so row edits change that object in place and getUpdated returns it; update swaps in a
 * new object and rebinds all rows.
 */
package com.valrivio.fuzeapp.ui.settings.labs

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.model.callmonitor.LWJType
import com.valrivio.fuzeapp.domain.model.citadel.options.FeatureFlags

import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import kotlin.reflect.KTypeProjection
import kotlin.reflect.full.createType
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.starProjectedType
import kotlin.reflect.jvm.isAccessible

class LabsFeatureFlagsAdapter(featureFlags: FeatureFlags) : RecyclerView.Adapter<FeatureFlagViewHolder>() {
    private var featureFlags = featureFlags

    /**
     * Types are compared exactly, so a nullable Boolean or a List-typed property is left out; row
     * order follows memberProperties.
     */
    private val properties: List<KProperty1<FeatureFlags, *>> = FeatureFlags::class.memberProperties
        .filter {
            (it.returnType in listOf(
                Boolean::class.starProjectedType,
                Int::class.starProjectedType,
                Long::class.starProjectedType,
                lwjTypeListType,
                stringArrayType
            )) && it is KMutableProperty1<*, *>
        }

    init {
        // Makes the accessors usable even for non-public properties, because the row holders read
        // and set them reflectively.
        properties.forEach {field: KProperty1<FeatureFlags, *> ->
            field.isAccessible = true
        }
    }

    override fun getItemCount(): Int = properties.size

    // View types: 0 boolean, 1 number, 2 string array, 3 LWJ action list
    override fun getItemViewType(position: Int): Int {
        val returnType = properties[position].returnType
        // For example, a Long property gives 1, which onCreateViewHolder maps to the number row;
        // -1 cannot arise for filtered properties and would throw there.
        return when {
            (returnType == Boolean::class.starProjectedType) -> 0
            (returnType == Long::class.starProjectedType) || (returnType == Int::class.starProjectedType) -> 1
            (returnType == stringArrayType) -> 2
            (returnType == lwjTypeListType) -> 3
            else -> -1
        }
    }

    fun getUpdated(): FeatureFlags {
        return featureFlags
    }

    override fun onBindViewHolder(holder: FeatureFlagViewHolder, position: Int) {
        holder.bind(properties[position], featureFlags)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureFlagViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.labs_boolean_feature_flag, parent, false)
                BooleanFlagViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.labs_number_feature_flag, parent, false)
                NumberFlagViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.labs_simple_feature_flag, parent, false)
                StringArrayFlagViewHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.labs_simple_feature_flag, parent, false)
                LWJActionFlagViewHolder(view)
            }
            else -> throw UnsupportedOperationException()
        }
    }

    fun update(featureFlags: FeatureFlags) {
        this.featureFlags = featureFlags
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Both are built as nullable so they equal the declared types of nullable array and list
         * properties; a non-null Array<String> property matches neither and is filtered out.
         */
        private val stringArrayType = Array<String>::class.createType(
            listOf(KTypeProjection.invariant(String::class.starProjectedType)),
            nullable = true
        )
        private val lwjTypeListType = ArrayList::class.createType(
            listOf(KTypeProjection.invariant(LWJType::class.starProjectedType)),
            nullable = true
        )
    }
}
