/*
 * Runs a suspending action each time the lifecycle reaches the given state, and cancels it when
 * the lifecycle falls below that state.
 */
package se.sj.android.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.CoroutineScope

@Composable
fun RepeatOnLifecycleEffect(
    state: Lifecycle.State,
    action: suspend CoroutineScope.() -> Unit
) {
    val owner = LocalLifecycleOwner.current
    // Keyed on Unit, so the effect launches once each time this enters composition.
    LaunchedEffect(Unit) { owner.repeatOnLifecycle(state, action) }
}
