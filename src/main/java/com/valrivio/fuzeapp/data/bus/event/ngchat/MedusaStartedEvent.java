package com.valrivio.fuzeapp.data.bus.event.ngchat;

/**
 * Used to inform that a new item has been added to the Medusa queue.
 */
public class MedusaStartedEvent {}
