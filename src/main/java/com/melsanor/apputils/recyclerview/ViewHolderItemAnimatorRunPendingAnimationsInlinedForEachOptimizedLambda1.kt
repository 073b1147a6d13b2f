/*
 * Listener for one holder's animator that reports start and end to the owning
 * ViewHolderItemAnimator; the end counts only while this animator is still the one in
 * owner.runningAnimations for the holder, whose entry is then removed.
 */
package com.melsanor.apputils.recyclerview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import androidx.recyclerview.widget.RecyclerView

class ViewHolderItemAnimatorRunPendingAnimationsInlinedForEachOptimizedLambda1 internal constructor(
    private val viewHolder: RecyclerView.ViewHolder,
    private val owner: ViewHolderItemAnimator,
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        owner.dispatchAnimationStarted(viewHolder)
    }

    override fun onAnimationEnd(animation: Animator) {
        // Only the animation still registered for this holder reports it as finished.
        if (owner.runningAnimations[viewHolder] === animation) {
            owner.runningAnimations.remove(viewHolder)
            owner.dispatchAnimationFinished(viewHolder)
        }
    }
}
