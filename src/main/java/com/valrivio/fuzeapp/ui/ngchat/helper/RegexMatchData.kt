/*
 * Holds one match's start and end indexes together with its text.
 */
package com.valrivio.fuzeapp.ui.ngchat.helper

data class RegexMatchData(val start: Int, val end: Int, val text: String)
