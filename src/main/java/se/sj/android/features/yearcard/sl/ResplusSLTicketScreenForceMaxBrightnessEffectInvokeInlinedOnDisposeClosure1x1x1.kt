/*
 * Restores the window's saved screen brightness when the effect leaves composition, writing the
 * stored value back into the window's layout attributes.
 */
package se.sj.android.features.yearcard.sl

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult

/**
 * DisposableEffect onDispose callback that restores the original screen brightness.
 */
class ResplusSLTicketScreenForceMaxBrightnessEffectInvokeInlinedOnDisposeClosure1x1x1(private val window: Window, private val originalBrightness: Float) : DisposableEffectResult {
    override fun dispose() {
        val attrs = window.attributes
        attrs.screenBrightness = originalBrightness
        // The changed layout parameters only take effect once they are assigned back to the
        // window.
        window.attributes = attrs
    }
}
