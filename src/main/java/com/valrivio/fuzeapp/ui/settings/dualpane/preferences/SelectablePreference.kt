/*
 * Contract for preferences that expose a mutable selected flag.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane.preferences

interface SelectablePreference {

    var isSelected: Boolean

}
