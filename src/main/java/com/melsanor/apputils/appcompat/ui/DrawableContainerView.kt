/*
 * Hosts a DrawableContainerHelper bound to this View so subclasses get state, visibility, hotspot
 * and automatic drawing for registered drawables. Each View hook calls super first and then
 * forwards the event to the helper. Registration and queries go straight to the helper.
 */
package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/**
 * [View] implementation that keeps track of visibility and state for all registered drawables, and
 * draws them automatically as well, so the view doesn't have to.
 */
open class DrawableContainerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes), DrawableContainer {

    /**
     * The helper reads drawableState only through a lambda, so creating it during field
     * initialization does not query the state yet.
     */
    protected val drawableContainerHelper = DrawableContainerHelper(this)

    override fun <T : Drawable> registerDrawable(drawable: T) = super.registerDrawable(drawable)

    override fun unregisterAllDrawables() = super.unregisterAllDrawables()

    /**
     * The helper makes this view each drawable's callback, so its drawables must pass this check
     * or View ignores their invalidations.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return super.verifyDrawable(who) || drawableContainerHelper.verifyDrawable(who)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // The Boolean result is dropped, because the helper already invalidates each drawable it
        // changes.
        drawableContainerHelper.drawableStateChanged()
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        drawableContainerHelper.jumpDrawablesToCurrentState()
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        drawableContainerHelper.drawableHotspotChanged(x, y)
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // The aggregated visibility includes ancestors and the window, so hidden parents hide the
        // drawables too.
        drawableContainerHelper.setVisible(isVisible, false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Automatic drawables are drawn over whatever super.onDraw drew.
        drawableContainerHelper.draw(canvas)
    }

    override fun <T : Drawable> registerDrawable(drawable: T, drawAutomatically: Boolean): T {
        return drawableContainerHelper.registerDrawable(drawable, drawAutomatically)
    }

    override fun <T : Drawable?> unregisterDrawable(drawable: T): T {
        return drawableContainerHelper.unregisterDrawable(drawable)
    }

    override val drawables
        get() = drawableContainerHelper.drawables

    override val hasDrawables
        get() = drawableContainerHelper.hasDrawables
}
