package com.melsanor.apputils.recyclerview

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView

/**
 * Interface that's meant to be used by view holder implementations from [ViewHolderItemAnimator].
 *
 * The methods by default delegate to the info objects passed to them.
 * The behavior should be overridden if, for instance, there's a need to cancel
 * an animation and reuse the view before its finished.
 */
interface AnimatableViewHolder {

    /**
     * Asks if an updated holder that's currently animating can be reused for the [payloads],
     * or does a new holder need to be created.
     */
    fun canReuseUpdatedViewHolder(payloads: List<Any?>): Boolean = payloads.size > 0

    /**
     * Does nothing by default; an override can read the holder's state before layout, before the
     * animator starts.
     */
    fun recordPreLayoutInformation(
            preLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
            state: RecyclerView.State) = Unit

    /**
     * Does nothing by default; the counterpart of recordPreLayoutInformation for the post-layout
     * pass.
     */
    fun recordPostLayoutInformation(
            postLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo) = Unit

    /**
     * Each prepareFor method returns the info object's own result; an override can replace that
     * result to change whether the animation runs.
     */
    fun prepareForAddition(addInfo: ViewHolderItemAnimator.AddInfo): Boolean {
        return addInfo.prepareForAnimation()
    }

    fun prepareForRemoval(removeInfo: ViewHolderItemAnimator.RemoveInfo): Boolean {
        return removeInfo.prepareForAnimation()
    }

    fun prepareForChangeOut(changeInfo: ViewHolderItemAnimator.ChangeOutInfo): Boolean {
        return changeInfo.prepareForAnimation()
    }

    fun prepareForChangeIn(changeInfo: ViewHolderItemAnimator.ChangeInInfo): Boolean {
        return changeInfo.prepareForAnimation()
    }

    /**
     * Covers a change where the same holder is reused for the new content, as allowed by
     * canReuseUpdatedViewHolder.
     */
    fun prepareForChangeReuse(changeInfo: ViewHolderItemAnimator.ChangeReuseInfo): Boolean {
        return changeInfo.prepareForAnimation()
    }

    fun prepareForMove(moveInfo: ViewHolderItemAnimator.MoveInfo): Boolean {
        return moveInfo.prepareForAnimation()
    }

    /**
     * Each create method passes startDelay and duration through unchanged to the info object; an
     * override may build a custom Animator from the same values.
     */
    fun createAdditionAnimator(
            startDelay: Long,
            duration: Long,
            addInfo: ViewHolderItemAnimator.AddInfo
    ): Animator {
        return addInfo.createAnimator(startDelay, duration)
    }

    fun createRemovalAnimator(
            startDelay: Long,
            duration: Long,
            removeInfo: ViewHolderItemAnimator.RemoveInfo
    ): Animator {
        return removeInfo.createAnimator(startDelay, duration)
    }

    fun createChangeOutAnimator(
            startDelay: Long,
            duration: Long,
            changeInfo: ViewHolderItemAnimator.ChangeOutInfo
    ): Animator {
        return changeInfo.createAnimator(startDelay, duration)
    }

    fun createChangeInAnimator(
            startDelay: Long,
            duration: Long,
            changeInfo: ViewHolderItemAnimator.ChangeInInfo
    ): Animator {
        return changeInfo.createAnimator(startDelay, duration)
    }

    fun createChangeReuseAnimator(
            startDelay: Long,
            duration: Long,
            changeInfo: ViewHolderItemAnimator.ChangeReuseInfo
    ): Animator {
        return changeInfo.createAnimator(startDelay, duration)
    }

    /**
     * Like the other create methods, the returned Animator must be built from the given info
     * object's values.
     */
    fun createMoveAnimator(
            startDelay: Long,
            duration: Long,
            moveInfo: ViewHolderItemAnimator.MoveInfo
    ): Animator {
        return moveInfo.createAnimator(startDelay, duration)
    }
}
