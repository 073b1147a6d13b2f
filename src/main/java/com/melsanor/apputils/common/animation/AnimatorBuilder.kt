/*
 * Fluent builder around one Animator whose setters return B, the subclass's own type, so chained
 * calls keep subclass methods. create hands out the current animator and raises needsCloning; the
 * next access through the animator getter clones it first. Later setters therefore never alter an
 * instance already handed out, and each further create returns a copy carrying all configuration
 * so far.
 */
package com.melsanor.apputils.common.animation

import android.animation.Animator
import android.animation.TimeInterpolator

open class AnimatorBuilder<out A : Animator, B : AnimatorBuilder<A, B>> protected constructor(
    private var currentAnimator: A
) {
    /**
     * Set by create and cleared once the getter has cloned.
     */
    private var needsCloning = false

    // Returns a fresh clone once the previous instance has been handed out by create()
    protected val animator: A
        get() {
            if (needsCloning) {
                @Suppress("UNCHECKED_CAST")
                currentAnimator = currentAnimator.clone() as A
                needsCloning = false
            }
            return currentAnimator
        }

    fun addListener(listener: Animator.AnimatorListener): B {
        animator.addListener(listener)
        // The cast holds when a subclass passes its own type as B, as AnimatorSetBuilder does.
        @Suppress("UNCHECKED_CAST")
        return this as B
    }

    fun addPauseListener(listener: Animator.AnimatorPauseListener): B {
        animator.addPauseListener(listener)
        @Suppress("UNCHECKED_CAST")
        return this as B
    }

    fun setDuration(duration: Long): B {
        animator.duration = duration
        @Suppress("UNCHECKED_CAST")
        return this as B
    }

    fun setInterpolator(value: TimeInterpolator): B {
        animator.interpolator = value
        @Suppress("UNCHECKED_CAST")
        return this as B
    }

    fun setStartDelay(startDelay: Long): B {
        animator.startDelay = startDelay
        @Suppress("UNCHECKED_CAST")
        return this as B
    }

    fun create(): A {
        return animator.also {
            needsCloning = true
        }
    }

    fun start(): A {
        // Starts the instance that create just handed out, so the next builder call works on a
        // fresh clone.
        return create().apply { start() }
    }
}
