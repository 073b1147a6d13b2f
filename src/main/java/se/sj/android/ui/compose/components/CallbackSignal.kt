/*
 * Carries one pending value through a state flow that Compose can observe; toggleOn sets it and
 * toggleOff clears it to null.
 */
package se.sj.android.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

open class CallbackSignal<T> {
    private val signal = MutableStateFlow<T?>(null)

    @Composable
    fun collectAsStateWithLifecycle(): State<T?> =
        signal.collectAsStateWithLifecycle()

    /**
     * An equal value already pending is not re-emitted, so it must be cleared before the same
     * value can signal again.
     */
    fun toggleOn(value: T) = signal.update { value }

    fun toggleOff() = signal.update { null }
}
