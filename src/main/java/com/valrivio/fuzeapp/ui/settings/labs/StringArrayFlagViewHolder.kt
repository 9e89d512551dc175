/*
 * Shows a string-array feature flag as a tappable row that opens a dialog for editing its values
 * as one comma-separated line. bind sets the title and points the row's click at the current
 * property. showEditDialog inflates the dialog, fills in the joined current value and wires OK and
 * Cancel. onOkClicked splits the text, writes the array back through reflection and then dismisses
 * the dialog.
 */
package com.valrivio.fuzeapp.ui.settings.labs

import android.view.View
import android.widget.Button
import android.widget.EditText
import butterknife.BindView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.model.citadel.options.FeatureFlags
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1

class StringArrayFlagViewHolder(itemView: View) : FeatureFlagViewHolder(itemView) {

    @BindView(R.id.title) lateinit var title: FuzeTextView
    @BindView(R.id.wrapper) lateinit var wrapper: View

    override fun bind(property: KProperty1<FeatureFlags, *>, featureFlags: FeatureFlags) {
        title.text = property.name
        // The listener is replaced on each bind, so a recycled row edits the property it now
        // shows.
        wrapper.setOnClickListener { onWrapperClick(property, featureFlags, it) }
    }

    private fun onWrapperClick(property: KProperty1<FeatureFlags, *>, featureFlags: FeatureFlags, view: View) {
        showEditDialog(property, featureFlags)
    }

    private fun showEditDialog(property: KProperty1<FeatureFlags, *>, featureFlags: FeatureFlags) {
        val dialog = FuzeMaterialDialog.with(wrapper.context, R.layout.labs_string_array_edit_dialog)
        val valuesEt = dialog.rootView.findViewById<EditText>(R.id.values)!!
        // The value must be an Array<String> or null (shown empty); it shows comma-joined, e.g. ["a","b"] as "a,b".
        valuesEt.setText((property.get(featureFlags) as Array<String>?)?.joinToString(",").orEmpty())
        // Both buttons capture this dialog instance, so each opening writes only to the property
        // it was opened for.
        dialog.rootView.findViewById<Button>(R.id.alert_dialog_ok_button)!!.setOnClickListener { onOkClicked(dialog, property, featureFlags, it) }
        dialog.rootView.findViewById<Button>(R.id.alert_dialog_cancel_button)!!.setOnClickListener { onCancelClicked(dialog, it) }
        dialog.show()
    }

    private fun onOkClicked(dialog: FuzeMaterialDialog, property: KProperty1<FeatureFlags, *>, featureFlags: FeatureFlags, view: View) {
        with(dialog.rootView.findViewById<EditText>(R.id.values)!!) {
            // Splitting keeps empty pieces and spaces: "a,,b" gives ["a","","b"], and an empty
            // field gives [""] rather than an empty array.
            val strings = text.split(",").toTypedArray()
            (property as KMutableProperty1<FeatureFlags, Any?>).set(featureFlags, strings)
            dialog.dismiss()
        }
    }

    /**
     * Cancel closes the dialog without touching the flag.
     */
    private fun onCancelClicked(dialog: FuzeMaterialDialog, view: View) {
        dialog.dismiss()
    }

    companion object
}
