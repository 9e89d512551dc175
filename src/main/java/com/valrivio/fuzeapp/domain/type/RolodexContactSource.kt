package com.valrivio.fuzeapp.domain.type

/**
 * Enum containing possible values of a Rolodex contact source
 *
 * @property value String value for this type
 */
enum class RolodexContactSource(val value: String) {
    /**
     * Only one source exists; compare stored strings against value, not the enum name.
     */
    FORGE("forge")
}
