/*
 * Marks the barcode as refreshing for two seconds, then clears the flag.
 */
package se.sj.android.features.yearcard.validate_travel_pass

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ValidateTravelPassScreenValidateTravelPassScreenClosure2x1x1x1x2x1(
    private val isRefreshingBarcode: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        isRefreshingBarcode.value = true
        // If the coroutine is cancelled during this delay, the reset does not run.
        delay(2000L)
        isRefreshingBarcode.value = false
    }
}
