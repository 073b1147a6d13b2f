/*
 * Builds the screen state for journeys that may carry a rebook value, and maps user actions to
 * navigator commands and analytics events. Journeys from the repository and the rebook-value info
 * banner become flows, each mapped through its own closure. These are combined with two mutable
 * flows, the open dialog and a fetched booking number, into one State stream. onFetchTicketResult
 * sets the booking number, which narrows the list or forces a missing-value dialog.
 * onDismissBookingNumberDialog clears both mutable flows.
 */
package se.sj.android.features.tickets.userebookvalue.tickets

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import java.time.LocalDate
import se.sj.android.analytics.CommonAnalytics
import se.sj.android.analytics.SJAnalytics
import se.sj.android.features.tickets.userebookvalue.UseRebookValueNavigator
import se.sj.android.features.tickets.userebookvalue.UseRebookValueNavigator.BackNavigationCommand
import se.sj.android.features.tickets.userebookvalue.UseRebookValueNavigator.FetchTicketNavigationCommand
import se.sj.android.features.tickets.userebookvalue.UseRebookValueNavigator.InfoNavigation
import se.sj.android.features.tickets.userebookvalue.UseRebookValueNavigator.RebookNavigationCommand
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.repositories.InformationBannerRepository
import se.sj.android.repositories.JourneyRepository

public class TicketsViewModel @Inject public constructor(
  private val navigator: UseRebookValueNavigator,
  journeyRepository: JourneyRepository,
  private val informationBannerRepository: InformationBannerRepository,
  private val analytics: SJAnalytics,
) : ViewModel() {
  private val tickets: Flow<List<Ticket>>
  /**
   * Null means no fetched ticket is pending. It is set by onFetchTicketResult and cleared by
   * onDismissBookingNumberDialog.
   */
  private val bookingNumber: MutableStateFlow<String?> = MutableStateFlow(value = null)
  private val informationBanner: Flow<InformationBanner?>
  private val dialogState: MutableStateFlow<DialogState?> = MutableStateFlow(value = null)

  public val state: Flow<State>

  init {
    val flow = journeyRepository.journeysWithPossibleRebookValue.asFlow()
    tickets = TicketsViewModelSpecialInlinedMapClosure(flow)
    // Runs until the ViewModel is cleared. distinctUntilChanged logs the count only when the list
    // changes, so emissions [A,B], [A,B], [A] log 2 and then 1.
    viewModelScope.launch { tickets.distinctUntilChanged().collect { logTicketsCountEvent(it.size) } }

    val observable = getRebookValueInfoBanner().toObservable()
    val flow1 = observable.asFlow()
    informationBanner = TicketsViewModelSpecialInlinedMapClosure2(flow1)
    // combine emits only after all four flows have emitted once. The two MutableStateFlows emit at
    // once, so the first State waits on tickets and the banner. With orderIds A and B and booking
    // number B, the State has tickets [B], the current dialog and fetchingTicketBookingNumber B.
    // With booking number X, it has both tickets, MissingRebookValue and a null
    // fetchingTicketBookingNumber.
    state = combine(
      tickets,
      informationBanner,
      dialogState,
      bookingNumber,
    ) { ticketList, information, dialog, fetchingTicketBookingNumber -> State(
      tickets = fetchingTicketBookingNumber?.let { number ->
        ticketList.filter { ticket ->
          ticket.orderId == number
        }
      }
        ?.takeIf { it.isNotEmpty() }
        ?: ticketList, // Show all tickets if no match.
      informationBanner = information,
      dialogState = fetchingTicketBookingNumber
        ?.let { number ->
          if (ticketList.none { ticket ->
              ticket.orderId == number
            }
          ) {
            // This runs inside the combine lambda, so the event is logged again on every upstream
            // emission while an unmatched number stays set.
            logRebookValueMissingEvent()
            DialogState.MissingRebookValue
          } else {
            // A matching booking number leaves whatever dialog the user opened.
            dialog
          }
        } ?: dialog,
      fetchingTicketBookingNumber = fetchingTicketBookingNumber
        ?.takeIf { num ->
          ticketList.any { ticket ->
            ticket.orderId == num
          }
        },
    ) }
  }

  private fun getRebookValueInfoBanner(): Single<Optional<InformationBanner>> =
    informationBannerRepository.getRebookValueInfoBanner()

  public fun onInfoBannerClick() {
    this.analytics.viewDisplayed(viewName = "use rebook value - banner details - rebookValueInfoBanner")
    this.navigator.navigate(InfoNavigation)
  }

  public fun onCloseClick() {
    this.navigator.navigate(BackNavigationCommand)
  }

  public fun onFetchTicketsClick() {
    this.navigator.navigate(FetchTicketNavigationCommand)
  }

  /**
   * Both values pass unchanged into RebookNavigationCommand.
   */
  public fun onRebookClick(cartToken: String, id: String): Unit {
    this.analytics.logGenericFirebaseEvent(action = "use_rebook_value_rebook_ticket")
    this.navigator.navigate(RebookNavigationCommand(cartToken, id))
  }

  public fun onShowBookingNumberDialog(orderId: String) {
    this.analytics.logGenericFirebaseEvent(action = "ticket_copy_booking_number")
    // Replaces any open dialog, but MissingRebookValue still overrides it while an unmatched
    // booking number is set.
    this.dialogState.value = DialogState.CopyBookingNumber(orderId = orderId)
  }

  // Remove the saved dialog state so the dialog will disappear.
  public fun onDismissBookingNumberDialog() {
    this.dialogState.value = null
    // Clearing the booking number is required too: otherwise an unmatched number would keep
    // forcing MissingRebookValue and keep the list filtered.
    this.bookingNumber.value = null
  }

  public fun onFetchTicketResult(ticketBookingNumber: String) {
    this.bookingNumber.value = ticketBookingNumber
  }

  internal fun logTicketsCountEvent(count: Int) {
    // The count is the size of the distinct ticket list passed from the collector in init.
    val bundle = Bundle().apply { putInt("count", count) }
    this.analytics.logGenericFirebaseEvent(
      action = "use_rebook_value_ticket_count",
      bundle = bundle
    )
  }

  public fun logFetchedTicketEvent() {
    this.analytics.viewDisplayed("use rebook value - order")
  }

  private fun logRebookValueMissingEvent() {
    val bundle = Bundle().apply {
      putString("result", "error")
      putString("error_code", "no_rebook_value")
    }
    this.analytics.logGenericFirebaseEvent(action = "download_ticket_result", bundle = bundle)
  }

  public data class Ticket(
    public val departureStation: String,
    public val arrivalStation: String,
    public val departureDate: LocalDate,
    public val daysLeft: Int,
    public val travellers: List<Traveller>,
    public val cartToken: String,
    public val id: String,
    public val disrupted: Boolean,
    public val orderId: String,
  )

  public data class Traveller(
    public val firstName: String?,
    public val lastName: String?,
  )

  /**
   * Null in dialogState means no dialog. CopyBookingNumber carries the order id to show.
   */
  public sealed interface DialogState {
    public class CopyBookingNumber(public val orderId: String) : DialogState

    public object MissingRebookValue : DialogState
  }

  /**
   * Built from combine, tickets is never null, though it may be empty. fetchingTicketBookingNumber
   * is non-null only when some ticket matches it.
   */
  public data class State(
    public val tickets: List<Ticket>?,
    public val informationBanner: InformationBanner?,
    public val dialogState: DialogState?,
    public val fetchingTicketBookingNumber: String?,
  ) {
    public companion object {
      /**
       * All fields are null, so a null tickets value here is distinct from the empty list that
       * combine can produce.
       */
      public val DEFAULT: State = State(null, null, null, null)
    }
  }

  public companion object {
    public const val REQUEST_CODE_REBOOK_VALUE_FLOW: Int = 1001

    /**
     * The value is in days, and Long suits LocalDate plusDays arithmetic.
     */
    public const val DAYS_AFTER_ORIGINAL_DEPARTURE_UNTIL_CANCELLED_TICKETS_EXPIRE: Long = 180

    public const val DAYS_AFTER_ORIGINAL_DEPARTURE_TO_MARK_RED: Long = 14
  }
}
