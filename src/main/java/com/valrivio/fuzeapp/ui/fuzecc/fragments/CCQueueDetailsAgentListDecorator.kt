/*
 * Uses FuzeItemDecorator with the given drawable for the queue details agent list and skips no
 * position, because shouldIgnore returns false for every index.
 */
package com.valrivio.fuzeapp.ui.fuzecc.fragments

import android.graphics.drawable.Drawable
import com.valrivio.fuzeapp.ui.base.FuzeItemDecorator

class CCQueueDetailsAgentListDecorator(private val drawable: Drawable) : FuzeItemDecorator(drawable) {

        override fun shouldIgnore(position: Int): Boolean {
            return false
        }

    }
