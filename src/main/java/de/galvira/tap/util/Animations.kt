/*
 * Starts float property animations on a view through animateView, which applies linear timing and
 * a 300 ms duration, then lets each wrapper and the caller's change adjust the animator before it
 * starts.
 */
package de.galvira.tap.util

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator

val DEFAULT_ANIMATION_TIME: Long = 300

fun animateYOvershoot(view: View, values: FloatArray, change: ((ObjectAnimator) -> Unit)?) {
    animateView(view, "translationY", values) {
        it.interpolator = OvershootInterpolator()
        change?.invoke(it)
    }
}

/**
 * Scale runs as two independent animators, one per axis, so the caller's change is invoked twice.
 */
fun animateScale(view: View, values: FloatArray, change: ((ObjectAnimator) -> Unit)?) {
    animateView(view, "scaleX", values) {
        it.interpolator = OvershootInterpolator()
        change?.invoke(it)
    }

    animateView(view, "scaleY", values) {
        it.interpolator = OvershootInterpolator()
        change?.invoke(it)
    }
}

fun animateAlpha(view: View, values: FloatArray, change: ((ObjectAnimator) -> Unit)?) {
    animateView(view, "alpha", values) { change?.invoke(it) }
}

fun animateView(view: View, attr: String, values: FloatArray, change: ((ObjectAnimator) -> Unit)?) {
    val animator = ObjectAnimator.ofFloat(view, attr, *values)
    animator.interpolator = LinearInterpolator()
    animator.duration = DEFAULT_ANIMATION_TIME

    // Runs after the defaults so changes override them; the wrappers set overshoot here first, and
    // the caller's change can still replace it.
    change?.let { change(animator) }

    animator.start()
}
