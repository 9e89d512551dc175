/*
 * Read-only shape of a chat control sequence: command, position, display text and params.
 */
package com.valrivio.fuzeapp.ui.ngchat.util

interface ControlSequencesInterface {
    val command: String
    val position: Int
    val display: String
    val params: String
}
