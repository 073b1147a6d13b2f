/*
 * Works like DrawableContainerView for a ViewGroup, so layouts can register drawables that follow
 * the group's state, visibility and hotspot and are drawn automatically. Each overridden hook
 * calls super and then forwards the event to the helper. Registration and lookups delegate to the
 * helper.
 */
package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.CallSuper

/**
 * [ViewGroup] implementation that keeps track of visibility and state for all registered drawables, and
 * draws them automatically as well, so the view doesn't have to.
 */
abstract class DrawableContainerViewGroup @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes), DrawableContainer {

    /**
     * The helper treats this group as the callback and as the source of drawable state.
     */
    protected val drawableContainerHelper = DrawableContainerHelper(this)

    override fun <T : Drawable> registerDrawable(drawable: T) = super.registerDrawable(drawable)

    override fun unregisterAllDrawables() = super.unregisterAllDrawables()

    override fun verifyDrawable(who: Drawable): Boolean {
        // Without this check, invalidations from registered drawables would be ignored by
        // View.invalidateDrawable.
        return super.verifyDrawable(who) || drawableContainerHelper.verifyDrawable(who)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Only stateful drawables get the new drawableState.
        drawableContainerHelper.drawableStateChanged()
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        // This skips running state transitions, for example when the group is first shown.
        drawableContainerHelper.jumpDrawablesToCurrentState()
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        // Every registered drawable gets the same hotspot, in this group's coordinates.
        drawableContainerHelper.drawableHotspotChanged(x, y)
    }

    /**
     * Subclasses that override this must call super, or registered drawables keep their old
     * visibility.
     */
    @CallSuper
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // Animations are not restarted when the group becomes visible again.
        drawableContainerHelper.setVisible(isVisible, false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A ViewGroup calls onDraw only after its will-not-draw flag is cleared, so automatic
        // drawables appear only then. They are drawn beneath the children, which are drawn after
        // onDraw.
        drawableContainerHelper.draw(canvas)
    }

    override fun <T : Drawable> registerDrawable(drawable: T, drawAutomatically: Boolean): T {
        // The drawable is returned, so the call can wrap its creation.
        return drawableContainerHelper.registerDrawable(drawable, drawAutomatically)
    }

    override fun <T : Drawable?> unregisterDrawable(drawable: T): T {
        // The drawable's callback is cleared only if it still points at this group.
        return drawableContainerHelper.unregisterDrawable(drawable)
    }

    override val drawables
        get() = drawableContainerHelper.drawables

    override val hasDrawables
        get() = drawableContainerHelper.hasDrawables
}
