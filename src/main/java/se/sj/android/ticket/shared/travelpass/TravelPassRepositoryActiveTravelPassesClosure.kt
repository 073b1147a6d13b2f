/*
 * Turns active travel pass instances into travel passes and marks Movingo, year and recruit cards
 * as activated when a matching ticket payload exists.
 */
package se.sj.android.ticket.shared.travelpass

import se.sj.android.features.yearcard.store.MovingoTicketPayload
import se.sj.android.features.yearcard.store.YearCardTicketPayload
import se.sj.android.fagus.model.shared.TravelPassInstance

internal class TravelPassRepositoryActiveTravelPassesClosure :
    suspend (List<TravelPassInstance>, List<MovingoTicketPayload>, List<YearCardTicketPayload>) -> List<TravelPass> {

    /**
     * The output has one pass per input, in the same order. For example, a Movingo instance whose
     * movingoId equals some payload's movingoId gets isActivated true; an empty payload list gives
     * false.
     */
    override suspend operator fun invoke(
        activeTravelPasses: List<TravelPassInstance>,
        movingoTicketPayloads: List<MovingoTicketPayload>,
        yearCardRefundTicketPayloads: List<YearCardTicketPayload>
    ): List<TravelPass> = activeTravelPasses
            .map { travelPassInstance ->
                when {
                    // isMovingo is tested first, so an instance that is both Movingo and a year or
                    // recruit card is matched only against Movingo payloads.
                    travelPassInstance.isMovingo -> travelPassInstance.asTravelPass(
                        isActivated = movingoTicketPayloads.any { movingoTicket -> movingoTicket.movingoId == travelPassInstance.movingoId }
                    )

                    // Year and recruit card payloads are matched against the instance's movingo id
                    travelPassInstance.isYearOrRecruitCard -> travelPassInstance.asTravelPass(
                        isActivated = yearCardRefundTicketPayloads.any { yearCardRefund -> yearCardRefund.yearCardId == travelPassInstance.movingoId }
                    )

                    else -> travelPassInstance.asTravelPass()
                }
            }
}
