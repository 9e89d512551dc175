/*
 * Binds one numeric feature-flag property to a title and an editable field, and writes each edit
 * back into the FeatureFlags object through reflection. bind shows the property's name and current
 * value, then reattaches a single watcher whose callback now points at this property. applyValue
 * parses the text as a Long or an Int, depending on the property's declared type, and sets it.
 */
package com.valrivio.fuzeapp.ui.settings.labs

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import butterknife.BindView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.model.citadel.options.FeatureFlags
import com.valrivio.fuzeapp.ui.widget.FuzeEditText
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import kotlin.reflect.full.starProjectedType

class NumberFlagViewHolder(itemView: View) : FeatureFlagViewHolder(itemView) {

    @BindView(R.id.title) lateinit var title: FuzeTextView
    @BindView(R.id.value) lateinit var value: FuzeEditText

    /**
     * One watcher serves this holder for its whole life; bind swaps its callback instead of adding
     * new watchers.
     */
    private val textWatcher = object : TextWatcher {

        var onTextChanged: ((String?) -> Unit)? = null

        override fun afterTextChanged(editable: Editable?) {
            onTextChanged?.invoke(editable?.toString())
        }

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    override fun bind(property: KProperty1<FeatureFlags, *>, featureFlags: FeatureFlags) {
        title.text = property.name
        // The watcher is detached before setText so that filling in the current value does not
        // write back into the previously bound property.
        value.removeTextChangedListener(textWatcher)
        value.setText(property.get(featureFlags)?.toString())
        textWatcher.onTextChanged = { applyValue(property, featureFlags, it) }
        value.addTextChangedListener(textWatcher)
    }

    // Number flags are either Long or Int; an empty field stores zero.
    @Suppress("UNCHECKED_CAST")
    private fun applyValue(property: KProperty1<FeatureFlags, *>, featureFlags: FeatureFlags, text: String?) {
        property as KMutableProperty1<FeatureFlags, Any?>
        // The text is parsed as a Long only when the return type is exactly Long; any other type
        // parses as an Int. For example, "42" gives 42 and "" gives 0 (or 0L).
        val number = if (property.returnType == Long::class.starProjectedType) text?.takeIf { it.isNotEmpty() }?.toLong() ?: 0L else text?.takeIf { it.isNotEmpty() }?.toInt() ?: 0
        property.set(featureFlags, number)
    }

}
