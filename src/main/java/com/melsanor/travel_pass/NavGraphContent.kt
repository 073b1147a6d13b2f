/*
 * Graph builder that registers the purchase screens and wires their callbacks to navigation and to
 * the shared activity state. Each forward step first writes the user's choice into state (search
 * result, travel pass, product or booking) and then navigates, so the next screen can read that
 * choice. Back steps pop the stack. The flow runs from search to select, overview, checkout and
 * result.
 */
package com.melsanor.travel_pass

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.melsanor.travel_pass.search.InitSearchTravelPassResult
import java.time.LocalDate
import se.sj.android.checkout.checkoutGraph
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.purchase.common.util.MultiOperatorPaymentSuccessButBookingFailed

internal class NavGraphContent(
    private val activity: PurchaseTravelPassActivity,
    private val navController: NavHostController
) : (NavGraphBuilder) -> Unit {
    override fun invoke(graph: NavGraphBuilder) = with(activity) {
        // With no preset search date, the search starts from today.
        val searchDate = activity.searchDate ?: LocalDate.now()
        graph.searchScreen(
            searchDate,
            { finish() },
            { onBackPressedDispatcher.onBackPressed() },
            { direction: StationType -> navController.navigate("purchase/travelpass/search/pickStation?direction=${direction.name}") },
            { result: InitSearchTravelPassResult, date: LocalDate, passenger: Passenger ->
                state.setSearchResult(result, date, passenger)
                navController.navigate("search/select")
            },
            { navController.navigate("purchase/travelpass/search/pickCorporateAgreement") },
            activity::enqueueSearch
        )

        graph.pickStationModal(
            onNavigateUp = { navController.popBackStack() }
        )
        graph.pickCompanyAgreement(
            onNavigateUp = { navController.popBackStack() }
        )
        graph.selectTravelPassScreen(
            { navController.popBackStack() },
            { travelPass ->
                state.setTravelPass(travelPass)
                navController.navigate("purchase/travelpass/overview")
            }
        )
        graph.overviewScreen(
            { navController.popBackStack("search", false) },
            activity::finish,
            { product ->
                state.setProduct(product)
                navController.navigate("checkout")
            }
        )
        graph.checkoutGraph(
            activity::finish,
            { _: MultiOperatorPaymentSuccessButBookingFailed ->
                navController.navigate("search") { popUpTo("search") { inclusive = true } }
            },
            { booking: Booking ->
                state.setBooking(booking)
                navController.navigate("purchase/travelpass/result")
            },
            { _ ->
                if (!navController.popBackStack()) finish()
            },
            navController,
            activity,
            state,
            { modifier -> CheckoutHeader(modifier) },
            { modifier -> CheckoutContent(modifier) },
        )
        graph.resultScreen()
        graph.resultErrorScreen()
    }
}
