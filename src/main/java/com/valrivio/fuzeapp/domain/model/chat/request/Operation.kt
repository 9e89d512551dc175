/*
 * Enum whose two constants, add and remove, keep lowercase names, so name() returns exactly those.
 */
package com.valrivio.fuzeapp.domain.model.chat.request

enum class Operation {
    add,
    remove
}
