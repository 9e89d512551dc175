package com.valrivio.fuzeapp.domain.type

/**
 * Enum containing possible theme choices
 *
 * @property value String value for this type
 */
enum class ThemesChooser(val value: String) {
    /**
     * Values are camelCase strings, so they never match the enum names.
     */
    SYSTEM_DEFAULT("systemDefault"),
    LIGHT("light"),
    DARK("dark")
}
