/*
 * Turns loaded commuter ticket information into an optional departure filter for the service named
 * in the search criteria.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import se.sj.android.ctm.commute.data.CommuteDepartures

internal class CTMRepositoryImplFetchDataTrainFilterDataCallClosure2(
        private val criteria: CTMRepository.CommuteDepartureCriteria
): (Optional<CommuterTicketInformationByServiceId>) -> Optional<CommuteDepartures.DepartureFilter> {

    override fun invoke(information: Optional<CommuterTicketInformationByServiceId>): Optional<CommuteDepartures.DepartureFilter> {
        // Needs a present Optional, because value!! throws on an absent one. A service that is
        // unknown, or that lacks commuter travel mode, takes the null branch.
        return Optional.of(
                when (val ticketInfo = information.value!!.getSupportedByServiceId(criteria.serviceId)) {
                    is CommuterTicketInformation -> with(ticketInfo) {
                        // Regular tickets filter by product code and by the set of ids of the
                        // excluded producers.
                        CommuteDepartures.DepartureFilter.ProductFilter(productCodes, excludedProducers.map { it.id }.toSet())
                    }
                    is MovingoCommuterTicketInformation -> CommuteDepartures.DepartureFilter.MovingoFilter(ticketInfo, criteria.producerIds)
                    null -> null
                }
        )
    }

}
