/*
 * Builds the Compose content for the tickets tab as a callable object. Its invoke method composes
 * inside analytics and file-provider scopes, gets a TicketsViewModel from Hilt and creates one
 * lambda for each navigation event that TicketsRoute can raise. Each lambda does one of three
 * things: starts an Activity through the ComposeView's context, hands off to the fragment's
 * appNavigator, or calls a helper on the fragment. Several of them log an analytics event before
 * they navigate. Every lambda reads the held fragment and view only when it runs, so callbacks
 * that use requireActivity or requireContext need the fragment to be attached at that moment.
 */
package se.sj.android.ticket.tab

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.compose.hiltViewModel
import java.time.LocalDate
import se.sj.android.core.Navigator
import se.sj.android.fagus.analytics.logging.AnalyticsProvider
import se.sj.android.filesystem.FileProvider
import se.sj.android.filesystem.FileProviders
import se.sj.android.purchase.resplus.OperatorInfoActivity
import se.sj.android.ticket.cancel.CancelTicketActivity
import se.sj.android.ticket.change_seats.ChangeSeatsActivity
import se.sj.android.ticket.rebook.RebookTicketActivity
import se.sj.android.ticket.shared.navigation.AboutTravelAssistanceDestination
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.travelpass.TravelPass
import se.sj.android.ticket.used_tickets.UsedTicketsActivity
import se.sj.android.ticket.validate_ticket.ValidateTicketActivity
import se.sj.android.travelmode.TravelModeActivity
import se.sj.android.travelmode.TravelModeFragmentHost

// Content of the tickets tab, wiring the route's navigation callbacks to the hosting fragment.
internal class TicketsFragmentOnCreateViewClosure1x1x1(
    private val fragment: TicketsFragment,
    private val view: ComposeView,
) : @Composable () -> Unit {
    /**
     * This runs on every recomposition, and the callbacks are not remembered, so each pass builds
     * new lambda instances and hands them to TicketsRoute.
     */
    @Composable
    override fun invoke() {
        // Everything below is composed inside the analytics scope and then the file-provider
        // scope, so TicketsRoute and all its children run within both.
        AnalyticsProvider(analytics = fragment.analytics) {
            FileProviders(
                fileProvider = FileProvider(),
                fileProviderAccess = fragment.fileProviderAccess,
            ) {
                // hiltViewModel returns the same instance across recompositions for as long as the
                // owning ViewModelStoreOwner lives, so the route's state survives recomposition.
                val viewModel = hiltViewModel<TicketsViewModel>()
                val navigateToFagusImportBooking = {
                    fragment.appNavigator.navigateToFagusImportBooking(view.context)
                }
                // Only journeyId is taken from the identifier. The nullable token and dates, and
                // both flags, go into the booking parameter unchanged.
                val navigateToRebookJourney = {
                    journeyIdentifier: JourneyIdentifier,
                    bookingToken: String?,
                    departureDate: LocalDate?,
                    arrivalDate: LocalDate?,
                    isRoundTrip: Boolean,
                    isUpcomingTrip: Boolean,
                    ->
                    view.context.startActivity(
                        RebookTicketActivity.createIntent(
                            view.context,
                            RebookTicketActivity.BookingReferenceParameter(
                                journeyIdentifier.journeyId,
                                bookingToken,
                                departureDate,
                                arrivalDate,
                                isRoundTrip,
                                isUpcomingTrip,
                            ),
                        ),
                    )
                }
                // This follows the rebook path: the journey id, the optional token and the
                // upcoming flag are packed into CancelTicketActivity's parameter.
                val navigateToCancelJourney = {
                    journeyIdentifier: JourneyIdentifier,
                    bookingToken: String?,
                    isUpcomingTrip: Boolean,
                    ->
                    view.context.startActivity(
                        CancelTicketActivity.createIntent(
                            view.context,
                            CancelTicketActivity.Parameter(
                                journeyIdentifier.journeyId,
                                bookingToken,
                                isUpcomingTrip,
                            ),
                        ),
                    )
                }
                val navigateToPastJourneys = {
                    view.context.startActivity(UsedTicketsActivity.createIntent(view.context))
                }
                // The animate flag is passed to the operator-info intent as given.
                val navigateToOperatorInfo = { animate: Boolean ->
                    view.context.startActivity(OperatorInfoActivity.createIntent(view.context, animate))
                }
                // The event is logged before the details screen starts, so it is recorded even if
                // the navigation then fails.
                val navigateToTravelPass = { travelPass: TravelPass ->
                    fragment.travelPassAnalytics.logEvent(travelPass.id, "ticket_showTravelPassDetails")
                    fragment.startTravelPassDetailsActivity(view.context, travelPass)
                }
                val navigateToPurchaseWithTravelPass = { travelPass: TravelPass ->
                    fragment.travelPassAnalytics.logEvent(travelPass.id, "tickets_purchaseJourneyWithTravelPass")
                    fragment.navigateToPurchaseWithTravelPass(view.context, travelPass)
                }
                // newStartDate is reached inside with(fragment), so it resolves as a member
                // extension declared on the fragment, and the date is computed by the fragment.
                val navigateToExtendTravelPass = { travelPass: TravelPass ->
                    fragment.appNavigator.navigateToRenewTravelPass(
                        view.context,
                        travelPass.id,
                        with(fragment) { travelPass.newStartDate },
                    )
                }
                // Here the whole identifier goes into the intent, not just its journeyId.
                val navigateToValidateTicket = { journeyIdentifier: JourneyIdentifier ->
                    view.context.startActivity(
                        ValidateTicketActivity.createIntent(view.context, journeyIdentifier),
                    )
                }
                // requireActivity throws IllegalStateException when the fragment is detached.
                // fixedDate = false is passed, so the train details screen does not get a fixed
                // date.
                val navigateToTrainInfo = { trainNumber: String, departureDate: LocalDate ->
                    with(fragment) { fragment.analytics.logOnShowTrafficInfo() }
                    fragment.appNavigator.navigateToTrainDetails(
                        fragment.requireActivity() as Activity,
                        Navigator.TrainDetailParameters(
                            trainNumber = trainNumber,
                            date = departureDate,
                            fixedDate = false,
                        ),
                    )
                }
                // The flag picks the target. For example, (id, true) asks the host activity to
                // show travel mode and ignores the identifier, while (id, false) starts
                // TravelModeActivity for that journey. Both cases log the flag first.
                val navigateToSj2020Trip: (JourneyIdentifier, Boolean) -> Unit = { journeyIdentifier: JourneyIdentifier, hasTravelAssistanceNumber: Boolean ->
                    with(fragment) { fragment.analytics.logOnShowTravelMode(hasTravelAssistanceNumber) }
                    if (hasTravelAssistanceNumber) {
                        (fragment.activity as? TravelModeFragmentHost)?.showFagusTravelMode()
                    } else {
                        // If the host activity does not implement TravelModeFragmentHost, the safe
                        // cast above gives null and the true branch does nothing. This branch uses
                        // the fragment's context instead of the view's.
                        fragment.requireContext()
                            .startActivity(TravelModeActivity.createIntent(fragment.requireContext(), journeyIdentifier))
                    }
                }
                // The event is logged under the travel pass id, and the same id is then passed to
                // the validation screen.
                val navigateToValidateMovingo = { travelPassId: String ->
                    fragment.travelPassAnalytics.logEvent(travelPassId, "tickets_validateTravelPassBarcode")
                    fragment.appNavigator.navigateToValidateMovingo(view.context, travelPassId)
                }
                // The fragment's activity is passed here, not the view's context, so this callback
                // also needs the fragment to be attached.
                val navigateToHelp = {
                    fragment.appNavigator.navigateToHelp(fragment.requireActivity())
                }
                val navigateToAboutTravelAssistance: () -> Unit = {
                    AboutTravelAssistanceDestination.navigate(view.context)
                }
                // This logs the same event name as the year-card callback below, so analytics
                // cannot tell the two actions apart by name.
                val navigateToValidateTravelPass = { travelPassId: String ->
                    fragment.travelPassAnalytics.logEvent(travelPassId, "tickets_validateTravelPassAction")
                    fragment.appNavigator.navigateToFagusValidateTravelPass(view.context, travelPassId)
                }
                // cardImage is null when the pass has no card image, and otherwise it is the
                // image's value.
                val navigateToValidateYearCard = { travelPass: TravelPass ->
                    fragment.travelPassAnalytics.logEvent(travelPass.id, "tickets_validateTravelPassAction")
                    fragment.appNavigator.navigateToFagusValidateYearCard(
                        context = view.context,
                        travelPassId = travelPass.id,
                        cardImage = travelPass.cardImage?.value,
                    )
                }
                // loggedValue is used only for analytics. The lambda takes the booking token
                // first, but BookingReferenceParameter receives the journey id first, so the
                // argument order differs between the two.
                val navigateToBookSeat = { bookingToken: String, journeyId: String, loggedValue: Long ->
                    with(fragment) { fragment.analytics.logOnChangeSeat(loggedValue) }
                    view.context.startActivity(
                        ChangeSeatsActivity.createIntent(
                            view.context,
                            ChangeSeatsActivity.BookingReferenceParameter(
                                journeyId,
                                bookingToken,
                            ),
                        ),
                    )
                }
                // The route receives every callback by name. Nothing here navigates on its own;
                // each action runs only when the route calls the matching handler.
                TicketsRoute(
                    viewModel = viewModel,
                    onDownloadTicket = navigateToFagusImportBooking,
                    onRebookTicket = navigateToRebookJourney,
                    onCancelTicket = navigateToCancelJourney,
                    onShowUsedTickets = navigateToPastJourneys,
                    onShowOperatorInformation = navigateToOperatorInfo,
                    onShowTravelPassDetails = navigateToTravelPass,
                    onPurchaseTicketWithTravelPass = navigateToPurchaseWithTravelPass,
                    onRenewTravelPass = navigateToExtendTravelPass,
                    onValidateTicket = navigateToValidateTicket,
                    onShowTrafficInfo = navigateToTrainInfo,
                    onShowTravelMode = navigateToSj2020Trip,
                    onShowMovingoBarcode = navigateToValidateMovingo,
                    onContactCustomerService = navigateToHelp,
                    onShowAboutTravelAssistance = navigateToAboutTravelAssistance,
                    onShowValidateTravelPass = navigateToValidateTravelPass,
                    onShowValidateYearCard = navigateToValidateYearCard,
                    onChangeSeats = navigateToBookSeat,
                )
            }
        }
    }
}
