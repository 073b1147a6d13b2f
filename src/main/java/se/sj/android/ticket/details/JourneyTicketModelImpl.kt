/*
 * Serves barcode state and ticket details for the single ticket named by the injected TicketKey,
 * and can request immediate distribution of that ticket. Both public streams start from
 * journeyObservable, which re-queries the journey repository on each read. Barcode results combine
 * the journey with the stored barcode, and ticket info maps each journey to a TicketInfo.
 * distribute uses only the first journey emitted and sends one request through the order
 * repository.
 */
package se.sj.android.ticket.details

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.unwrapOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject
import se.sj.android.api.objects.SJAPITimetableEvent
import se.sj.android.api.parameters.SJAPIImmediateDistributionParameter
import se.sj.android.api.parameters.SJAPIImmediateDistributionsParameter
import se.sj.android.extensions.flattenOptional
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.journey.models.SimpleSegment
import se.sj.android.repositories.JourneyRepository
import se.sj.android.repositories.OrderRepository
import se.sj.android.ticket.TicketKey

@FragmentScope
class JourneyTicketModelImpl @Inject constructor(
     private val journeyRepository: JourneyRepository,
     private val orderRepository: OrderRepository,
     private val ticketKey: TicketKey,
) : JourneyTicketModel {

    /**
     * This is a getter, so each read builds a new repository stream. distinctUntilChanged skips
     * any Optional equal to the previous one before the switch to the main thread.
     */
    private val journeyObservable: Observable<Optional<SimpleJourney>>
        get() = journeyRepository.observeJourney(ticketKey.orderId, ticketKey.serviceGroupKey.groupId)
             .distinctUntilChanged()
             .observeOn(EnsureMainThreadScheduler)

    /**
     * combineLatest emits only after both sources have emitted, then again on each change of
     * either. The elementId!! runs when this getter is read, so a key with a null elementId throws
     * there, not inside the stream. Any error becomes one Error item and the stream then
     * completes. The last observeOn keeps that item on the main thread too.
     */
    override val barcodeResultObservable: Observable<TicketBarcodeResult>
        get() = Observables.combineLatest(
              journeyObservable.flattenOptional(),
              journeyRepository.observeJourneyBarcode(
                   ticketKey.orderId,
                   ticketKey.ticketNumber,
                   ticketKey.serviceGroupKey.elementId!!
              )
        ) { journey, barcode ->
                  val value = barcode.value
                  // A stored bitmap wins over the distribution id. For example, id "MB" with a
                  // bitmap yields RenderedBarcode, not CanDistribute(SMS).
                  when {
                      value?.bitmap != null -> TicketBarcodeResult.RenderedBarcode(
                           value.bitmap,
                           value.asText
                      )
                      journey.distribution.id == "MB" -> TicketBarcodeResult.CanDistribute(DistributionMethod.SMS)
                      journey.distribution.id == "C4" -> TicketBarcodeResult.CanDistribute(DistributionMethod.PDF)
                      else -> TicketBarcodeResult.CannotDistribute
                  }
              }
              .onErrorReturn { TicketBarcodeResult.Error(it) }
              .observeOn(EnsureMainThreadScheduler)

    override val ticketInfoObservable: Observable<TicketInfo>
        get() = journeyObservable
              .flattenOptional()
              .map { journey ->
                  val segment = journey.get(ticketKey.serviceGroupKey)
                  // The ticket is found by ticket number and consumer id, but the service by
                  // ticket number alone.
                  val ticket = segment.getTicket(ticketKey.ticketNumber, ticketKey.consumerId)
                  val service = journey.getService(ticketKey.ticketNumber)
                  // ticketText is null when shouldShowTicketText fails, or when no entry's ticket
                  // number matches. Otherwise the first match is used.
                  TicketInfo(
                       ticketNumber = ticket.ticketNumber,
                       consumer = TicketInfo.Consumer(ticket.consumer),
                       placement = ticket.placement,
                       service = ticket.service,
                       departure = TicketInfo.Stop(segment.departure),
                       arrival = TicketInfo.Stop(segment.arrival),
                       product = segment.product,
                       transportId = segment.transportId,
                       options = ticket.options,
                       // Discounts with the id "TIL" are left out.
                       usedDiscounts = service.usedDiscounts.filter { it.id != "TIL" },
                       ticketText = journey
                             .takeIf { shouldShowTicketText(journey, segment) }
                             ?.ticketTexts
                             ?.firstOrNull { it.ticketNumber == ticket.ticketNumber }
                             ?.ticketTextOne,
                       isSecondClassOnly = segment.isSecondClassOnly,
                  )
              }

    /**
     * The ticket text is only shown during a disturbance: for segments to or from
     * Flemingsberg or Stockholm Södra, or for segments produced by SL that run between
     * Stockholm City and one of those two stations.
     */
    private fun shouldShowTicketText(journey: SimpleJourney, segment: SimpleSegment): Boolean {
        // A disturbance on any segment of the journey counts, not only on this segment. The
        // lambda's segment shadows the parameter.
        val hasDisturbance = journey.segments.any { segment ->
            segment.events.any { it.type in SJAPITimetableEvent.disturbanceTypes }
        }
        // This branch handles no disturbance and SL segments. A disturbed SL segment from City to
        // Södra gives false (shown), while one from Södra to Flemingsberg gives true (hidden).
        val shouldHideTicket = if (!hasDisturbance || segment.isProducedBySl) {
            !hasDisturbance
                  || !segment.isProducedBySl
                  || !(
                  (segment.departure.location.id == STOCKHOLM_CITY && segment.arrival.location.id == FLEMINGSBERG) ||
                        (segment.departure.location.id == FLEMINGSBERG && segment.arrival.location.id == STOCKHOLM_CITY) ||
                        (segment.departure.location.id == STOCKHOLM_CITY && segment.arrival.location.id == STOCKHOLM_SODRA) ||
                        (segment.departure.location.id == STOCKHOLM_SODRA && segment.arrival.location.id == STOCKHOLM_CITY)
                  )
        } else {
            // For non-SL segments under a disturbance, the text is shown if either end is
            // Flemingsberg or Södra.
            segment.departure.location.id != FLEMINGSBERG &&
                  segment.arrival.location.id != FLEMINGSBERG &&
                  segment.departure.location.id != STOCKHOLM_SODRA &&
                  segment.arrival.location.id != STOCKHOLM_SODRA
        }
        return !shouldHideTicket
    }

    /**
     * If the source completes without emitting, firstOrError signals an error. The request has one
     * entry for this service group, with the consumer id taken from the ticket's service.
     * ignoreElement keeps only completion or error.
     */
    override fun distribute(): Completable = journeyObservable
          .firstOrError()
          .unwrapOptional()
          .flatMapSingleElement { simpleJourney ->
              orderRepository.distribute(
                   cartToken = simpleJourney.cartToken,
                   parameter = SJAPIImmediateDistributionsParameter(
                        immediateDistributions = ImmutableList.of(
                             SJAPIImmediateDistributionParameter(
                                  consumerId = simpleJourney.getService(ticketKey.ticketNumber).consumerId,
                                  serviceGroupItemKey = ticketKey.serviceGroupKey,
                                  distribute = true
                             )
                        )
                   )
              )
          }
          .ignoreElement()

    companion object {
        // These are the location ids compared with segment endpoints in shouldShowTicketText.
        private const val STOCKHOLM_CITY = "01617:074"
        private const val STOCKHOLM_SODRA = "00765:074"
        private const val FLEMINGSBERG = "00031:074"
    }
}
