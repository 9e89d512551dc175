/*
 * Wraps one PickupGroupEvent; as a plain class it compares by reference.
 */
package com.valrivio.fuzeapp.data.bus.event

import com.valrivio.fuzeapp.domain.model.pickupgroups.PickupGroupEvent

class PickupGroupCallEnds(val pickupGroupEvent: PickupGroupEvent)
