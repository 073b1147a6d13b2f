/*
 * Declares the route pattern and typed arguments for the refund info screen and builds a concrete
 * route from a MultiOperatorPaymentSuccessButBookingFailed value. navigate reduces the failure to
 * a refundable flag plus an optional booking number and fills them into the query parameters that
 * route and arguments declare.
 */
package se.sj.android.purchase.purchase_refund_info

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import se.sj.android.purchase.common.util.MultiOperatorPaymentSuccessButBookingFailed
import se.sj.android.purchase.common.util.MultiOperatorPaymentSuccessButBookingFailed.MultiOperatorPaymentSuccessButBookingFailedNonRefundable
import se.sj.android.purchase.common.util.MultiOperatorPaymentSuccessButBookingFailed.MultiOperatorPaymentSuccessButBookingFailedRefundable
import se.sj.android.purchase.search.SearchGraph

object PurchaseRefundInfoDestination {

    const val ARG_REFUNDABLE = "refundable"
    const val ARG_BOOKING_NUMBER = "booking_number"

    /**
     * The placeholder names must match the argument names declared below.
     */
    const val route = "purchaseRefundInfo?refundable={refundable}&booking_number={booking_number}"

    val arguments: List<NamedNavArgument> = listOf(
        navArgument(ARG_REFUNDABLE) {
            type = NavType.BoolType
        },
        navArgument(ARG_BOOKING_NUMBER) {
            type = NavType.StringType
            // Nullable, so the route still resolves when there is no booking number.
            nullable = true
        },
    )

    fun navigate(navController: NavController, failure: MultiOperatorPaymentSuccessButBookingFailed) {
        // There is no else branch, so every subtype of the failure type has to be listed here. The
        // refundable case is matched as a single object, the non-refundable one by type.
        val refundable = when (failure) {
            is MultiOperatorPaymentSuccessButBookingFailedNonRefundable -> false
            MultiOperatorPaymentSuccessButBookingFailedRefundable -> true
        }
        val bookingNumber = when (failure) {
            is MultiOperatorPaymentSuccessButBookingFailedNonRefundable -> failure.bookingNumber
            else -> null
        }
        // For example, a refundable failure produces
        // purchaseRefundInfo?refundable=true&booking_number=null.
        navController.navigate("purchaseRefundInfo?$ARG_REFUNDABLE=$refundable&$ARG_BOOKING_NUMBER=$bookingNumber") {
            // Removes every destination stacked above SearchGraph but keeps SearchGraph itself, so
            // going back from this screen lands there.
            popUpTo(route = SearchGraph) {
                inclusive = false
            }
        }
    }
}
