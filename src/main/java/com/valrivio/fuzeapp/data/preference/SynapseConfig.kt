/*
 * Caches lists of direct report ids, supervisor ids and pickup groups in SharedPreferences as JSON
 * strings, converting them with FuzeGsonUtil. Each getter parses the stored string on every
 * access, and returns null without parsing when the key is absent. Setting a list to null stores a
 * null string, which removes the key.
 */
package com.valrivio.fuzeapp.data.preference

import android.content.SharedPreferences

import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroup
import com.valrivio.fuzeapp.util.FuzeGsonUtil

class SynapseConfig(sharedPreferences: SharedPreferences) : TransientSettings() {
    companion object

    private val preferences = sharedPreferences

    /**
     * The setter uses apply(), so the value is visible to later reads at once while the disk write
     * happens in the background.
     */
    var directReportsIds: List<String>?
        get() = preferences.getString("direct_reports_ids", null)?.let {
            // The stored JSON array is parsed into a list of String.
            FuzeGsonUtil.getInstance().fromJsonList(it, String::class.java)
        }
        set(value) = preferences.edit()
                .putString("direct_reports_ids", value?.let { FuzeGsonUtil.getInstance().toJson(it) })
                .apply()

    var supervisorsIds: List<String>?
        get() = preferences.getString("supervisors_ids", null)?.let {
            FuzeGsonUtil.getInstance().fromJsonList(it, String::class.java)
        }
        set(value) = preferences.edit()
                .putString("supervisors_ids", value?.let { FuzeGsonUtil.getInstance().toJson(it) })
                .apply()

    var pickupGroups: List<PickupGroup>?
        get() = preferences.getString("pickup_groups", null)?.let {
            // Each array element is parsed into a PickupGroup.
            FuzeGsonUtil.getInstance().fromJsonList(it, PickupGroup::class.java)
        }
        set(value) = preferences.edit()
                .putString("pickup_groups", value?.let { FuzeGsonUtil.getInstance().toJson(it) })
                .apply()
}
