/*
 * Shows a list-of-LWJType flag as a titled row that opens an edit dialog when tapped. The dialog
 * holds the values as comma-separated lowercase text. On OK the text is split on commas, and each
 * non-empty piece is uppercased and looked up as an LWJType. The resulting list replaces the
 * property's value in the shared flags object. If any piece matches no enum constant, the lookup
 * throws, the flag is left unchanged and a failure toast appears; the dialog closes either way.
 */
package com.valrivio.fuzeapp.ui.settings.labs

import android.view.View
import android.widget.Button
import android.widget.EditText

import butterknife.BindView

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.model.callmonitor.LWJType
import com.valrivio.fuzeapp.domain.model.citadel.options.FeatureFlags
import com.valrivio.fuzeapp.statusreporting.Toaster
import com.valrivio.fuzeapp.ui.widget.FuzeTextView
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog

import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1

class LWJActionFlagViewHolder(itemView: View) : FeatureFlagViewHolder(itemView) {
    @BindView(R.id.title)
    lateinit var title: FuzeTextView
    @BindView(R.id.wrapper)
    lateinit var wrapper: View

    companion object {
        private const val INCORRECT_VALUE = "Invalid value provided! Allowed: listen, whisper, join"
    }

    override fun bind(property: KProperty1<FeatureFlags, *>, featureFlags: FeatureFlags) {
        title.text = property.name
        wrapper.setOnClickListener { onWrapperClick(property, featureFlags, it) }
    }

    private fun onWrapperClick(field: KProperty1<FeatureFlags,*>, flags: FeatureFlags, v: View) {
        showEditDialog(field, flags)
    }

    private fun showEditDialog(field: KProperty1<FeatureFlags, *>, flags: FeatureFlags) {
        val editDialog = FuzeMaterialDialog.with(wrapper.context, R.layout.labs_string_array_edit_dialog)
        val input = editDialog.rootView.findViewById<EditText>(R.id.values)!!
        // A null list becomes empty text; otherwise each element's string form is joined with
        // commas and the whole text is lowercased.
        val values = field.get(flags) as ArrayList<LWJType>?
        val text = values?.joinToString(",") ?: ""
        input.setText(text.lowercase())
        val okButton = editDialog.rootView.findViewById<Button>(R.id.alert_dialog_ok_button)!!
        okButton.setOnClickListener { onSaveClick(editDialog, field, flags, this, it)}
        val cancelButton = editDialog.rootView.findViewById<Button>(R.id.alert_dialog_cancel_button)!!
        cancelButton.setOnClickListener { onCancelClick(editDialog, it) }
        editDialog.show()
    }

    private fun onSaveClick(dialog: FuzeMaterialDialog, field: KProperty1<FeatureFlags, *>, flags: FeatureFlags, holder: LWJActionFlagViewHolder, button: View) {
        val input = dialog.rootView.findViewById<EditText>(R.id.values)!!
        // Pieces keep their spaces, so "listen, join" yields " join", which cannot match any
        // constant once uppercased; an empty field gives one empty piece, so the flag becomes an
        // empty list.
        val values = input.text.split(",").toTypedArray()
        try {
            val mutableField = (field as KMutableProperty1<FeatureFlags, Any>)
            mutableField.set(flags, holder.parseTypes(values))
        } catch (ex: IllegalArgumentException) {
            Toaster.failureToast(INCORRECT_VALUE)
        }
        dialog.dismiss()
    }

    private fun parseTypes(actions: Array<String>): ArrayList<LWJType> {
        val types = ArrayList<LWJType>()
        actions.forEach {
            if (it.isNotEmpty()) {
                val type = LWJType.valueOf(it.uppercase())
                types.add(type)
            }
        }
        return types
    }

    private fun onCancelClick(dialog: FuzeMaterialDialog, button: View) {
        dialog.dismiss()
    }
}
