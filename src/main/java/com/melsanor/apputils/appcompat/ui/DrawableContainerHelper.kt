/*
 * Keeps a set of drawables in step with a host, which is a View or a Drawable, and draws the ones
 * flagged for automatic drawing. The host forwards its own hooks to the matching methods here:
 * state change, visibility, jump to current state, hotspot and draw. Each method applies that
 * event to every registered drawable in registration order. The host's state is read from
 * stateProvider on every use rather than cached. Registering a drawable points its callback at the
 * host, so invalidations reach the host.
 */
package com.melsanor.apputils.appcompat.ui

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import com.melsanor.apputils.common.ui.drawIfVisible
import java.util.Collections

/**
 * @property stateProvider A function that should return the drawable state for this view.
 */
class DrawableContainerHelper(
        private val stateProvider: () -> IntArray,
        private val callback: Drawable.Callback
) : DrawableContainer {

    /**
     * The view is the callback, and View.invalidateDrawable ignores drawables its verifyDrawable
     * rejects, so the view must also consult this helper's verifyDrawable.
     */
    constructor(parent: View) : this({ parent.drawableState }, parent)

    /**
     * Every call is forwarded to the parent drawable and `who` is ignored, so invalidating any
     * child redraws the whole parent.
     */
    constructor(parent: Drawable) : this(
            { parent.state },
            kotlin.run {
                // Propagate drawable invalidations up to this drawable

                object : Drawable.Callback {
                    override fun invalidateDrawable(who: Drawable) {
                        parent.invalidateSelf()
                    }

                    override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {
                        parent.scheduleSelf(what, time)
                    }

                    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                        parent.unscheduleSelf(what)
                    }
                }
            }
    )

    // Use a linked hash map to preserve the draw order
    private val _drawables = LinkedHashMap<Drawable, Boolean>()
    /**
     * This is a live, read-only view of the keys. Registering an existing drawable again keeps its
     * first position and only updates its flag.
     */
    override val drawables = Collections.unmodifiableSet(_drawables.keys)
    override val hasDrawables
        get() = _drawables.isNotEmpty()

    /**
     * True if any registered drawable is stateful, and false when none are registered.
     */
    val isStateful: Boolean
        get() {
            for (drawable in _drawables.keys) {
                if (drawable.isStateful) {
                    return true
                }
            }

            return false
        }

    override fun <T : Drawable> registerDrawable(drawable: T) = super.registerDrawable(drawable)

    override fun <T : Drawable> registerDrawable(drawable: T, drawAutomatically: Boolean): T {
        // The callback is set first so that the invalidations from setVisible and setState below
        // reach the host.
        drawable.callback = callback
        // The drawable takes the helper's current visibility without restarting animations.
        drawable.setVisible(visible, false)
        if (drawable.setState(stateProvider())) {
            drawable.invalidateSelf()
        }

        _drawables[drawable] = drawAutomatically

        return drawable
    }

    override fun <T : Drawable?> unregisterDrawable(drawable: T): T {
        // A null or unknown drawable leaves the map unchanged.
        _drawables.remove<Drawable?, Boolean>(drawable)
        // A null drawable fails this check, because callback is non-null.
        if (drawable?.callback == callback) {
            // Don't touch the drawable if we have since then bound it elsewhere.
            drawable.setVisible(false, false)
            drawable.callback = null
        }
        return drawable
    }

    override fun unregisterAllDrawables() = super.unregisterAllDrawables()

    fun verifyDrawable(who: Drawable): Boolean = _drawables.containsKey(who)

    /*
     * Delegated methods from View
     */

    fun drawableStateChanged(): Boolean {
        var changed = false
        for (drawable in _drawables.keys) {
            // stateProvider is queried again for each drawable, and only stateful drawables get
            // the new state.
            if (drawable.isStateful && drawable.setState(stateProvider())) {
                drawable.invalidateSelf()
                changed = true
            }
        }
        // True if at least one drawable changed, so a Drawable host can report this from its own
        // state change.
        return changed
    }

    /**
     * Starts true, so drawables registered before any setVisible call are shown.
     */
    private var visible = true

    fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        // If the value is unchanged, drawables are not notified and false is returned.
        if (visible == this.visible) {
            return false
        }
        this.visible = visible

        for (drawable in _drawables.keys) {
            drawable.setVisible(visible, restart)
        }
        return true
    }

    fun jumpDrawablesToCurrentState() {
        for (drawable in _drawables.keys) {
            drawable.jumpToCurrentState()
        }
    }

    fun drawableHotspotChanged(x: Float, y: Float) {
        for (drawable in _drawables.keys) {
            DrawableCompat.setHotspot(drawable, x, y)
        }
    }

    fun draw(canvas: Canvas) {
        for ((drawable, drawAutomatically) in _drawables) {
            // Drawables registered with false still follow state and visibility, but the host must
            // draw them itself.
            if (drawAutomatically) {
                drawable.drawIfVisible(canvas)
            }
        }
    }
}
