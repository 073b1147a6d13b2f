/*
 * Implements a RecyclerView item animator that works in two phases. The animateAppearance,
 * animateDisappearance, animatePersistence and animateChange callbacks wrap each holder in an
 * AnimationInfo, prepare its view at the start state, and queue it in one of six pending maps.
 * runPendingAnimations then turns every queued info into an Animator, stores it in
 * runningAnimations, and starts it. Removals start first, then moves and changes together, then
 * additions. A holder that implements AnimatableViewHolder supplies its own preparation and
 * animators; any other holder uses the default behaviour of its info class. endAnimation and
 * endAnimations clear both the pending and running state.
 */
package com.melsanor.apputils.recyclerview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.Property
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.melsanor.apputils.common.ui.endIfStarted
import java.util.Collections
import kotlin.math.max

@Suppress("LeakingThis")
open class ViewHolderItemAnimator : RecyclerView.ItemAnimator() {

    /**
     * Each pending map is keyed by holder. prepareForAnimation fills it and addAnimators empties
     * it. Queuing the same holder twice in one map replaces the earlier info.
     */
    protected val pendingRemovals: MutableMap<ViewHolder, RemoveInfo> = ArrayMap()
    protected val pendingAdditions: MutableMap<ViewHolder, AddInfo> = ArrayMap()
    protected val pendingMoves: MutableMap<ViewHolder, MoveInfo> = ArrayMap()
    protected val pendingOutChanges: MutableMap<ViewHolder, ChangeOutInfo> = ArrayMap()
    protected val pendingInChanges: MutableMap<ViewHolder, ChangeInInfo> = ArrayMap()
    protected val pendingReuseChanges: MutableMap<ViewHolder, ChangeReuseInfo> = ArrayMap()

    /**
     * Holds the animator built for each holder by addAnimators until endAnimation, endAnimations
     * or a new prepareForAnimation call for that holder removes it. It may still contain started
     * animators from an earlier batch.
     */
    internal val runningAnimations = ArrayMap<ViewHolder, Animator>()

    override fun runPendingAnimations() {
        // isRunning also counts runningAnimations, so this returns early only when nothing is
        // queued and nothing is still held.
        if (!isRunning()) return

        // Each addAnimators call returns its start delay plus its duration when it queued
        // anything, and the start delay unchanged when its map was empty. For example, with
        // removeDuration 120 and moveDuration 250, queued removals give 120, and queued moves then
        // end at 370.
        val removalEndDelay = addAnimators(0L, removeDuration, pendingRemovals, AnimatableViewHolder::createRemovalAnimator)

        // Moves and changes all start once the removals are done.
        val moveEndDelay = addAnimators(removalEndDelay, moveDuration, pendingMoves, AnimatableViewHolder::createMoveAnimator)
        val changeInEndDelay = addAnimators(removalEndDelay, changeDuration, pendingInChanges, AnimatableViewHolder::createChangeInAnimator)
        val changeOutEndDelay = addAnimators(removalEndDelay, changeDuration, pendingOutChanges, AnimatableViewHolder::createChangeOutAnimator)
        val changeReuseEndDelay = addAnimators(removalEndDelay, changeDuration, pendingReuseChanges, AnimatableViewHolder::createChangeReuseAnimator)

        // Minimum starting delay for additions (used to not have additions overlap with removals,
        // moves and changes).
        val additionMinStartDelay = max(moveEndDelay, max(changeInEndDelay, max(changeOutEndDelay, changeReuseEndDelay)))

        // Additions begin only when the longest of the move and change stages has finished. With
        // no removals, moves or changes queued, they start at 0.
        addAnimators(additionMinStartDelay, addDuration, pendingAdditions, AnimatableViewHolder::createAdditionAnimator)

        for (i in 0 until runningAnimations.size) {
            val holder = runningAnimations.keyAt(i)
            val animation = runningAnimations.valueAt(i)
            // Animators left over from an earlier batch are already started. Only the ones created
            // just now get the listener and a start call.
            if (animation.isStarted) continue
            animation.addListener(ViewHolderItemAnimatorRunPendingAnimationsInlinedForEachOptimizedLambda1(holder, this))
            animation.start()
        }
    }

    /**
     * Turns every info in the map into an animator that uses the same startDelay and duration. It
     * then empties the map and returns the delay at which the next stage may begin.
     */
    protected fun <T : AnimationInfo> addAnimators(
            startDelay: Long,
            duration: Long,
            animationInfos: MutableMap<ViewHolder, T>,
            creator: (AnimatableViewHolder, Long, Long, T) -> Animator): Long {

        var newStartDelay = startDelay
        return animationInfos
                .apply {
                    forEach { (holder, info) ->
                        val animator = with (holder) {
                            // The AnimatableViewHolder creator takes precedence. Otherwise the
                            // info class builds its own default animator.
                            if (this is AnimatableViewHolder) creator(this, startDelay, duration, info)
                            else info.createAnimator(startDelay,duration)
                        }
                        // A holder that sits in two pending maps in one batch, for example as both
                        // a move and a change, gets a second put here and causes this exception.
                        if (runningAnimations.put(holder, animator) != null) {
                            throw IllegalStateException("An animator for $info already exists")
                        }
                    }
                }
                .run {
                    // duration is added once per stage, not once per holder, because every
                    // animator in the stage runs in parallel.
                    if (isNotEmpty()) newStartDelay += duration
                    clear()
                    newStartDelay
                }
    }

    /**
     * The pending entry is cleared first, which resets the view and dispatches the finish. Any
     * held animator is then removed and passed to endIfStarted.
     */
    override fun endAnimation(item: ViewHolder) {
        endPendingAnimation(item)
        runningAnimations.remove(item)?.let(Animator::endIfStarted)
    }

    override fun endAnimations() {
        // The keys are copied into a list first because endPendingAnimation removes entries from
        // these same maps while the loop runs.
        pendingMaps().flatMap { it.keys.toList() }.forEach(::endPendingAnimation)
        // Taking index 0 until the map is empty drains it, even when the size shrinks on every
        // pass.
        while (!runningAnimations.isEmpty()) {
            runningAnimations
                    .removeAt(0)
                    ?.let { animator ->
                        animator.endIfStarted()
                    }
        }
    }

    private fun pendingMaps() = listOf(pendingRemovals, pendingAdditions, pendingMoves, pendingOutChanges, pendingInChanges, pendingReuseChanges)

    private fun endPendingAnimation(item: ViewHolder) {
        // remove is evaluated before the "|| found" check, so the holder is taken out of every map
        // it is in. dispatchAnimationFinished is still called only once. Swapping the operands
        // would stop the removals after the first match.
        if (pendingMaps().fold(false) { found, pending -> pending.remove(item) != null || found }) {
            // Resets the properties the default infos change, so a cancelled pending animation
            // leaves the view at rest.
            item.itemView.translationX = 0f
            item.itemView.translationY = 0f
            item.itemView.alpha = 1f
            dispatchAnimationFinished(item)
        }
    }

    override fun isRunning() =
            pendingRemovals.isNotEmpty()
            || pendingAdditions.isNotEmpty()
            || pendingMoves.isNotEmpty()
            || pendingOutChanges.isNotEmpty()
            || pendingInChanges.isNotEmpty()
            || pendingReuseChanges.isNotEmpty()
            || runningAnimations.isNotEmpty()

    /**
     * By default a holder is reused only when the change carries payloads. Reuse makes
     * animateChange receive the same holder twice and take the ChangeReuseInfo path.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: ViewHolder, payloads: List<Any>): Boolean {
        return (viewHolder as? AnimatableViewHolder)?.canReuseUpdatedViewHolder(payloads) ?: payloads.isNotEmpty()
    }

    override fun recordPreLayoutInformation(
            state: RecyclerView.State,
            viewHolder: ViewHolder,
            changeFlags: Int,
            payloads: List<Any>): ItemHolderInfo {

        // The cast holds because obtainHolderInfo creates every info as this ItemHolderInfo
        // subclass.
        @Suppress("UNCHECKED_CAST")
        val itemHolderInfo = super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads) as ItemHolderInfo
        // payloads is exposed as a read-only view, which AnimationInfo.getPayloads and
        // containsPayload later read.
        itemHolderInfo.payloads = Collections.unmodifiableList(payloads)
        // Kept so that animateDisappearance can test FLAG_REMOVED on the pre-layout info.
        itemHolderInfo.changeFlags = changeFlags

        (viewHolder as? AnimatableViewHolder)?.recordPreLayoutInformation(itemHolderInfo, state)

        return itemHolderInfo
    }

    override fun recordPostLayoutInformation(state: RecyclerView.State, viewHolder: ViewHolder): ItemHolderInfo {
        @Suppress("UNCHECKED_CAST")
        val itemHolderInfo = super.recordPostLayoutInformation(state, viewHolder) as ItemHolderInfo

        (viewHolder as? AnimatableViewHolder)?.recordPostLayoutInformation(itemHolderInfo)

        return itemHolderInfo
    }

    /**
     * Returns true only when the info was queued, which tells RecyclerView to call
     * runPendingAnimations.
     */
    protected fun <T : AnimationInfo> prepareForAnimation(
            animationInfo: T,
            pendingAnimations: MutableMap<ViewHolder, T>,
            animationPreparer: AnimatableViewHolder.(T) -> Boolean): Boolean {

        // A running animator for this holder is removed and ended first, so the view is prepared
        // from a settled state. This also keeps addAnimators from finding an older entry for the
        // holder.
        runningAnimations
                .remove(animationInfo.holder)
                ?.let { animator ->
                    animator.endIfStarted()
                }

        val animationNeedsPreparation: Boolean =
                if (animationInfo.holder is AnimatableViewHolder) {
                    (animationInfo.holder as AnimatableViewHolder).animationPreparer(animationInfo)
                } else {
                    animationInfo.prepareForAnimation()
                }

        return if (animationNeedsPreparation) {
            pendingAnimations[animationInfo.holder] = animationInfo
            true
        } else {
            // Nothing needs animating, so the holder is reported finished at once and is never
            // queued.
            dispatchAnimationFinished(animationInfo.holder)
            false
        }
    }

    override fun animateDisappearance(viewHolder: ViewHolder, preLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo, postLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo?): Boolean {
        // An item that was not removed but still has a post-layout position has only moved out of
        // view. It is laid out at its new place and animated as a move, not faded out.
        return if (
                (preLayoutInfo.changeFlags and FLAG_REMOVED) == 0
                && postLayoutInfo != null) {
            // The view keeps its current width and height and is positioned at the post-layout
            // left and top.
            viewHolder.itemView.layout(
                    postLayoutInfo.left,
                    postLayoutInfo.top,
                    postLayoutInfo.left + viewHolder.itemView.width,
                    postLayoutInfo.top + viewHolder.itemView.height)
            prepareForMove(viewHolder, preLayoutInfo, postLayoutInfo)
        } else {
            val removeInfo = createRemoveInfo(viewHolder, preLayoutInfo as ItemHolderInfo, postLayoutInfo as ItemHolderInfo?)
            prepareForAnimation(removeInfo, pendingRemovals, AnimatableViewHolder::prepareForRemoval)
        }
    }

    /**
     * Shared by appearance, disappearance and persistence.
     */
    protected fun prepareForMove(viewHolder: ViewHolder, preLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo, postLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo): Boolean {
        val moveInfo = createMoveInfo(viewHolder, preLayoutInfo as ItemHolderInfo, postLayoutInfo as ItemHolderInfo)
        return prepareForAnimation(moveInfo, pendingMoves, AnimatableViewHolder::prepareForMove)
    }

    protected open fun createMoveInfo(viewHolder: ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo): MoveInfo {
        return MoveInfo(viewHolder, preLayoutInfo, postLayoutInfo)
    }

    protected open fun createRemoveInfo(viewHolder: ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo?): RemoveInfo {
        return RemoveInfo(viewHolder, preLayoutInfo, postLayoutInfo)
    }

    override fun animateAppearance(viewHolder: ViewHolder, preLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo?, postLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo): Boolean {
        // A holder with a pre-layout position that differs from its post-layout one is animated as
        // a move. For example, top 0 becoming top 200 is a move. A holder without pre-layout info,
        // or with the same position, fades in as an addition.
        return if (preLayoutInfo != null
                && (preLayoutInfo.left != postLayoutInfo.left
                    || preLayoutInfo.top != postLayoutInfo.top)) {
            prepareForMove(viewHolder, preLayoutInfo, postLayoutInfo)
        } else {
            val addInfo = createAddInfo(viewHolder, postLayoutInfo as ItemHolderInfo)
            prepareForAnimation(addInfo, pendingAdditions, AnimatableViewHolder::prepareForAddition)
        }
    }

    protected open fun createAddInfo(viewHolder: ViewHolder, postLayoutInfo: ItemHolderInfo): AddInfo {
        return AddInfo(viewHolder, postLayoutInfo)
    }

    override fun animatePersistence(viewHolder: ViewHolder, preLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo, postLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo): Boolean {
        return prepareForMove(viewHolder, preLayoutInfo, postLayoutInfo)
    }

    override fun animateChange(oldHolder: ViewHolder, newHolder: ViewHolder, preLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo, postLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo): Boolean {
        // A reused holder needs only one animation. Otherwise the new holder fades in and the old
        // one fades out. The result is true if either of them was queued.
        return if (oldHolder === newHolder) {
            val changeReuseInfo = createChangeReuseInfo(newHolder, preLayoutInfo as ItemHolderInfo, postLayoutInfo as ItemHolderInfo)
            prepareForAnimation(changeReuseInfo, pendingReuseChanges, AnimatableViewHolder::prepareForChangeReuse)
        } else {
            val changeInInfo = createChangeInInfo(newHolder, preLayoutInfo as ItemHolderInfo, postLayoutInfo as ItemHolderInfo)
            val changeInAnimations = prepareForAnimation(changeInInfo, pendingInChanges, AnimatableViewHolder::prepareForChangeIn)
            // preLayoutInfo and postLayoutInfo are already smart-cast to ItemHolderInfo by the
            // casts above.
            val changeOutInfo = createChangeOutInfo(oldHolder, preLayoutInfo, postLayoutInfo)
            val changeOutAnimations = prepareForAnimation(changeOutInfo, pendingOutChanges, AnimatableViewHolder::prepareForChangeOut)
            changeInAnimations || changeOutAnimations
        }
    }

    protected open fun createChangeInInfo(newHolder: ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo): ChangeInInfo {
        return ChangeInInfo(newHolder, preLayoutInfo, postLayoutInfo)
    }

    protected open fun createChangeOutInfo(oldHolder: ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo): ChangeOutInfo {
        return ChangeOutInfo(oldHolder, preLayoutInfo, postLayoutInfo)
    }

    protected open fun createChangeReuseInfo(holder: ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo): ChangeReuseInfo {
        return ChangeReuseInfo(holder, preLayoutInfo, postLayoutInfo)
    }

    /**
     * Every record call therefore produces the subclass that carries payloads and the key-value
     * store.
     */
    override fun obtainHolderInfo() = ItemHolderInfo()

    open class ItemHolderInfo : RecyclerView.ItemAnimator.ItemHolderInfo() {

        // Allocated on the first set, so infos that never store extra values need no map.
        private var values: MutableMap<String, Any?>? = null
        var payloads: List<Any> = emptyList()
            internal set

        // The cast is unchecked. Reading a key as the wrong type fails only where the caller uses
        // the value.
        @Suppress("UNCHECKED_CAST")
        operator fun <T> get(key: String): T? = values?.get(key) as T?

        operator fun <T> set(key: String, value: T) {
            if (values == null) {
                values = ArrayMap<String, Any?>()
            }
            values!![key] = value
        }

    }

    /**
     * Holds one holder's pending animation. prepareForAnimation puts the view at its start state
     * and returns false when there is nothing to animate. createAnimator builds the default
     * animator that runs from that state.
     */
    abstract class AnimationInfo protected constructor(val holder: ViewHolder, open val preLayoutInfo: ItemHolderInfo?, open val postLayoutInfo: ItemHolderInfo?) {

        abstract fun prepareForAnimation(): Boolean

        abstract fun createAnimator(startDelay: Long, duration: Long): Animator

        private var values: MutableMap<String, Any>? = null

        /**
         * Lazily creates the map on the first call and returns that same map on every later call.
         */
        fun getValues(): MutableMap<String, Any> {
            values
                    ?.let { return it }
                    ?: ArrayMap<String, Any>().let {
                        values = it
                        return it
                    }
        }

        var animator: Animator? = null

        fun containsPayload(payload: Any): Boolean = getPayloads().contains(payload)

        /**
         * The pre-layout payloads are used when present, and the post-layout ones otherwise.
         */
        fun getPayloads(): List<Any> = preLayoutInfo?.payloads ?: postLayoutInfo?.payloads ?: emptyList()

    }

    abstract class BaseMoveInfo(viewHolder: ViewHolder, override val preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo?) : AnimationInfo(viewHolder, preLayoutInfo, postLayoutInfo) {

        /**
         * The old position includes the current translation, so an item caught mid-animation
         * starts from where it is drawn. For example, left 100 with translationX 20 gives 120.
         */
        val oldLeft: Float = preLayoutInfo.left + viewHolder.itemView.translationX
        val oldTop: Float = preLayoutInfo.top + viewHolder.itemView.translationY
        /**
         * When there is no post-layout info, the view's current layout position is used instead.
         */
        val newLeft: Float = (postLayoutInfo?.left ?: viewHolder.itemView.left).toFloat()
        val newTop: Float = (postLayoutInfo?.top ?: viewHolder.itemView.top).toFloat()

        val oldWidth = preLayoutInfo.run { right - left }
        val oldHeight = preLayoutInfo.run { bottom - top }
        /**
         * The width and height fall back to the view's current size in the same way.
         */
        val newWidth = postLayoutInfo?.run { right - left } ?: viewHolder.itemView.width
        val newHeight = postLayoutInfo?.run { bottom - top } ?: viewHolder.itemView.height

    }


    open class RemoveInfo(holder: ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo?) : BaseMoveInfo(holder, preLayoutInfo, postLayoutInfo) {

        /**
         * Captured when the info is created, before prepareForAnimation changes anything.
         */
        val alpha = holder.itemView.alpha

        override fun prepareForAnimation(): Boolean {
            return with(holder.itemView) {
                // The translation is set to new minus old. For example, oldLeft 120 and newLeft
                // 100 give translationX -20.
                translationX = newLeft - oldLeft
                translationY = newTop - oldTop
                setAlpha(alpha)
                true
            }
        }

        /**
         * Fades the view to alpha 0. A single target value means the fade starts from the current
         * alpha.
         */
        override fun createAnimator(startDelay: Long, duration: Long): Animator {
            return holder.itemView
                    .objectAnimatorAnimatingAlpha(0f)
                    .apply {
                        setDuration(duration)
                        setStartDelay(startDelay)
                    }
        }

    }

    open class AddInfo(holder: ViewHolder, override val postLayoutInfo: ItemHolderInfo) : AnimationInfo(holder, null, postLayoutInfo) {

        override fun prepareForAnimation(): Boolean {
            return with (holder.itemView) {
                // Starts the view invisible so the animator can fade it in to 1.
                setAlpha(0f)
                true
            }
        }

        override fun createAnimator(startDelay: Long, duration: Long): Animator {
            return holder.itemView
                    .objectAnimatorAnimatingAlpha(1f)
                    .apply {
                        setStartDelay(startDelay)
                        setDuration(duration)
                    }
        }

    }

    open class MoveInfo(viewHolder: ViewHolder, preLayoutInfo: ItemHolderInfo, override val postLayoutInfo: ItemHolderInfo) : BaseMoveInfo(viewHolder, preLayoutInfo, postLayoutInfo) {

        override fun prepareForAnimation(): Boolean {
            val deltaX = newLeft - oldLeft
            val deltaY = newTop - oldTop

            var prepared = false

            // With no change in position there is nothing to animate, so false lets
            // prepareForAnimation dispatch the finish at once.
            if (deltaX != 0f || deltaY != 0f) {
                prepared = true
            }

            if (deltaX != 0f) {
                // Offsetting by minus delta keeps the view drawn at its old position while it is
                // laid out at the new one. For example, oldTop 0 and newTop 200 give translationY
                // -200. An axis with no delta keeps its current translation.
                holder.itemView.translationX = -deltaX
            }

            if (deltaY != 0f) {
                holder.itemView.translationY = -deltaY
            }

            return prepared
        }

        override fun createAnimator(startDelay: Long, duration: Long): Animator {
            // Both axes return to a translation of 0, which is the new layout position, with one
            // shared delay and duration.
            return AnimatorSet().apply {
                playTogether(
                        holder.itemView.objectAnimatorAnimatingTranslationX(0f),
                        holder.itemView.objectAnimatorAnimatingTranslationY(0f))
                setStartDelay(startDelay)
                setDuration(duration)
            }
        }

    }

    /**
     * A reused holder is animated exactly like a move.
     */
    open class ChangeReuseInfo(viewHolder: ViewHolder, preLayoutInfo: ItemHolderInfo, postLayoutInfo: ItemHolderInfo) : MoveInfo(viewHolder, preLayoutInfo, postLayoutInfo)

    open class ChangeOutInfo(viewHolder: ViewHolder, preLayoutInfo: ItemHolderInfo, override val postLayoutInfo: ItemHolderInfo) : BaseMoveInfo(viewHolder, preLayoutInfo, postLayoutInfo) {

        /**
         * These values are captured when the info is built. prepareForAnimation restores them,
         * which undoes any change made to the view in between, including by the running-animator
         * handling in the outer prepareForAnimation.
         */
        val oldTranslationX = holder.itemView.translationX
        val oldTranslationY = holder.itemView.translationY
        val oldAlpha = holder.itemView.alpha

        override fun prepareForAnimation(): Boolean {
            return with (holder.itemView) {
                translationX = oldTranslationX
                translationY = oldTranslationY
                alpha = oldAlpha
                true
            }
        }

        override fun createAnimator(startDelay: Long, duration: Long): Animator {
            // The old holder fades out while its translation returns to 0.
            return AnimatorSet().apply {
                playTogether(
                        holder.itemView.objectAnimatorAnimatingAlpha(0f),
                        holder.itemView.objectAnimatorAnimatingTranslationX(0f),
                        holder.itemView.objectAnimatorAnimatingTranslationY(0f))
                setDuration(duration)
                setStartDelay(startDelay)
            }
        }

    }

    open class ChangeInInfo(viewHolder: ViewHolder, preLayoutInfo: ItemHolderInfo, override val postLayoutInfo: ItemHolderInfo) : BaseMoveInfo(viewHolder, preLayoutInfo, postLayoutInfo) {

        val oldTranslationX = holder.itemView.translationX
        val oldTranslationY = holder.itemView.translationY

        override fun prepareForAnimation(): Boolean {
            // The result is truncated to whole pixels. For example, newTop 300, oldTop 100 and
            // oldTranslationY 0 give deltaY 200. A value of 12.7 becomes 12.
            val deltaX = (newLeft - oldLeft - oldTranslationX).toInt()
            val deltaY = (newTop - oldTop - oldTranslationY).toInt()

            return with (holder.itemView) {
                // The new holder starts invisible and offset by minus delta, and the animator then
                // fades it in while moving it to translation 0.
                translationX = -deltaX.toFloat()
                translationY = -deltaY.toFloat()
                alpha = 0f
                true
            }
        }

        override fun createAnimator(startDelay: Long, duration: Long): Animator {
            return AnimatorSet().apply {
                playTogether(
                        holder.itemView.objectAnimatorAnimatingAlpha(1f),
                        holder.itemView.objectAnimatorAnimatingTranslationX(0f),
                        holder.itemView.objectAnimatorAnimatingTranslationY(0f))
                setDuration(duration)
                setStartDelay(startDelay)
            }
        }

    }

    companion object {

        /**
         * Wraps ObjectAnimator.ofFloat for any View property. With a single value, the animation
         * runs from the property's current value to that value.
         */
        fun <V : View> V.objectAnimatorAnimating(property: Property<V, Float>, vararg values: Float): ObjectAnimator {
            return ObjectAnimator.ofFloat(this, property, *values)
        }

        /**
         * The Int overload, which wraps ObjectAnimator.ofInt.
         */
        fun <V : View> V.objectAnimatorAnimating(property: Property<V, Int>, vararg values: Int): ObjectAnimator =
                ObjectAnimator.ofInt(this, property, *values)

        // Alpha
        fun <V : View> V.objectAnimatorAnimatingAlpha(vararg values: Float): ObjectAnimator = objectAnimatorAnimating(View.ALPHA, *values)

        // Translations
        fun <V : View> V.objectAnimatorAnimatingTranslationX(vararg values: Float): ObjectAnimator = objectAnimatorAnimating(View.TRANSLATION_X, *values)
        fun <V : View> V.objectAnimatorAnimatingTranslationY(vararg values: Float): ObjectAnimator = objectAnimatorAnimating(View.TRANSLATION_Y, *values)
        fun <V : View> V.objectAnimatorAnimatingTranslationZ(vararg values: Float): ObjectAnimator = objectAnimatorAnimating(View.TRANSLATION_Z, *values)

        // Rotation
        fun <V : View> V.objectAnimatorAnimatingRotation(vararg values: Float): ObjectAnimator = objectAnimatorAnimating(View.ROTATION, *values)
        fun <V : View> V.objectAnimatorAnimatingRotationX(vararg values: Float): ObjectAnimator = objectAnimatorAnimating(View.ROTATION_X, *values)
        fun <V : View> V.objectAnimatorAnimatingRotationY(vararg values: Float): ObjectAnimator = objectAnimatorAnimating(View.ROTATION_Y, *values)

        // Scale
        fun <V : View> V.objectAnimatorAnimatingScaleX(vararg values: Float): ObjectAnimator = objectAnimatorAnimating(View.SCALE_X, *values)
        fun <V : View> V.objectAnimatorAnimatingScaleY(vararg values: Float): ObjectAnimator = objectAnimatorAnimating(View.SCALE_Y, *values)

        // Position
        fun <V : View> V.objectAnimatorAnimatingX(vararg values: Float): ObjectAnimator = objectAnimatorAnimating(View.X, *values)
        fun <V : View> V.objectAnimatorAnimatingY(vararg values: Float): ObjectAnimator = objectAnimatorAnimating(View.Y, *values)

    }

}
