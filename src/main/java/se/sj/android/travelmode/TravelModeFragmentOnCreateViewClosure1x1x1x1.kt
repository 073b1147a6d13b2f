/*
 * Builds the composable content of the travel mode fragment. It reads the fragment's view model
 * and state, turns fragment and context operations into callbacks, and hands them all to
 * TravelModeScreen. Most callbacks either start an activity with an intent from that activity's
 * createIntent or go through the fragment's injected navigator. The peek and expand callbacks
 * instead write the fragment's Compose state and notify the host activity.
 */
package se.sj.android.travelmode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import se.sj.android.core.Navigator
import se.sj.android.features.remarks.train.TrainRemarksActivity
import se.sj.android.features.sjmg_seatmap.SeatMapActivity
import se.sj.android.peek.PeekViewExpandToggle
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.ticket.cancel.CancelTicketActivity
import se.sj.android.ticket.rebook.RebookTicketActivity
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.validate_ticket.ValidateTicketActivity
import se.sj.android.travelmode.model.TravelModeJourney

/**
 * Composable content of the travel mode screen, wiring the fragment's navigation
 * and state into [TravelModeScreen].
 */
internal class TravelModeFragmentOnCreateViewClosure1x1x1x1(
    private val fragment: TravelModeFragment,
    private val composeView: ComposeView,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val viewModel = fragment.travelModeViewModel()
        // Because the value is read during composition, any change to expandedProgress recomposes
        // this content and hands the new value to the screen.
        val progress = fragment.expandedProgress.value
        val onPeekVisible = fragment::togglePeekView
        // The first read here triggers the fragment's lazy lookup, so the activity must already be
        // a TravelModeFragmentHost by the first composition.
        val remarksBarHeight: State<Float> = fragment.remarksBarHeight
        val topWindowInset: State<Float> = fragment.topWindowInset
        // Both peek fields get the same sum: an 8dp margin truncated to whole pixels, plus the
        // reported size. At density 2.0 with value 100 that is 16 + 100 = 116. The host is
        // notified only after both fields are written, so it sees the new values.
        val onExpandChanged: (Density, Int) -> Unit = { density: Density, value: Int ->
            fragment.peekHeight.value = with(density) { 8.dp.toPx() }.toInt() + value
            fragment.peekInset.value = value + with(density) { 8.dp.toPx() }.toInt()
            (fragment.activity as? TravelModeFragmentHost)?.onFagusTravelModePeekChanged()
        }
        // Shows travel mode while expandedProgress is below 0.5 (isExpanded is true) and hides it
        // otherwise, so one callback switches between the two.
        val onStartTravelModeInitiated: () -> Unit = {
            fragment.toggleTravelMode(fragment.isExpanded)
        }
        val onClose: () -> Unit = {
            fragment.toggleTravelMode(false)
        }
        // Each argument goes straight into the rebook parameter under the name it is assigned to,
        // and the activity is started from the compose view's context.
        val openRebookScreen = { ticketIdentifier: JourneyIdentifier,
                                 bookingReference: String?,
                                 startDate: LocalDate?,
                                 endDate: LocalDate?,
                                 journeyIsExchangeable: Boolean,
                                 journeyIsOneWay: Boolean ->
            with(composeView.context) {
                val intent = RebookTicketActivity.createIntent(
                    context = this,
                    parameter = RebookTicketActivity.BookingReferenceParameter(
                        journeyId = ticketIdentifier.journeyId,
                        bookingToken = bookingReference,
                        validDisruptionRebookFrom = startDate,
                        validDisruptionRebookTo = endDate,
                        hasRebookableFlexibility = journeyIsExchangeable,
                        hasDisruption = journeyIsOneWay,
                    ),
                )
                startActivity(intent)
            }
        }
        // Starts the cancel flow from the compose view's context; a null second argument is passed
        // on as a null booking token.
        val onCancelTicket = {
                ticketIdentifier: JourneyIdentifier,
                locale: String?,
                journeyCanBeCanceled: Boolean,
            ->
            with(composeView.context) {
                val intent =
                    CancelTicketActivity.createIntent(
                        context = this,
                        parameter = CancelTicketActivity.Parameter(
                            journeyId = ticketIdentifier.journeyId,
                            bookingToken = locale,
                            hasDisruption = journeyCanBeCanceled,
                        ),
                    )
                startActivity(intent)
            }
        }
        val onGetSjPrioMemberCard = {
            with(composeView.context) {
                // The injected navigator decides which screen to open, given the compose view's
                // context.
                fragment.appNavigator.navigateToSjPrio(this)
            }
        }
        val validateTicket: (JourneyIdentifier) -> Unit = { journeyIdentifier ->
            with(composeView.context) {
                startActivity(ValidateTicketActivity.createIntent(this, journeyIdentifier))
            }
        }
        // The toggle's rotation follows expandedProgress through half a turn: progress 0 gives 0°,
        // 0.5 gives 90° and 1 gives 180°.
        val toggleButton: @Composable () -> Unit = {
            PeekViewExpandToggle(
                Modifier
                    .graphicsLayer { rotationX = fragment.expandedProgress.value * 180f },
                fragment.expandedProgress.value,
                {
                    // Applies the same show-or-hide rule as onStartTravelModeInitiated, so tapping
                    // the toggle acts like the screen's own toggle callback.
                    fragment.toggleTravelMode(fragment.isExpanded)
                },
            )
        }
        // The analytics event is logged before navigating.
        val onNavigateToDetails: (TrainTimetableKey) -> Unit = { trainTimetableKey ->
            fragment.analytics.logOnShowTrafficInfo()
            fragment.appNavigator.navigateToTrainDetails(
                fragment.requireActivity(),
                Navigator.TrainDetailParameters(
                    trainNumber = trainTimetableKey.trainNumber,
                    date = trainTimetableKey.date,
                ),
            )
        }
        // Takes the calendar date of the actual departure time, written by LocalDate.toString in
        // ISO yyyy-MM-dd form. requireContext throws if the fragment is no longer attached when
        // this runs.
        val onOpenSeatMapActivity = { bookingNumber: String, segment: TravelModeJourney.Segment ->
            val context = fragment.requireContext()
            val originDate = segment.departure.time.actual
                .toLocalDate()
                .toString()
            val intent = SeatMapActivity.createIntent(
                context = context,
                bookingNumber = bookingNumber,
                trainNumber = segment.trainNumber,
                departureDate = originDate,
                locationUicId = segment.departure.station.id,
                segmentId = segment.identifier.segmentId,
            )
            fragment.startActivity(intent)
        }
        // Sends the whole list of train keys to the remarks activity in a single intent.
        val startTrainRemarksActivity: (List<TrainTimetableKey>) -> Unit = { trainTimetableKeys ->
            val context = fragment.requireContext()
            fragment.startActivity(TrainRemarksActivity.createIntent(context, trainTimetableKeys))
        }
        // remarksBarHeight and topWindowInset are passed down as State objects rather than values,
        // so the screen decides where they are read.
        TravelModeScreen(
            viewModel = viewModel,
            travelModeExpandedProgress = progress,
            onTogglePeekView = onPeekVisible,
            onToggleTravelMode = onStartTravelModeInitiated,
            onCloseTravelMode = onClose,
            onRebookClicked = openRebookScreen,
            onCancelClicked = onCancelTicket,
            onShowSjPrio = onGetSjPrioMemberCard,
            remarksBarHeight = remarksBarHeight,
            topWindowInset = topWindowInset,
            onShowValidateTicket = validateTicket,
            onPeekViewSizeChanged = onExpandChanged,
            peekViewNavigationAction = toggleButton,
            onShowTrafficInfo = onNavigateToDetails,
            onShowSeatMap = onOpenSeatMapActivity,
            onShowRemarksInfo = startTrainRemarksActivity,
        )
    }
}
