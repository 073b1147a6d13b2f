/*
 * A suspend function object taking a coroutine scope. When invoked, it runs the update of the
 * repository's journey repository.
 */
package se.sj.android.travelmode.model

import kotlinx.coroutines.CoroutineScope

internal class TravelModeRepositoryUpdateOrdersClosure2x1x1(
    private val repository: TravelModeRepository
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.journeyRepository.update()
    }
}
