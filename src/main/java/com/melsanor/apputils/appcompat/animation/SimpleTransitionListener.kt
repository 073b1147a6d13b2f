/*
 * Implements every Transition.TransitionListener callback with an empty body, so a subclass can
 * override just the events it needs and ignore the rest.
 */
package com.melsanor.apputils.appcompat.animation

import androidx.transition.Transition

@Deprecated("Use the TransitionListenerAdapter in AndroidX", ReplaceWith("TransitionListenerAdapter", "androidx.transition.TransitionListenerAdapter"))
open class SimpleTransitionListener : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {
    }

    override fun onTransitionEnd(transition: Transition) {
    }

    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionResume(transition: Transition) {
    }
}
