/*
 * Empty marker type with no fields or methods; its instances carry no data.
 */
package com.valrivio.fuzeapp.ui.calls.views.base;

public class CallsCollectionChangedEvent {
}
