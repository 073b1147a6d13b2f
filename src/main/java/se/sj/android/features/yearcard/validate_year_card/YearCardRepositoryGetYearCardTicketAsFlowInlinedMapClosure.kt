/*
 * Adapts a flow of stored year card ticket payloads into the repository's Resplus payload form,
 * converting each one with the repository's json and passing nulls through as null.
 */
package se.sj.android.features.yearcard.validate_year_card

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.features.yearcard.store.YearCardTicketPayload

class YearCardRepositoryGetYearCardTicketAsFlowInlinedMapClosure(
    private val upstream: Flow<YearCardTicketPayload?>,
    private val repository: YearCardRepository,
) : Flow<YearCardRepository.YearCardResplusPayload?> {
    override suspend fun collect(collector: FlowCollector<YearCardRepository.YearCardResplusPayload?>) {
        upstream.collect { ticketPayload ->
            collector.emit(
                with(repository) { ticketPayload?.asYearCardResplusPayload(json) },
            )
        }
    }
}
