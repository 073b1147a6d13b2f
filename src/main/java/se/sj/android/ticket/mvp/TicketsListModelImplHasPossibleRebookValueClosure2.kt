/*
 * Gives a stream that tells whether the repository has any journeys with a possible rebook value.
 */
package se.sj.android.ticket.mvp

import io.reactivex.Observable
import se.sj.android.repositories.JourneyRepository
import se.sj.android.journey.models.SimpleJourney

internal class TicketsListModelImplHasPossibleRebookValueClosure2(
    private val journeyRepository: JourneyRepository,
) : () -> Observable<Boolean> {

    override fun invoke(): Observable<Boolean> {
        // distinctUntilChanged drops repeated values, so subscribers see a new value only when the
        // answer changes between true and false.
        return journeyRepository.journeysWithPossibleRebookValue
            .map { journeys: List<SimpleJourney> -> journeys.isNotEmpty() }
            .distinctUntilChanged()
    }
}
