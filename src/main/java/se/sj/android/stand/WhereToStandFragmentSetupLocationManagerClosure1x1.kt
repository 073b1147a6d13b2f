package se.sj.android.stand

import kotlinx.coroutines.CoroutineScope

// Keeps the location banner in sync with the location manager's status.
internal class WhereToStandFragmentSetupLocationManagerClosure1x1(
    private val fragment: WhereToStandFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the scope is cancelled, so the banner tracks status for the
        // scope's whole lifetime.
        fragment.locationManager.observeStatus().collect(LocationStatusCollector(fragment))
    }
}
