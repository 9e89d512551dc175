/*
 * Compares the build flavor against four fixed names, so at most one of these checks is true in a
 * given build.
 */
package com.valrivio.fuzeapp.util

import com.valrivio.fuzeapp.BuildConfig

object FlavorUtils {

    @JvmStatic
    fun isFuze() = BuildConfig.FLAVOR == "fuze"

    @JvmStatic
    fun isWM() = BuildConfig.FLAVOR == "wm"

    @JvmStatic
    fun isRW() = BuildConfig.FLAVOR == "rw"

    @JvmStatic
    fun isMDM() = BuildConfig.FLAVOR == "mdm"
}
