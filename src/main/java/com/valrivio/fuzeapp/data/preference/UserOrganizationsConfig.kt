/*
 * Keeps one RolodexOrganizationUser in SharedPreferences as a JSON string. The getter parses the
 * string on each read and returns null when none is stored, and setting null removes the key.
 */
package com.valrivio.fuzeapp.data.preference

import android.content.SharedPreferences

import com.valrivio.fuzeapp.domain.model.rolodex.RolodexOrganizationUser
import com.valrivio.fuzeapp.util.FuzeGsonUtil

class UserOrganizationsConfig(sharedPreferences: SharedPreferences) : TransientSettings() {
    companion object

    private val preferences = sharedPreferences

    var organizationUser: RolodexOrganizationUser?
        get() = preferences.getString("organization_user", null)?.let {
            // A stored string that is not valid JSON for this type fails inside FuzeGsonUtil at
            // read time.
            FuzeGsonUtil.getInstance().fromJson(it, RolodexOrganizationUser::class.java)
        }
        set(value) = preferences.edit()
                .putString("organization_user", value?.let { FuzeGsonUtil.getInstance().toJson(it) })
                .apply()
}
