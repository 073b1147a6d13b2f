package com.melsanor.apputils.common.animation

import android.transition.Transition

/**
 * A [Transition.TransitionListener] whose callbacks do nothing, to subclass overriding only the
 * ones needed.
 */
open class SimpleTransitionListener : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {}
    override fun onTransitionEnd(transition: Transition) {}
    override fun onTransitionCancel(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
}
