/*
 * Switches a view to a hardware layer as soon as the listener is built and, after the animation
 * ends, restores the layer type it had before.
 */
package com.melsanor.apputils.appcompat.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.view.ViewCompat

@Deprecated(
    message = "No reason to use hardware layer anymore",
    level = DeprecationLevel.WARNING)
public class HardwareLayerAnimatorListener(
    private val view: View
) : AnimatorListenerAdapter() {
    private val originalLayer: Int

    init {
        originalLayer = view.layerType
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // buildLayer throws if the view is not attached to a window, so the layer is prebuilt only
        // when attached.
        if (ViewCompat.isAttachedToWindow(view)) {
            view.buildLayer()

        }
    }

    override fun onAnimationEnd(animation: Animator) {
        ViewCompat.isAttachedToWindow(view)
        // Restore the original layer type once the current frame has been handled.
        view.post {
            view.setLayerType(originalLayer, null)
        }
    }

}
