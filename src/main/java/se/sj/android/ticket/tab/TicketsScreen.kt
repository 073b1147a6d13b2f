/*
 * Draws the tickets tab: from the screen state it works out whether the whole screen is empty or
 * only the ticket list is empty. It then hands the state and every user callback to a lazy
 * scaffold. That scaffold stacks items from the top, pins the last one to the bottom, and leaves
 * room at the bottom for the floating button. The file also holds a banner for when traffic
 * information is down and a column of optional action buttons. Two previews run the screen with
 * no-op callbacks against a filled state and an empty state.
 */
package se.sj.android.ticket.tab

import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.travelpass.TravelPass
import se.sj.android.ticket.shared.ui.ticket.TicketState
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.button.SJTertiaryActionButton
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardDefaults
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Stateless: it reads only the given state and sends every user action to a callback. The nullable
 * travel-mode callback is passed through unchanged to the content.
 */
@Composable
fun TicketsScreen(
        state: TicketsScreenState,
        onDownloadTicket: () -> Unit,
        ticketClickListener: TicketListener,
        onRefreshTickets: () -> Unit,
        onShowUsedTickets: () -> Unit,
        onShowTravelPassDetails: (TravelPass) -> Unit,
        onPurchaseTicketWithTravelPass: (TravelPass) -> Unit,
        onRenewTravelPass: (TravelPass) -> Unit,
        onShowTrafficInfo: (title: String, validFrom: LocalDate) -> Unit,
        onShowTravelMode: ((journeyIdentifier: JourneyIdentifier, noMobile: Boolean) -> Unit)?,
        onShowMovingoBarcode: (orderId: String) -> Unit,
        onShowValidateTravelPass: (travelPassId: String) -> Unit,
        onShowValidateYearCard: (TravelPass) -> Unit,
        onDismissDialog: () -> Unit,
        onContactCustomerService: () -> Unit,
        onShowAboutTravelAssistance: () -> Unit
) {
  // True only when there are no tickets and no travel passes at all. The non-short-circuiting
  // `and` evaluates both checks, which is harmless because each is a plain emptiness test. Keyed
  // on state, so it is recomputed whenever a new state instance arrives.
  val showEmptyState = remember(state) {
      state.tickets.isNullOrEmpty() and state.travelPasses.isEmpty()
  }
  // Shares its first check with showEmptyState but wants travel passes present, so at most one of
  // the two flags is true. Example: tickets null and two passes gives showEmptyState false and
  // this flag true, so the passes still show with a tickets-empty message among them.
  val shouldShowTicketsEmptyState = remember(state) {
      state.tickets.isNullOrEmpty() and state.travelPasses.isNotEmpty()
  }

  // The bottom padding adds this height between two content paddings so the last item can scroll
  // clear of the floating button. If activityContentPadding were 16dp, bottom padding would be 16
  // + 56 + 16 = 88dp.
  val fabHeight = 56.dp
  // isEmpty and emptyState travel together. showEmptyState and shouldShowTicketsEmptyState also go
  // to the content builder, so that content can branch on the same flags.
  SJLazyScaffold(
          contentPadding =
                  PaddingValues(
                          top = activityContentPadding,
                          bottom =
                                  activityContentPadding +
                                          fabHeight +
                                          activityContentPadding,
                  ),
          verticalArrangement = placeLastElementAtBottomOfScreen,
          toolbar = ComposableSingletonsTicketsScreenKt.`lambda-1`,
          fab = TicketsScreenTicketsScreenClosure2x2(onDownloadTicket),
          isEmpty = showEmptyState,
          emptyState =
                  TicketsScreenTicketsScreenClosure2x3(
                          fabHeight,
                          state,
                          onShowUsedTickets,
                  ),
          isLoading = state.isLoading,
          dialog =
                  state.errorDialog?.let {
                    // The dialog slot gets a value only while state.errorDialog is non-null;
                    // otherwise null is passed and no dialog content is supplied.
                    TicketsScreenTicketsScreenClosure2x1x1(
                            it,
                            onDismissDialog,
                    )
                  },
          isRefreshing = state.isRefreshing,
          onRefresh = onRefreshTickets,
          content =
                  TicketsScreenTicketsScreenClosure2x4(
                          showEmptyState,
                          state,
                          shouldShowTicketsEmptyState,
                          onShowTravelPassDetails,
                          onPurchaseTicketWithTravelPass,
                          onRenewTravelPass,
                          onShowMovingoBarcode,
                          onShowValidateTravelPass,
                          onShowValidateYearCard,
                          ticketClickListener,
                          onShowTravelMode,
                          onShowTrafficInfo,
                          onContactCustomerService,
                          onShowAboutTravelAssistance,
                          onShowUsedTickets,
                  ),
  )
}

/**
 * A critical-severity info card showing the traffic-info-down title and description strings, with
 * null for its last argument.
 */
@Composable
fun TrafficInfoIsDownBanner(modifier: Modifier = Modifier) {
  InfoCard(
      modifier,
      InfoCardDefaults.Severity.Critical,
      { Text(stringResource(R.string.ticket_ticketScreen_trafficInfoDownTitle)) },
      { Text(stringResource(R.string.ticket_ticketScreen_trafficInfoDownDescription)) },
      null,
  )
}

/**
 * Every method does nothing, so previews can render ticket rows without reaching navigation or
 * storage.
 */
internal val previewTicketClickListener =
    object : TicketListener {
      override fun onUpdateTrafficInfo(trainTimetableKeys: List<TrainTimetableKey>) {}

      override fun onValidateTicket(ticketIdentifier: JourneyIdentifier) {}

      override fun onDownloadTicket(journeyIdentifier: JourneyIdentifier) {}

      override fun onShowOperatorInformation(isResplus: Boolean) {}

      override fun onCancelTicket(
          ticketIdentifier: JourneyIdentifier,
          bookingToken: String?,
          isJourneyPurchasedThroughReseller: Boolean,
          hasDisruption: Boolean,
      ) {}

      override fun onChangeSeats(
          bookingToken: String,
          journeyIdentifier: String,
          timeToDeparture: Long,
      ) {}

      override fun onRebookTicket(
          ticketIdentifier: JourneyIdentifier,
          bookingToken: String?,
          isJourneyPurchasedThroughReseller: Boolean,
          validDisruptionRebookFrom: LocalDate?,
          validDisruptionRebookTo: LocalDate?,
          hasRebookableFlexibility: Boolean,
          hasDisruption: Boolean,
      ) {}

      override fun onRemoveTicket(ticketIdentifier: JourneyIdentifier) {}

      override fun onAddTicketToCalendar(
          action: AddTicketToCalendarAction,
          resources: Resources,
      ) {}
    }

// Stacks all elements from the top, except the last one which is pinned to the bottom
private val placeLastElementAtBottomOfScreen
  /**
   * remember keeps one arrangement object across recompositions, so the scaffold is not handed a
   * new arrangement on every pass.
   */
  @Composable
  get() =
        remember {
          object : Arrangement.Vertical {
            /**
             * Every item except the last gets the running sum of the heights before it; the last
             * is placed so its bottom edge meets totalSize. Example: totalSize 1000 and sizes
             * [100, 200, 50] give positions 0, 100 and 950. A single item lands at 1000 minus its
             * height, and an empty array writes nothing.
             */
            override fun Density.arrange(
                    totalSize: Int,
                    sizes: IntArray,
                    outPositions: IntArray,
            ) {
              var heightTaken = 0

              for ((index, height) in sizes.withIndex()) {
                // The last item's position ignores heightTaken, so any free space falls between it
                // and the items above it.
                if (index == sizes.lastIndex) {
                  outPositions[index] = totalSize - height
                } else {
                  outPositions[index] = heightTaken
                  heightTaken += height
                }
              }
            }
          }
        }

/**
 * Buttons are spaced 12dp apart. The rebook-value action is present when its callback is given.
 */
@Composable
fun Actions(
    modifier: Modifier = Modifier,
    showUsedTicketsAction: Boolean = false,
    onShowUsedTicketsClick: (() -> Unit)? = null,
    onUseRebookValueClick: (() -> Unit)? = null,
) {
  Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
    // The used-tickets button needs both the flag and a callback, so a true flag with a null
    // callback shows nothing. The rebook-value button below depends only on its callback.
    if (showUsedTicketsAction && onShowUsedTicketsClick != null) {
      SJSecondaryActionButton(
          onClick = onShowUsedTicketsClick,
          modifier = Modifier.fillMaxWidth(),
          text = stringResource(R.string.ticket_ticketScreen_usedTicketAction),
      )
    }
    if (onUseRebookValueClick != null) {
      SJTertiaryActionButton(
          onClick = onUseRebookValueClick,
          modifier = Modifier.fillMaxWidth(),
          text = stringResource(R.string.ticket_ticketScreen_creditValueAction),
      )
    }
  }
}

/**
 * With one ticket and two passes, both emptiness flags come out false, so this preview shows the
 * populated content.
 */
@SjTooling
@Composable
fun TicketsScreenPreview() {
  SJPreview {
    TicketsScreen(
        state = PreviewTicketsState,
        onDownloadTicket = {},
        ticketClickListener = previewTicketClickListener,
        onRefreshTickets = {},
        onShowUsedTickets = {},
        onShowTravelPassDetails = {},
        onPurchaseTicketWithTravelPass = {},
        onRenewTravelPass = {},
        onShowTrafficInfo = { _, _ -> },
        onShowTravelMode = { _, _ -> },
        onShowMovingoBarcode = {},
        onShowValidateTravelPass = {},
        onShowValidateYearCard = {},
        onDismissDialog = {},
        onContactCustomerService = {},
        onShowAboutTravelAssistance = {},
    )
  }
}

/**
 * With neither tickets nor passes, showEmptyState is true and shouldShowTicketsEmptyState is
 * false. The scaffold therefore gets the full-screen empty state, and hasUsedTickets is false.
 */
@SjTooling
@Composable
private fun TicketsScreenEmptyStatePreview() {
  SJPreview {
    TicketsScreen(
        state = PreviewTicketsEmptyState,
        onDownloadTicket = {},
        ticketClickListener = previewTicketClickListener,
        onRefreshTickets = {},
        onShowUsedTickets = {},
        onShowTravelPassDetails = {},
        onPurchaseTicketWithTravelPass = {},
        onRenewTravelPass = {},
        onShowTrafficInfo = { _, _ -> },
        onShowTravelMode = { _, _ -> },
        onShowMovingoBarcode = {},
        onShowValidateTravelPass = {},
        onShowValidateYearCard = {},
        onDismissDialog = {},
        onContactCustomerService = {},
        onShowAboutTravelAssistance = {},
    )
  }
}

/** Marks the previews of the tickets screen. */
@Preview
annotation class SjTooling

/** A tickets screen with one journey ticket and two travel passes. */
internal val PreviewTicketsState = TicketsScreenState(
    trafficInfoIsUp = true,
    isRefreshing = false,
    isLoading = false,
    tickets = listOf(TicketState.preview()),
    hasUsedTickets = true,
    travelPasses = listOf(TravelPass.preview(), TravelPass.preview()),
    errorDialog = null,
)

/** A tickets screen with neither tickets nor travel passes. */
internal val PreviewTicketsEmptyState = TicketsScreenState(
    trafficInfoIsUp = true,
    isRefreshing = false,
    isLoading = false,
    tickets = emptyList(),
    hasUsedTickets = false,
    travelPasses = emptyList(),
    errorDialog = null,
)
