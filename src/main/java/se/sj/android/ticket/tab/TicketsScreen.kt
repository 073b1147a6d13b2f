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
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.repository.TicketSegmentIdentifier
import se.sj.android.ticket.shared.repository.TravelPass
import se.sj.android.ticket.validate_ticket.old.OldValidateTicketBottomSheet
import se.sj.android.ticket.validate_ticket.old.rememberOldValidateTicketBottomSheetState
import se.sj.android.traffic_info.model.TrainTimetableKey
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton
import se.sj.android.ui.compose.components.button.SJTertiaryActionButton
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardDefaults
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold
import se.sj.android.ui.compose.theme.activityContentPadding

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
        onShowLocalTrafficPdf: (onlineRef: String?) -> Unit,
        onShowTrafficInfo: (title: String, validFrom: LocalDate) -> Unit,
        onShowTravelMode: ((journeyIdentifier: JourneyIdentifier, noMobile: Boolean) -> Unit)?,
        onUseRebookValue: () -> Unit,
        onShowOldBarcode: (TravelPass.Multiride) -> Unit,
        onActivateMovingo: (String) -> Unit,
        onShowOldMovingoDetails: (TravelPass.Multiride) -> Unit,
        onDismissDialog: () -> Unit,
        onRetryActivateTravelPass: (String) -> Unit,
        onContactCustomerService: () -> Unit,
        onShowAboutTravelAssistance: () -> Unit
) {
  // True only when there are no tickets, travel passes or local traffic tickets at all. The
  // non-short-circuiting `and` evaluates all three checks, which is harmless because each is a
  // plain emptiness test. Keyed on state, so it is recomputed whenever a new state instance
  // arrives.
  val showEmptyState = remember(state) {
      state.tickets.isEmpty() and state.travelPasses.isEmpty() and state.localTrafficTickets.isEmpty()
  }
  // Differs from showEmptyState in requiring at least one travel pass. The two flags can never
  // both be true, so the content can show a tickets-empty message beside the travel passes.
  val shouldShowTicketsEmptyState = remember(state) {
      state.tickets.isEmpty() and state.localTrafficTickets.isEmpty() and state.travelPasses.isNotEmpty()
  }

  val validateOldTicketBottomSheetState = rememberOldValidateTicketBottomSheetState()
  // Used for the bottom content padding and passed to the empty content, so both reserve the same
  // space for the floating action button.
  val fabHeight = 56.dp
  // The bottom sheet wraps the whole scaffold so its state can be shared with the ticket content,
  // which opens it. Validation requests made from the sheet go back through ticketClickListener.
  OldValidateTicketBottomSheet(
          bottomSheetState = validateOldTicketBottomSheetState,
          onValidateOldTicketRequest = ticketClickListener::onValidateOldTicket,
  ) {
    // The bottom padding reserves room for the floating action button plus padding on both sides
    // of it. This keeps the last list element from being covered by the button.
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
            title = { Text(stringResource(R.string.ticket_ticketScreen_title)) },
            floatingActionButton = TicketsScreenTicketsScreenClosure2x2(onDownloadTicket),
            enableFloatingActionButtonHiding = showEmptyState,
            errorDialogContent =
                    state.errorDialog?.let {
                      TicketsScreenTicketsScreenClosure2x1x1(
                              it,
                              onDismissDialog,
                              onRetryActivateTravelPass,
                      )
                    },
            onRefresh = onRefreshTickets,
            isRefreshing = state.isRefreshing,
            isLoading = state.isLoading,
            emptyContent =
                    TicketsScreenTicketsScreenClosure2x3(
                            fabHeight,
                            state,
                            onShowUsedTickets,
                            onUseRebookValue,
                    ),
            content =
                    TicketsScreenTicketsScreenClosure2x4(
                            showEmptyState,
                            state,
                            shouldShowTicketsEmptyState,
                            onShowTravelPassDetails,
                            onPurchaseTicketWithTravelPass,
                            onRenewTravelPass,
                            onShowOldBarcode,
                            onActivateMovingo,
                            onShowOldMovingoDetails,
                            onShowLocalTrafficPdf,
                            ticketClickListener,
                            validateOldTicketBottomSheetState,
                            onShowTravelMode,
                            onShowTrafficInfo,
                            onContactCustomerService,
                            onShowAboutTravelAssistance,
                            onShowUsedTickets,
                            onUseRebookValue,
                    ),
    )
  }
}

@Composable
fun TrafficInfoIsDownBanner(modifier: Modifier = Modifier) {
  // Shown with Critical severity and no action, passed as the trailing null.
  InfoCard(
      modifier,
      InfoCardDefaults.Severity.Critical,
      { Text(stringResource(R.string.ticket_ticketScreen_trafficInfoDownTitle)) },
      { Text(stringResource(R.string.ticket_ticketScreen_trafficInfoDownDescription)) },
      null,
  )
}

/**
 * A no-op listener for previews only. Every callback ignores its arguments.
 */
private val previewTicketClickListener =
    object : TicketListener {
      override fun onUpdateTrafficInfo(trainTimetableKeys: List<TrainTimetableKey>) {}

      override fun onValidateTicket(ticketIdentifier: JourneyIdentifier) {}

      override fun onDownloadTicket(journeyIdentifier: JourneyIdentifier) {}

      override fun onValidateOldTicket(segmentIdentifier: TicketSegmentIdentifier.Old) {}

      override fun onShowOperatorInformation(isResplus: Boolean) {}

      override fun onCancelTicket(
          ticketIdentifier: JourneyIdentifier,
          bookingToken: String?,
          disrupted: Boolean,
          isJourneyPurchasedThroughReseller: Boolean,
      ) {}

      override fun onChangeDeparture(
          journeyIdentifier: JourneyIdentifier,
          canChangeDeparture: Boolean,
          canChangeDepartureSoon: Boolean,
          changeDepartureValidFrom: LocalDate?,
      ) {}

      override fun onRebookTicket(
          ticketIdentifier: JourneyIdentifier,
          bookingToken: String?,
          disrupted: Boolean,
          isJourneyPurchasedThroughReseller: Boolean,
          validRebookFrom: LocalDate?,
          validRebookTo: LocalDate?,
      ) {}

      override fun onRemoveTicket(ticketIdentifier: JourneyIdentifier) {}

      override fun onAddTicketToCalendar(
          action: AddTicketToCalendarAction,
          resources: Resources,
      ) {}
    }

// Stacks all elements from the top, except the last one which is pinned to the bottom
private val placeLastElementAtBottomOfScreen
  @Composable
  get() =
        remember {
          // Wrapped in remember so the same Arrangement instance is reused across recompositions
          // instead of a new object being built on every read of this getter.
          object : Arrangement.Vertical {
            override fun Density.arrange(
                    totalSize: Int,
                    sizes: IntArray,
                    outPositions: IntArray,
            ) {
              var heightTaken = 0

              // Each element except the last is stacked from the top, so heightTaken is the sum of
              // the heights above it. For example, with totalSize 800 and sizes [100, 50, 40], the
              // positions are 0, 100 and 760. The last element ignores heightTaken, so if the
              // content is taller than totalSize it can overlap the elements above it.
              for ((index, height) in sizes.withIndex()) {
                if (index == sizes.lastIndex) {
                  // Pinning the last element uses its own height, so its bottom edge lines up with
                  // totalSize. With a single element, that element is pinned to the bottom rather
                  // than the top. An empty sizes array leaves outPositions untouched.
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
 * Buttons are spaced 12dp apart. The rebook-value action is always present.
 */
@Composable
fun Actions(
    modifier: Modifier = Modifier,
    showUsedTicketsAction: Boolean = false,
    onShowUsedTicketsClick: (() -> Unit)? = null,
    onUseRebookValueClick: () -> Unit,
) {
  Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
    // The used-tickets button needs both the flag and a non-null callback. When either is missing,
    // only the rebook-value button is shown.
    if (showUsedTicketsAction && onShowUsedTicketsClick != null) {
      SJSecondaryActionButton(
          onClick = onShowUsedTicketsClick,
          modifier = Modifier.fillMaxWidth(),
          text = stringResource(R.string.ticket_ticketScreen_usedTicketAction),
      )
    }
    SJTertiaryActionButton(
        onClick = onUseRebookValueClick,
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.ticket_ticketScreen_creditValueAction),
    )
  }
}

@SjTooling
@Composable
fun TicketsScreenPreview() {
  // Preview with populated sample state. Every callback is a no-op.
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
        onShowLocalTrafficPdf = {},
        onShowTrafficInfo = { _, _ -> },
        onShowTravelMode = { _, _ -> },
        onUseRebookValue = {},
        onShowOldBarcode = {},
        onActivateMovingo = {},
        onShowOldMovingoDetails = {},
        onDismissDialog = {},
        onRetryActivateTravelPass = {},
        onContactCustomerService = {},
        onShowAboutTravelAssistance = {},
    )
  }
}

@SjTooling
@Composable
private fun TicketsScreenEmptyStatePreview() {
  // Preview of the empty-state layout, driven by PreviewTicketsEmptyState.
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
        onShowLocalTrafficPdf = {},
        onShowTrafficInfo = { _, _ -> },
        onShowTravelMode = { _, _ -> },
        onUseRebookValue = {},
        onShowOldBarcode = {},
        onActivateMovingo = {},
        onShowOldMovingoDetails = {},
        onDismissDialog = {},
        onRetryActivateTravelPass = {},
        onContactCustomerService = {},
        onShowAboutTravelAssistance = {},
    )
  }
}
