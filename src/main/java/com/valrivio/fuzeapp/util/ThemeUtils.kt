/*
 * Maps the user's stored theme choice onto an AppCompat night mode, applies it app-wide and writes
 * the choice back to GlobalSettings. init reads the saved value through the theme property and
 * hands it to setTheme. setTheme therefore needs the settings store and the application context
 * ready before it runs. isNightMode is independent and only reports whether a given context's
 * current configuration is in dark mode.
 */
package com.valrivio.fuzeapp.util

import android.content.Context
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatDelegate

import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.data.preference.GlobalSettings
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.domain.type.ThemesChooser

object ThemeUtils {
    val LOGGER: LogUtils = LogUtils.getInstance()
    val TAG: String = ThemeUtils::class.java.simpleName

    @JvmStatic
    fun init() {
        setTheme(theme)
    }

    @JvmStatic
    fun isNightMode(context: Context): Boolean {
        // Masking keeps only the night bits of uiMode; UI_MODE_NIGHT_UNDEFINED or any other value
        // falls to the else branch and counts as light.
        val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return when (nightMode) {
            Configuration.UI_MODE_NIGHT_NO -> {
                false
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                true
            }
            else -> {
                false
            }
        }
    }

    @JvmStatic
    fun setTheme(theme: ThemesChooser) {
        LOGGER.info(TAG, "theme: ${theme.name}")
        val mode = when (theme) {
            ThemesChooser.SYSTEM_DEFAULT -> {
                // When hasQ() is false, the current night setting of the application context is
                // copied once, so a later system change is not followed until setTheme runs again;
                // an undefined night value yields MODE_NIGHT_AUTO_BATTERY.
                if (SdkUtils.hasQ()) {
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                } else {
                    val nightMode =
                        FuzeApplication.getContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    when (nightMode) {
                        Configuration.UI_MODE_NIGHT_NO -> {
                            AppCompatDelegate.MODE_NIGHT_NO
                        }
                        Configuration.UI_MODE_NIGHT_YES -> {
                            AppCompatDelegate.MODE_NIGHT_YES
                        }
                        else -> {
                            AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                        }
                    }
                }
            }
            ThemesChooser.LIGHT -> {
                AppCompatDelegate.MODE_NIGHT_NO
            }
            ThemesChooser.DARK -> {
                AppCompatDelegate.MODE_NIGHT_YES
            }
        }
        AppCompatDelegate.setDefaultNightMode(mode)
        // Stored after the mode is applied, so the theme getter and the next init both return this
        // choice.
        GlobalSettings.getInstance().theme = theme
    }

    val theme: ThemesChooser
        get() = GlobalSettings.getInstance().theme
}
