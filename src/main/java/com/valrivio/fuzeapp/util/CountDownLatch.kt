package com.valrivio.fuzeapp.util

import kotlinx.coroutines.Job

/**
 * A synchronization aid that waits until it has counted down to zero.
 * It is tied to an underlying [ZeroTrigger] which performs the awaiting
 */
class CountDownLatch(count: Long, parent: Job? = null) : AbstractLatch(
    count,
    ZeroTrigger(count, true, parent)
) {
    /**
     * Creates a [CountDownLatch] from a [count] that will be coerced up to a [Long] from an [Int]
     */
    constructor(count: Int) : this(count.toLong())

    init {
        // This runs after the superclass constructor, so the ZeroTrigger already exists when a
        // negative count throws IllegalArgumentException.
        require(count >= 0) { "Count $count cannot be negative" }
    }

    /**
     * Countdown function that reduces the underlying trigger value by 1.
     */
    fun countDown() {
        // Whether reaching zero completes the latch is decided by ZeroTrigger.test.
        trigger.decrement()
    }
}

/**
 * Runs the @param [block] after upcasting [count] to a [Long]
 * This suspension function won't return until the underlying [CountDownLatch] associated with this block has counted down to zero
 */
suspend fun withCountDown(count: Int, parent: Job? = null, block: suspend CountDownLatch.() -> Unit) =
    withCountDown(count.toLong(), parent, block)

/**
 * Creates a new [CountDownLatch] with value [count] and a [block] to run
 * This suspension function won't return until the underlying [CountDownLatch] associated with this block has counted down to zero
 */
suspend fun withCountDown(count: Long, parent: Job? = null, block: suspend CountDownLatch.() -> Unit) {
    val latch = CountDownLatch(count, parent)
    latch.block()
    // Suspends until the latch completes. If block never counts down enough, this call never
    // returns.
    latch.await()
}
