/*
 * Has no fields, so its class alone carries the signal.
 */
package com.valrivio.fuzeapp.data.bus.event

class PickupGroupCallFailedEvent
