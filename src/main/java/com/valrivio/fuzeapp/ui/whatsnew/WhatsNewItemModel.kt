/*
 * One entry; title, description and image are resource names resolved by the adapter.
 */
package com.valrivio.fuzeapp.ui.whatsnew

data class WhatsNewItemModel(
    val title: String?,
    val description: String?,
    val learnMoreLink: String?,
    val image: String?,
    val hidden: Boolean = false,
    val version: Double = 0.0
)
