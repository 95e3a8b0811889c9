/*
 * Adapts a Kotlin lambda to Animation.AnimationListener, running it only when an animation ends;
 * start and repeat events do nothing.
 */
package de.galvira.tap.util

import android.view.animation.Animation

class AnimationEndListener : Animation.AnimationListener {

    val end: () -> Unit

    constructor(end: () -> Unit) {
        this.end = end
    }

    override fun onAnimationEnd(animation: Animation?) {
        end()
    }

    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

}
