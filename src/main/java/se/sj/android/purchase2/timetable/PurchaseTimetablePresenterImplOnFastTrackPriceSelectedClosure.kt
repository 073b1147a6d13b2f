/*
 * Handles a search result after a fast-track price is picked. On success it stores the result's
 * timetable token on the presenter and registers the journey in the timetable model with the
 * presenter's filter and parameter. For a SEAT price it then builds a price token parameter from
 * the captured price and tokens, records it as the selected price, and opens the booking summary
 * for the currently selected route.
 */
package se.sj.android.purchase2.timetable

import se.sj.android.purchase2.PriceTokenParameter
import se.sj.android.purchase2.ui.TimetablePrice
import se.sj.android.util.DataResult

internal class PurchaseTimetablePresenterImplOnFastTrackPriceSelectedClosure(
    private val price: TimetablePrice.Available,
    private val presenter: PurchaseTimetablePresenterImpl,
    private val journeyToken: String,
    private val pricingToken: String
) : (DataResult<SearchData>) -> Unit {

    override fun invoke(result: DataResult<SearchData>) {
        // Results other than Success are ignored, so the presenter and model stay unchanged.
        if (result is DataResult.Success) {
            val timetableToken: String = result.value.timetableToken
            presenter.timetableToken = timetableToken
            presenter.timetableModel.addJourneyParameter(
                timetableToken,
                presenter.filter,
                journeyToken,
                presenter.parameter.selectedJourneyToken,
                presenter.parameter.isOutboundJourney
            )
            // Only SEAT prices go on to price selection; any other type stops once the journey is
            // registered.
            when (price.priceType) {
                TimetablePrice.PriceType.SEAT -> {
                    val parameter: PriceTokenParameter = presenter.createPriceTokenParameter(
                        price,
                        journeyToken,
                        pricingToken,
                        presenter.parameter.isOutboundJourney
                    )
                    presenter.timetableModel.addSelectedPrice(
                        presenter.parameter.selectedJourneyToken,
                        parameter
                    )
                    // With no selected route the booking summary is not opened, although the price
                    // has already been recorded.
                    presenter.selectedRouteAccessor.value?.let { route: PurchaseTimetablePresenterImpl.SelectedRoute ->
                        presenter.view.startBookingSummaryFragment(
                            with(presenter) { presenter.parameter.asBookingSummaryParameter(route) }
                        )
                    }
                }
                else -> {}
            }
        }
    }
}
