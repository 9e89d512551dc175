/*
 * Callbacks from contact-center pages to refresh app bar and clear search.
 */
package com.valrivio.fuzeapp.ui.fuzecc

interface ContactCenterFragmentCallback {
    fun onFragmentShowed()
    fun clearSearch()
}
