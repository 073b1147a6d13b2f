/*
 * Adapts the tickets view model and route callbacks to the TicketListener the ticket list calls
 * into. Rebook and cancel requests are gated: a journey bought through a reseller triggers the
 * view model's reseller error instead of the callback. Removal, download and traffic-info updates
 * go straight to the view model, calendar actions run against the captured Context, and the other
 * events are forwarded to their callbacks unchanged.
 */
package se.sj.android.ticket.tab

import android.content.Context
import android.content.res.Resources
import java.time.LocalDate
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.ticket.shared.repository.JourneyIdentifier

internal class TicketsRouteTicketsRouteClosure1x1(
  private val viewModel: TicketsViewModel,
  private val onRebookTicket: (JourneyIdentifier, String?, LocalDate?, LocalDate?, Boolean, Boolean) -> Unit,
  private val onCancelTicket: (JourneyIdentifier, String?, Boolean) -> Unit,
  private val context: Context,
  private val onShowOperatorInformation: (isResplus: Boolean) -> Unit,
  private val onValidateTicket: (ticketNumber: JourneyIdentifier) -> Unit,
  private val onChangeSeats: (bookingToken: String, journeyId: String, timeToDeparture: Long) -> Unit,
) : TicketListener {
  override fun onRebookTicket(
    ticketIdentifier: JourneyIdentifier,
    bookingToken: String?,
    isJourneyPurchasedThroughReseller: Boolean,
    validDisruptionRebookFrom: LocalDate?,
    validDisruptionRebookTo: LocalDate?,
    hasRebookableFlexibility: Boolean,
    hasDisruption: Boolean,
  ) {
    // A reseller purchase never reaches onRebookTicket; the user only gets the view model's error.
    if (isJourneyPurchasedThroughReseller) {
      viewModel.onModifyResellerJourneyError()
    } else {
      // The reseller flag is dropped and the remaining arguments keep their order: identifier,
      // token, rebook window start and end, flexibility, disruption.
      onRebookTicket.invoke(
        ticketIdentifier,
        bookingToken,
        validDisruptionRebookFrom,
        validDisruptionRebookTo,
        hasRebookableFlexibility,
        hasDisruption,
      )
    }
  }

  override fun onCancelTicket(
    ticketIdentifier: JourneyIdentifier,
    bookingToken: String?,
    isJourneyPurchasedThroughReseller: Boolean,
    hasDisruption: Boolean,
  ) {
    // Same reseller gate as rebooking, so cancel callbacks only ever see directly bought journeys.
    if (isJourneyPurchasedThroughReseller) {
      viewModel.onModifyResellerJourneyError()
    } else {
      onCancelTicket.invoke(ticketIdentifier, bookingToken, hasDisruption)
    }
  }

  override fun onRemoveTicket(ticketIdentifier: JourneyIdentifier) {
    viewModel.removeTicket(ticketIdentifier)
  }

  override fun onDownloadTicket(journeyIdentifier: JourneyIdentifier) {
    // Opening needs the Context captured at construction, not one supplied by the caller.
    viewModel.openTicket(context, journeyIdentifier)
  }

  override fun onShowOperatorInformation(isResplus: Boolean) {
    onShowOperatorInformation.invoke(isResplus)
  }

  override fun onValidateTicket(ticketIdentifier: JourneyIdentifier) {
    onValidateTicket.invoke(ticketIdentifier)
  }

  override fun onUpdateTrafficInfo(trainTimetableKeys: List<TrainTimetableKey>) {
    viewModel.updateTrafficInfoForJourney(trainTimetableKeys)
  }

  override fun onAddTicketToCalendar(
    action: AddTicketToCalendarAction,
    resources: Resources,
  ) {
    // Pairs the captured Context with the Resources the caller passes.
    action.trigger(context, resources)
  }

  override fun onChangeSeats(
    bookingToken: String,
    journeyIdentifier: String,
    timeToDeparture: Long,
  ) {
    // timeToDeparture is forwarded as given, with no unit conversion here.
    onChangeSeats.invoke(bookingToken, journeyIdentifier, timeToDeparture)
  }
}
