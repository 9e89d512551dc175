/*
 * Draws two translucent concentric circles and loops them through a three-phase scale animation:
 * grow, grow again, then shrink. onMeasure builds the circles and animator sets once the view has
 * a size. Each phase's end listener starts the next, and the third restarts the first, for as long
 * as the shared running flag stays true. startRippleAnimation and stopRippleAnimation flip that
 * flag, and setVisibility calls them through a post, so hiding the view stops the loop and showing
 * it starts it.
 */
package com.valrivio.fuzeapp.ui.calls.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.util.ResourceUtils

class CallRipple : RelativeLayout {

    private val paint: Paint by lazy {
        Paint()
    }

    private val circles: ArrayList<RippleCircleView> = ArrayList()
    /**
     * Phases one, two and three in that order, recreated by every setupRipple call.
     */
    lateinit var animatorSet: AnimatorSet
    lateinit var animatorSet1: AnimatorSet
    lateinit var animatorSet2: AnimatorSet

    private var running: Boolean = false

    var rippleEnabled = true
    var rippleColor: Int = 0
    /**
     * Alphas of circle1 and circle2, also used as fallbacks when the attributes are absent.
     */
    var alpha1 = 0.15f
    var alpha2 = 0.13f
    /**
     * Scales only phase one's start delay: 1 gives 600 ms and 2 gives 300 ms.
     */
    var velocity : Int = 1

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    private fun addScaleAnimators(view: View, startScale: Float, endScale: Float, duration: Long, delay: Long, list: ArrayList<Animator>) {
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "ScaleX", startScale, endScale)
        scaleXAnimator.startDelay = delay
        scaleXAnimator.duration = duration
        list.add(scaleXAnimator)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "ScaleY", startScale, endScale)
        scaleYAnimator.startDelay = delay
        scaleYAnimator.duration = duration
        list.add(scaleYAnimator)
    }

    private fun readAttributes(context: Context, attributeSet: AttributeSet?) {

        if (isInEditMode) return

        // Outside the layout editor attributes are required, so building this view from code with
        // only a context throws.
        attributeSet ?: throw IllegalArgumentException("Attributes should be provided to this view,")

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CallRipple)
        try {
            rippleColor = typedArray.getColor(R.styleable.CallRipple_callRippleColor, ResourceUtils.getColor(R.color.white))
            alpha1 = typedArray.getFloat(R.styleable.CallRipple_callRippleAlpha1, 0.15f)
            alpha2 = typedArray.getFloat(R.styleable.CallRipple_callRippleAlpha2, 0.13f)
            velocity = typedArray.getInteger(R.styleable.CallRipple_callRippleVelocity, 1)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Rebuilds everything, dropping old circles and views and attaching listeners to new sets. It
     * is reached only while running is false or just after startRippleAnimation sets it.
     */
    private fun setupRipple() {
        animatorSet = AnimatorSet()
        animatorSet1 = AnimatorSet()
        animatorSet2 = AnimatorSet()

        circles.clear()
        removeAllViews()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = rippleColor
        // Each circle takes the view's full measured size, centred, and is shown scaled down from
        // 0.3.
        val relCenter = RelativeLayout.LayoutParams(this.getMeasuredWidth(), this.getMeasuredHeight())
        relCenter.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet1.interpolator = AccelerateDecelerateInterpolator()
        animatorSet2.interpolator = AccelerateDecelerateInterpolator()
        val circle2 = RippleCircleView(context)
        circle2.alpha = alpha2
        circle2.scaleX = .3f
        circle2.scaleY = .3f

        // circle2 is added first, so circle1 draws over it while circle2 grows to the larger
        // scale.
        circles.add(circle2)
        addView(circle2, relCenter)
        val circle1 = RippleCircleView(context)
        circle1.alpha = alpha1
        circle1.scaleX = .3f
        circle1.scaleY = .3f

        circles.add(circle1)
        addView(circle1, relCenter)
        buildPhaseOne(circle2, circle1)
        buildPhaseTwo(circle2, circle1)
        buildPhaseThree(circle2, circle1)

        // Coming from startRippleAnimation, running is already true, so this call returns at once
        // instead of recursing.
        if (visibility == View.VISIBLE) {
            startRippleAnimation()
        }
    }

    private fun chainAnimators(set1: AnimatorSet?, set2: AnimatorSet) {
        if (set1 != null) {
            set1.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // The running check lets stopRippleAnimation end a phase without the next one
                // starting.
                override fun onAnimationEnd(animation: Animator) {
                    if (running)
                        set2.start()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }
    }

    private fun handleVisibility(visibility: Int, rippleGravity: CallRipple) {
        when (visibility) {
            View.GONE, View.INVISIBLE -> rippleGravity.stopRippleAnimation()
            else -> rippleGravity.startRippleAnimation()
        }
    }

    private fun buildPhaseOne(circle2: View, circle1: View) {
        // At velocity 1 one loop takes 600+700, then 250+300, then 250+600 ms, 2700 ms in all,
        // since each set ends when its last delayed child ends.
        val startDelay = 600L / velocity
        val animators = ArrayList<Animator>()
        addScaleAnimators(circle1, .4f, .65f, 700L, startDelay, animators)
        addScaleAnimators(circle2, .4f, .9f, 700L, startDelay, animators)

        chainAnimators(animatorSet, animatorSet1)
        animatorSet.playTogether(animators)

    }

    private fun buildPhaseTwo(circle2: View, circle1: View) {
        val animators = ArrayList<Animator>()
        addScaleAnimators(circle1, .65f, .87f, 300L, 250L, animators)
        addScaleAnimators(circle2, .9f, 1f, 300L, 250L, animators)

        chainAnimators(animatorSet1, animatorSet2)
        animatorSet1.playTogether(animators)
    }

    private fun buildPhaseThree(circle2: View, circle1: View) {
        val animators = ArrayList<Animator>()

        addScaleAnimators(circle1, .87f, 0.3f, 600L, 250L, animators)
        addScaleAnimators(circle2, 1f, 0.3f, 600L, 250L, animators)

        chainAnimators(animatorSet2, animatorSet)
        animatorSet2.playTogether(animators)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Skipped while running, so a layout pass does not rebuild the circles mid-animation.
        if (measuredWidth != 0 && measuredHeight != 0 && !running) {
            setupRipple()
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        this.post { handleVisibility(visibility, this) }
    }

    fun startRippleAnimation() {
        if (!running && rippleEnabled) {
            // Set before setupRipple so its visibility check cannot start a second run.
            running = true
            setupRipple()
            animatorSet.start()
        }
    }

    fun stopRippleAnimation() {
        if (running) {
            // Cleared before end(), because end() fires each set's end listener, which would
            // otherwise start the next phase.
            running = false
            animatorSet.end()
            animatorSet1.end()
            animatorSet2.end()
        }
    }

    private inner class RippleCircleView internal constructor(context: Context) : View(context) {
        override fun onDraw(canvas: Canvas) {
            // The radius is half the smaller side, centred at (radius, radius): a 200 by 100 view
            // draws radius 50 at (50, 50).
            val radius = (Math.min(getWidth(), getHeight()) / 2).toFloat()
            canvas.drawCircle(radius, radius, radius, paint)
        }
    }
}
