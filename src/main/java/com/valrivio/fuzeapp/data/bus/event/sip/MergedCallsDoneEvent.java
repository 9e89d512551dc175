/*
 * Has no fields; subscribers act on the event's type alone.
 */
package com.valrivio.fuzeapp.data.bus.event.sip;

public class MergedCallsDoneEvent {}
