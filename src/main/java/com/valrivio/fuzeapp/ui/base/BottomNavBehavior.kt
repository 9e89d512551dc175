/*
 * Makes the hide-on-scroll behavior's slide-down and slide-up animations callable directly, so a
 * bottom view can be collapsed or expanded without a scroll.
 */
package com.valrivio.fuzeapp.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

class BottomNavBehavior<V : View>(
  context: Context,
  attrs: AttributeSet
) : HideBottomViewOnScrollBehavior<V>(context, attrs) {
  fun collapse(child: V) = slideDown(child)
  fun expand(child: V) = slideUp(child)
}
