/*
 * Wraps one ValueAnimator in a chainable builder. Each setter forwards straight to the wrapped
 * animator, so its effect applies at once rather than at build time, and returns the same builder
 * for the next call. The companion factories create the animator through the matching
 * ValueAnimator factory and wrap it. The animator field and create() come from AnimatorBuilder,
 * and reverse() is the only step here that returns the animator instead of the builder.
 */
package com.melsanor.apputils.common.animation

import android.animation.PropertyValuesHolder
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import com.melsanor.apputils.common.util.ArgbEvaluator

/**
 * Defines a [ValueAnimator] instance. Allows for fluent API style usage of [ValueAnimator].
 */
class ValueAnimatorBuilder (
    animator: ValueAnimator) :
    AnimatorBuilder<ValueAnimator, ValueAnimatorBuilder>(animator) {

    /**
     * Each factory spreads its varargs with * into the matching ValueAnimator factory. ofArgb
     * instead builds an int animator and replaces its evaluator with ArgbEvaluator, going through
     * ofInt and setEvaluator rather than ValueAnimator.ofArgb.
     */
    companion object {
        /** @see ValueAnimator.ofInt */
        @JvmStatic
        fun ofInt(vararg values: Int): ValueAnimatorBuilder =
            ValueAnimatorBuilder(ValueAnimator.ofInt(*values))

        /** @see ValueAnimator.ofFloat */
        @JvmStatic
        fun ofFloat(vararg values: Float): ValueAnimatorBuilder =
            ValueAnimatorBuilder(ValueAnimator.ofFloat(*values))

        /** @see ValueAnimator.ofArgb */
        @JvmStatic
        fun ofArgb(vararg values: Int): ValueAnimatorBuilder =
            ofInt(*values).setEvaluator(ArgbEvaluator)

        /** @see ValueAnimator.ofObject */
        @JvmStatic
        fun ofObject(evaluator: TypeEvaluator<*>, vararg values: Any): ValueAnimatorBuilder =
            ValueAnimatorBuilder(ValueAnimator.ofObject(evaluator, *values))

        /** @see ValueAnimator.ofPropertyValuesHolder */
        @JvmStatic
        fun ofPropertyValuesHolder(vararg values: PropertyValuesHolder): ValueAnimatorBuilder =
            ValueAnimatorBuilder(ValueAnimator.ofPropertyValuesHolder(*values))
    }

    /** @see ValueAnimator.addUpdateListener */
    fun addUpdateListener(listener: ValueAnimator.AnimatorUpdateListener): ValueAnimatorBuilder {
        // Listeners accumulate on the wrapped animator, and nothing in this builder removes them.
        animator.addUpdateListener(listener)
        return this
    }

    /** @see ValueAnimator.setCurrentFraction */
    fun setCurrentFraction(fraction: Float): ValueAnimatorBuilder {
        animator.setCurrentFraction(fraction)
        return this
    }

    /** @see ValueAnimator.setCurrentPlayTime */
    fun setCurrentPlayTime(playTime: Long): ValueAnimatorBuilder {
        animator.setCurrentPlayTime(playTime)
        return this
    }

    /**
     * Version of [ValueAnimator.setEvaluator] which takes a raw, non-parameterized
     * [TypeEvaluator] interface as parameter, for convenience when used from Java.
     */
    fun setEvaluator(value: TypeEvaluator<*>): ValueAnimatorBuilder {
        // Generics are erased, so this cast checks nothing; a mismatched evaluator is not caught
        // here and only shows up when the animator evaluates its values.
        @Suppress("UNCHECKED_CAST")
        animator.setEvaluator(value as TypeEvaluator<Any>)
        return this
    }

    /** @see ValueAnimator.setFloatValues */
    fun setFloatValues(vararg values: Float): ValueAnimatorBuilder {
        animator.setFloatValues(*values)
        return this
    }

    /** @see ValueAnimator.setIntValues */
    fun setIntValues(vararg values: Int): ValueAnimatorBuilder {
        animator.setIntValues(*values)
        return this
    }

    /** @see ValueAnimator.setObjectValues */
    fun setObjectValues(vararg values: Any): ValueAnimatorBuilder {
        animator.setObjectValues(*values)
        return this
    }

    /** @see ValueAnimator.setRepeatMode */
    fun setRepeatMode(value: Int): ValueAnimatorBuilder {
        // Expects ValueAnimator.RESTART or ValueAnimator.REVERSE, which only take effect when the
        // repeat count is nonzero.
        animator.repeatMode = value
        return this
    }

    /** @see ValueAnimator.setRepeatCount */
    fun setRepeatCount(value: Int): ValueAnimatorBuilder {
        // ValueAnimator.INFINITE repeats without end, and 0 plays once.
        animator.repeatCount = value
        return this
    }

    /** @see ValueAnimator.setValues */
    fun setValues(vararg values: PropertyValuesHolder): ValueAnimatorBuilder {
        animator.setValues(*values)
        return this
    }

    /**
     * Ends the chain: it builds the animator through create(), calls ValueAnimator.reverse() on
     * it, and returns that animator.
     */
    fun reverse(): ValueAnimator = create().apply { reverse() }
}
