/*
 * Implements a Drawable that hands its registered children, and the framework's state, hotspot,
 * visibility and draw callbacks, to a DrawableContainerHelper bound to it. setHotspot,
 * jumpToCurrentState and setVisible run the superclass first; onStateChange and draw go only to
 * the helper.
 */
package com.melsanor.apputils.appcompat.ui

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/**
 * Provides functionality related to [DrawableContainer]s.
 */
public abstract class DrawableContainerDrawable : Drawable(), DrawableContainer {

    private val drawableContainerHelper: DrawableContainerHelper = DrawableContainerHelper(this)

    override fun <T : Drawable> registerDrawable(drawable: T, drawAutomatically: Boolean): T = drawableContainerHelper
        .registerDrawable(drawable, drawAutomatically)

    override fun <T : Drawable?> unregisterDrawable(drawable: T): T = drawableContainerHelper.unregisterDrawable(drawable)

    override val drawables: Set<Drawable>
        get() = drawableContainerHelper.drawables

    override val hasDrawables: Boolean
        get() = drawableContainerHelper.hasDrawables

    /**
     * Reports itself as stateful if either the superclass or the helper does.
     */
    override fun isStateful(): Boolean = super.isStateful() || drawableContainerHelper.isStateful

    override fun setHotspot(x: Float, y: Float) {
        super.setHotspot(x, y)
        drawableContainerHelper.drawableHotspotChanged(x, y)
    }

    override fun jumpToCurrentState() {
        super.jumpToCurrentState()
        drawableContainerHelper.jumpDrawablesToCurrentState()
    }

    /**
     * The helper's result tells the framework whether the change needs a redraw.
     */
    override fun onStateChange(state: IntArray): Boolean = drawableContainerHelper.drawableStateChanged()

    /**
     * The non-short-circuit or makes the helper's setVisible run even when the superclass already
     * returned true.
     */
    override fun setVisible(visible: Boolean, restart: Boolean): Boolean = (super.setVisible(visible, restart) or drawableContainerHelper
        .setVisible(visible, restart))

    /**
     * All painting comes from the helper; this class draws nothing of its own.
     */
    override fun draw(canvas: Canvas) {
        drawableContainerHelper.draw(canvas)
    }
}
