/*
 * Suspending function object that ignores its coroutine scope and asks the view model's travel
 * pass repository for the pass with the stored id, returning a possibly null result.
 */
package se.sj.android.features.yearcard.activate

import kotlinx.coroutines.CoroutineScope
import se.sj.android.fagus.model.shared.TravelPassInstance

internal class ResplusOperatorsViewModelGetTravelPassAsStateResultClosure2x1(
    private val model: ResplusOperatorsViewModel,
    private val travelPassId: String,
) : suspend (CoroutineScope) -> TravelPassInstance? {
    override suspend fun invoke(scope: CoroutineScope): TravelPassInstance? =
        model.travelPassRepository.getTravelPassById(travelPassId)
}
