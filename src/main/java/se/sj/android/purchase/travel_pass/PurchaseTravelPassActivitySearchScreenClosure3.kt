/*
 * Composable content for the search destination. It passes the fixed search date, the activity's
 * shared state and the callbacks it was built with straight through to SearchTravelPassRoute. The
 * animation scope and the back-stack entry are not used.
 */
package se.sj.android.purchase.travel_pass

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.purchase.qf.QueueFairResult
import se.sj.android.purchase.travel_pass.search.InitSearchTravelPassResult
import se.sj.android.purchase.travel_pass.search.SearchTravelPassRoute

/**
 * All values are captured when the object is built, so recomposition never changes the date or the
 * callbacks that the route receives.
 */
internal class PurchaseTravelPassActivitySearchScreenClosure3(
    private val searchDate: LocalDate,
    private val activity: PurchaseTravelPassActivity,
    private val onSearchJourney: () -> Unit,
    private val onFinish: () -> Unit,
    private val onPickStation: (StationType, Boolean) -> Unit,
    private val onSearchResult: (InitSearchTravelPassResult, LocalDate, Passenger) -> Unit,
    private val onPickCompanyAgreement: () -> Unit,
    private val onEnqueueSearch: () -> Flow<QueueFairResult>,
    private val onProvisionalBookingReverted: () -> Unit,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        screen: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // activity.state is read on each composition rather than captured, so the route gets
        // whatever state object the activity holds at that moment.
        SearchTravelPassRoute(
            searchDate = searchDate,
            state = activity.state,
            onSearchJourney = onSearchJourney,
            onFinish = onFinish,
            onPickStation = onPickStation,
            onSearchResult = onSearchResult,
            onPickCompanyAgreement = onPickCompanyAgreement,
            onEnqueueSearch = onEnqueueSearch,
            onProvisionalBookingReverted = onProvisionalBookingReverted,
        )
    }

}
