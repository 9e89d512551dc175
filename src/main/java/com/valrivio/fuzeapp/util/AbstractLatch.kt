package com.valrivio.fuzeapp.util

import kotlinx.coroutines.Deferred

/**
 * Base latch class to implement a Deferred that can be counted up or down
 * This class needs to be subclassed in order to make it specific for either counting up or counting down
 *
 * @property count  the total expected count
 * @property trigger    the underlying trigger that does the actual decrement or increment
 */
open class AbstractLatch(
    val count: Long,
    val trigger: AbstractTrigger
) : Deferred<Unit> by trigger {
    /**
     * Returns the current value of the trigger
     */
    val current: Long get() = trigger.get()
}
