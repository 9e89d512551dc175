/*
 * Each check reports whether the running device's Build.VERSION.SDK_INT is at least the named
 * Android release's version code.
 */
package version

import android.os.Build

internal object VersionChecks {
    fun isJellyBeanMr2OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2

    fun isMarshmallowOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    fun isOreoOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    fun isQOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
