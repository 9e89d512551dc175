/*
 * Declares an empty final class with no fields or methods.
 */
package com.valrivio.fuzeapp.ui.contacts;

public final class ContactsSettings {
}
