/*
 * Completes once a tested value equals zero. Construction completes it immediately only when
 * initial is 0 and triggerInitially is true.
 */
package com.valrivio.fuzeapp.util

import kotlinx.coroutines.Job

class ZeroTrigger(initial: Long, triggerInitially: Boolean = true, parent: Job? = null)
    : AbstractTrigger(initial, parent) {

    init {
        test {
            if (triggerInitially && initial == 0L) {
                0L
            } else {
                1L
            }
        }
    }
    override fun test(block: () -> Long): Long {
        val res = block()
        // The isCompleted guard means complete is reached at most once here; later zero results
        // are just returned.
        if (!isCompleted && res == 0L) {
            complete(Unit)
        }
        return res
    }

}
