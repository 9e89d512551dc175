package com.valrivio.fuzeapp.util

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

/**
 * Abstract trigger class used to generated an automatic trigger that executes when it is counted down or counted up to zero
 * Do NOT use this class directly, rather subclass it for either counting up [IncrementTrigger] or counting down [ZeroTrigger]
 *
 * @property initial    the initial number to count up or down to
 * @property parent     optionally set for structured concurrency
 */
abstract class AbstractTrigger(
    initial: Long,
    parent: Job? = null
) : CompletableDeferred<Unit> by CompletableDeferred<Unit>(parent) {
    /**
     * Atomic, so concurrent increment, decrement and set calls never lose an update. test receives
     * the operation so the subclass decides when to complete.
     */
    private val counter = AtomicLong(initial)

    /**
     * Internal function that defines how decrement and increment take effect
     */
    abstract fun test(operation: () -> Long): Long

    /**
     * Sets the underlying counter
     */
    fun set(v: Long): Long = test { counter.getAndSet(v) }

    /**
     * Returns the current value count of the underlying counter
     */
    fun get(): Long = counter.get()

    /**
     * Decrements the underlying counter
     */
    fun decrement(): Long = test { counter.decrementAndGet() }

    /**
     * Increments the underlying counter
     */
    fun increment(): Long = test { counter.incrementAndGet() }
}
