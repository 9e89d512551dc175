package com.valrivio.fuzeapp.domain.model.contact.content

/**
 * Holds one roster name as an immutable value with data-class equality.
 */
data class ContactRoster(val rosterName: String)
