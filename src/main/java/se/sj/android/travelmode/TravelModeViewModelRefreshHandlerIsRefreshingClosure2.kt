package se.sj.android.travelmode

import androidx.compose.runtime.ProduceStateScope

/** Sets the produced refreshing state to true while the updater runs. */
internal class TravelModeViewModelRefreshHandlerIsRefreshingClosure2(
    private val updater: suspend () -> Unit
) : suspend (ProduceStateScope<Boolean>) -> Unit {

    override suspend fun invoke(scope: ProduceStateScope<Boolean>) {
        // The flag is reset only on normal return; if updater throws, value stays true.
        scope.value = true
        updater()
        scope.value = false
    }
}
