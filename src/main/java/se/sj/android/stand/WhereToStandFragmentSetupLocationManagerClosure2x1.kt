/*
 * Runs as a suspend block; collect suspends until the location flow completes or the coroutine is
 * cancelled, and feeds each value through LocationCollector.
 */
package se.sj.android.stand

import kotlinx.coroutines.CoroutineScope

// Forwards every location update to the fragment.
internal class WhereToStandFragmentSetupLocationManagerClosure2x1(
    private val fragment: WhereToStandFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.locationManager.observeLocation().collect(LocationCollector(fragment))
    }
}
