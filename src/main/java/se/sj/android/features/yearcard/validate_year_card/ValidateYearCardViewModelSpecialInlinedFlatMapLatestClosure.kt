/*
 * Turns a year card id into a flow of that card's stored barcodes, emitting only each stored
 * payload's year card bundle, or null when the stored payload is null.
 */
package se.sj.android.features.yearcard.validate_year_card

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

class ValidateYearCardViewModelSpecialInlinedFlatMapLatestClosure(
    private val viewModel: ValidateYearCardViewModel,
) : suspend (FlowCollector<YearCardRepository.YearCardBundle?>, String) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<YearCardRepository.YearCardBundle?>,
        yearCardId: String,
    ) {
        // emitAll suspends until the stored-barcode flow completes, forwarding each mapped value
        // in order.
        collector.emitAll(
            viewModel.yearCardRepository.getStoredYearCardBarcodes(yearCardId)
                .map { payload -> payload?.yearCardBundle },
        )
    }
}
