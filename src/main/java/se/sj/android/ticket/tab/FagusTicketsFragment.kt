/*
 * Builds a Compose screen and supplies the navigation, date and analytics helpers that its
 * callback classes call. onCreateView passes the fragment and its ComposeView to
 * FagusTicketsFragmentOnCreateViewClosure1x1x1. The callback classes in this package read the
 * injected navigators and analytics from this fragment, so Hilt must have filled those fields
 * first. navigateToPurchaseWithTravelPass chooses one purchase route, trying each in a fixed
 * order.
 */
package se.sj.android.ticket.tab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import java.time.OffsetDateTime
import javax.inject.Inject
import org.threeten.bp.LocalDate
import se.sj.android.core.Navigator
import se.sj.android.fagus.analytics.logging.Analytics
import se.sj.android.purchase.main.PurchaseActivity
import se.sj.android.ticket.shared.navigation.OldValidateTicketNavigator
import se.sj.android.ticket.shared.repository.TravelPass
import se.sj.android.ticket.travelpass_details.TravelPassDetailsActivity
import se.sj.android.ticket.travelpass_details.navigation.OldTravelPassDetailsNavigator
import se.sj.android.transition.TransitionActivity
import se.sj.android.transition.TransitionTravelPassParameter
import se.sj.android.transition.utils.TransitionHelper
import se.sj.android.ui.compose.theme.SJTheme

@AndroidEntryPoint
class FagusTicketsFragment : Hilt_FagusTicketsFragment() {

    /**
     * Hilt fills these lateinit fields when the fragment attaches, and reading one before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var transitionHelper: TransitionHelper

    @Inject
    lateinit var oldTravelPassDetailsNavigator: OldTravelPassDetailsNavigator

    @Inject
    lateinit var appNavigator: Navigator

    @Inject
    lateinit var oldValidateTicketNavigator: OldValidateTicketNavigator

    @Inject
    lateinit var analytics: Analytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The ComposeView is built on requireContext(), so this runs only while the fragment is
        // attached. The closure gets both the fragment and the view, so its callbacks can reach
        // the injected fields and the view's context.
        return ComposeView(requireContext()).apply {
            setContent {
                SJTheme {
                    FagusTicketsFragmentOnCreateViewClosure1x1x1(this@FagusTicketsFragment, this)
                }
            }
        }
    }

    companion object {
        fun newInstance(): FagusTicketsFragment {
            return FagusTicketsFragment()
        }
    }

    internal fun logOnShowTravelMode(
        analytics: Analytics,
        isActiveTravelModeJourney: Boolean,
    ) {
        analytics.logEvent(
            "ticket_ticketScreen_showTravelMode",
            bundleOf("is_active_journey" to isActiveTravelModeJourney)
        )
    }

    internal fun logOnShowTrafficInfo(analytics: Analytics) {
        analytics.logEvent("ticket_ticketScreen_showTrafficInfo")
    }

    /**
     * Keeps only the year, month and day as seen in the value's own offset, and drops the time and
     * offset, to turn a java.time value into a threeten date.
     */
    private fun OffsetDateTime.toThreetenLocalDate(): org.threeten.bp.LocalDate {
        return org.threeten.bp.LocalDate.of(year, monthValue, dayOfMonth)
    }

    // The day after the current validity ends, but never earlier than today.
    internal fun newStartDate(travelPass: TravelPass.MergedTravelPass): org.threeten.bp.LocalDate {
        // Each step stops on null, so a missing period or end time gives today. For example, an
        // end on the 10th gives the 11th, unless today is already later, in which case the result
        // is today.
        return travelPass.validityPeriod?.second
            ?.toThreetenLocalDate()
            ?.plusDays(1)
            ?.let { maxOf(it, org.threeten.bp.LocalDate.now()) }
            ?: return org.threeten.bp.LocalDate.now()
    }

    /**
     * A year card takes precedence and opens the old year-card screen by its card number.
     * Otherwise the details activity opens with the merged pass's own card number.
     */
    internal fun startTravelPassDetailsActivity(context: Context, travelPass: TravelPass.MergedTravelPass) {
        travelPass.yearCard
            ?.let { appNavigator.navigateToOldYearCard(context, it.cardNumber) }
            ?: run { context.startActivity(TravelPassDetailsActivity.createIntent(context, travelPass.cardNumber)) }
    }

    internal fun navigateToPurchaseWithTravelPass(context: Context, travelPass: TravelPass.MergedTravelPass) {
        val fagusTravelPassId = travelPass.fagusTravelPass?.id
        val oldMultiRideId = travelPass.multiride?.id
        val oldYearCardNumber = travelPass.yearCard?.cardNumber

        // Branches are tried from top to bottom. A pass with a fagus id opens the transition
        // screen only when the helper enables it and an old id exists. Otherwise that pass goes
        // straight to the new purchase flow.
        when {
            transitionHelper.isTransitionScreenEnabled() && travelPass.hasBothFagusAndOldTravelPassId -> {
                // The !! depends on hasBothFagusAndOldTravelPassId having already checked the
                // fagus id for null.
                startTransitionActivity(context, travelPass, fagusTravelPassId!!, oldMultiRideId, oldYearCardNumber)
            }
            fagusTravelPassId != null -> {
                context.startActivity(PurchaseActivity.createIntent(context, fagusTravelPassId))
            }
            oldYearCardNumber != null -> {
                // A year card carries no route here, so both stop ids stay null.
                val parameter = TransitionTravelPassParameter(
                    oldYearCardId = oldYearCardNumber,
                    departureStopId = null,
                    arrivalStopId = null
                )
                val bundle = bundleOf("TravelPassParams" to parameter)
                // requireActivity throws IllegalStateException if the fragment is detached when
                // this runs.
                appNavigator.navigateToOldPurchase(requireActivity(), null, bundle)
            }
            else -> {
                // If there is no multiride either, nothing is started.
                travelPass.multiride?.let { multiride ->
                    val parameter = TransitionTravelPassParameter(
                        oldTravelPassId = oldMultiRideId,
                        departureStopId = multiride.route?.first?.id,
                        arrivalStopId = multiride.route?.second?.id
                    )
                    val bundle = bundleOf("TravelPassParams" to parameter)
                    appNavigator.navigateToOldPurchase(requireActivity(), null, bundle)
                }
            }
        }
    }

    /**
     * True only when the fagus id is set and at least one old identifier, either the multiride id
     * or the year card number, is set too.
     */
    private val TravelPass.MergedTravelPass.hasBothFagusAndOldTravelPassId: Boolean
        get() = fagusTravelPass?.id != null && (multiride?.id != null || yearCard?.cardNumber != null)

    private fun startTransitionActivity(
        context: Context,
        travelPass: TravelPass,
        travelPassId: String,
        oldTravelPassId: String? = null,
        oldYearCardId: String? = null,
    ) {
        // Without a validity period the date range runs from today to one month ahead. The stop
        // ids are null when the pass has no route.
        context.startActivity(
            TransitionActivity.createIntent(
                context,
                null,
                TransitionTravelPassParameter(
                    travelPassId,
                    oldTravelPassId,
                    oldYearCardId,
                    travelPass.route?.first?.id,
                    travelPass.route?.second?.id
                ),
                fromDate = travelPass.validityPeriod?.first?.toLocalDate() ?: java.time.LocalDate.now(),
                toDate = travelPass.validityPeriod?.second?.toLocalDate() ?: java.time.LocalDate.now().plusMonths(1)
            )
        )
    }
}
