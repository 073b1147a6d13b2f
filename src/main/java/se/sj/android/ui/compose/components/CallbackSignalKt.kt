/*
 * Invokes a callback with each value a CallbackSignal posts, then clears the signal so each post
 * is a one-shot event.
 */
package se.sj.android.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

@Composable
fun <T : Any> SignaledCallbackEffect(
    signal: CallbackSignal<T>,
    callback: (T) -> Unit,
) {
    // Lets the effect call the newest lambda without restarting when the caller passes a new one.
    val currentCallback by rememberUpdatedState(callback)
    val signalState = signal.collectAsStateWithLifecycle()
    LaunchedEffect(signalState.value) {
        signalState.value?.let { value ->
            currentCallback(value)
            signal.toggleOff()
        }
    }
}
