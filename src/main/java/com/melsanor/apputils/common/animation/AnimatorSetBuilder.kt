/*
 * AnimatorBuilder for AnimatorSet that adds methods to arrange child animators. Each one goes
 * through the inherited animator getter, so after create it acts on a clone. By default it wraps a
 * new, empty AnimatorSet.
 */
package com.melsanor.apputils.common.animation

import android.animation.Animator
import android.animation.AnimatorSet

class AnimatorSetBuilder(animator: AnimatorSet = AnimatorSet()) : AnimatorBuilder<AnimatorSet, AnimatorSetBuilder>(animator) {

    fun playTogether(vararg items: Animator): AnimatorSetBuilder {
        animator.playTogether(*items)
        return this
    }

    fun playTogether(items: Collection<Animator>): AnimatorSetBuilder {
        animator.playTogether(items)
        return this
    }

    fun playSequentially(vararg items: Animator): AnimatorSetBuilder {
        animator.playSequentially(*items)
        return this
    }

    fun playSequentially(items: List<Animator>): AnimatorSetBuilder {
        animator.playSequentially(items)
        return this
    }

    /**
     * AnimatorSet passes the target to the children it already holds, so call this after the play
     * methods.
     */
    fun setTarget(target: Any): AnimatorSetBuilder {
        animator.setTarget(target)
        return this
    }
}
