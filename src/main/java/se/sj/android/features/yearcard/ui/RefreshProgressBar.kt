/*
 * Draws a thin progress bar that fills over ten seconds and restarts, calling a listener once near
 * the end of each pass. The file also provides a millimetre-to-dp helper and two effects, one for
 * full brightness and one that blocks NFC. Both effects are DisposableEffects, so their changes
 * last only while the caller stays in composition.
 */
package se.sj.android.features.yearcard.ui

import android.view.WindowManager
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melsanor.apputils.common.ui.findActivity
import com.melsanor.apputils.common.ui.findActivityOrNull
import se.sj.android.util.NfcBlocker

@Composable
fun RefreshProgressBar(
    modifier: Modifier = Modifier,
    listener: () -> Unit,
) {
    val infiniteTransition = rememberInfiniteTransition("infinite transition animation")

    // Linear easing with Restart makes progress climb evenly from 0 to 1 over 10 000 ms and then
    // jump back to 0; for example, 2.5 seconds into a pass it is 0.25.
    val progress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(10_000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "animate progress bar",
    )

    // Fires the listener each time the bar is about to complete a cycle.
    UpdateCallbackEffect(progress > 0.99f) {
        // The key is true only in roughly the last 100 ms of a pass, so the listener runs once per
        // pass. When the bar restarts, the key drops to false and nothing is called.
        listener()
    }

    Box(
        modifier = modifier
            .height(6.dp)
            .fillMaxWidth(),
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(1f)
                .background(
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f),
                    shape = MaterialTheme.shapes.small,
                ),
        )
        // This box is drawn after the track so it paints on top; fillMaxWidth(progress) gives it
        // that fraction of the parent's width.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(progress)
                .background(
                    color = MaterialTheme.colorScheme.primary,
                    shape = MaterialTheme.shapes.small,
                ),
        )
    }
}

@Composable
fun UpdateCallbackEffect(key: Boolean, block: () -> Unit) {
    // LaunchedEffect restarts only when key changes, so block runs once per switch to true, not on
    // every recomposition; it also runs once if composition starts with key true.
    LaunchedEffect(key) {
        if (key) {
            block()
        }
    }
}

/**
 * Gets the value in millimeters ([mm]) converted to [Dp]s.
 */
val Int.mm: Dp
    /**
     * 6.3 approximates 160 dp per inch divided by 25.4 mm per inch; the result is truncated, so
     * 5.mm gives 31.5 and then 31.dp.
     */
    @Composable get() = (this * 6.3f).toInt().dp

/**
 * Keeps [Screen] from dimming brightness, which supersedes the behavior of settings.
 * Restores to previous level on the [onDispose] action.
 */
@Composable
internal fun ForceMaxBrightnessEffect() {
    val context = LocalContext.current
    val activity = context.findActivity()
    val window = activity.window

    DisposableEffect(window) {
        // The value is read before the override so that dispose restores the window's own level
        // rather than full brightness.
        val previousBrightness = window.attributes.screenBrightness

        window.attributes = window.attributes.also { attributes ->
            attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        }

        onDispose {
            with(window) {
                attributes = attributes.also { attrs ->
                    attrs.screenBrightness = previousBrightness
                }
            }
        }
    }
}

/**
 * Keeps [Screen] from listening to NFC, once the composable is added
 */
@Composable
internal fun BlockNFCEffect() {
    val activity = LocalContext.current.findActivity()

    // The effect is keyed on the activity, so a new activity gets its own blocker and the previous
    // one is destroyed first.
    DisposableEffect(activity) {
        val nfcBlocker = NfcBlocker(activity)
        nfcBlocker.setup()

        onDispose {
            nfcBlocker.destroy()
        }
    }
}
