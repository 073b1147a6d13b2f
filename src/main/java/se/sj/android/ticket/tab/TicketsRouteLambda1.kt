/*
 * Holds every argument of one ticketsRouteLambda call and replays that call when invoked with a
 * Composer and an Int, so the same view model and callbacks can be passed again on a later run.
 * The captured changed and defaults values are handed on unchanged, followed by the composer and
 * flags supplied at invoke time.
 */
package se.sj.android.ticket.tab

import android.content.res.Resources
import androidx.compose.runtime.Composer
import java.time.LocalDate
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.ticket.shared.repository.JourneyIdentifier

/**
 * Fields match ticketsRouteLambda's parameters by position, and several share a type, such as
 * onRemoveTicket and onDownloadTicket, or onRefresh and onHideDialog, so reordering them still
 * compiles but silently swaps callbacks.
 */
internal class TicketsRouteLambda1(
  private val viewModel: TicketsViewModel,
  private val onRefresh: () -> Unit,
  private val onRebookTicket: (JourneyIdentifier, String?, LocalDate?, LocalDate?, Boolean, Boolean) -> Unit,
  private val onCancelTicket: (JourneyIdentifier, String?, Boolean) -> Unit,
  private val onDismissDialog: () -> Unit,
  private val onShowOperatorInformation: (isResplus: Boolean) -> Unit,
  private val onValidateTicket: (ticketNumber: JourneyIdentifier) -> Unit,
  private val onRemoveTicket: (JourneyIdentifier) -> Unit,
  private val onDownloadTicket: (JourneyIdentifier) -> Unit,
  private val onUpdateTrafficInfo: (List<TrainTimetableKey>) -> Unit,
  private val onAddTicketToCalendar: (calendarAction: AddTicketToCalendarAction?, resources: Resources?) -> Unit,
  private val onChangeSeatsAction: (bookingToken: String?, token: String?) -> Unit,
  private val onShowAddTicketDialog: (travelPassNumber: String?) -> Unit,
  private val onShowTicketDetails: () -> Unit,
  private val onHideDialog: () -> Unit,
  private val onShowTravelPass: (travelPassNumber: String?) -> Unit,
  private val onHideTravelPass: (travelPassNumber: String?) -> Unit,
  private val onChangeSeats: (bookingToken: String, journeyId: String, timeToDeparture: Long) -> Unit,
  private val changed: Int,
  private val defaults: Int,
) : Function2<Composer, Int, Unit> {
  /**
   * The captured changed and defaults come before composer and changedFlags; changedFlags is the
   * value given now, not a stored one, so these trailing Int arguments must keep this order.
   */
  override operator fun invoke(composer: Composer, changedFlags: Int): Unit = ticketsRouteLambda(
    viewModel,
    onRefresh,
    onRebookTicket,
    onCancelTicket,
    onDismissDialog,
    onShowOperatorInformation,
    onValidateTicket,
    onRemoveTicket,
    onDownloadTicket,
    onUpdateTrafficInfo,
    onAddTicketToCalendar,
    onChangeSeatsAction,
    onShowAddTicketDialog,
    onShowTicketDetails,
    onHideDialog,
    onShowTravelPass,
    onHideTravelPass,
    onChangeSeats,
    changed,
    defaults,
    composer,
    changedFlags,
  )
}
