/*
 * Root of the parsed asset: a revision number and the entry list.
 */
package com.valrivio.fuzeapp.ui.whatsnew

data class WhatsNewModel (
    val revision: Int?,
    val items: ArrayList<WhatsNewItemModel>?
)
