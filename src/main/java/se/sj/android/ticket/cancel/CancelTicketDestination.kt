/*
 * Holds route strings and navigation helpers for the cancel-ticket flow. In-app steps navigate a
 * `NavController` by route. Terms and data protection read a URL from string resources and start
 * an `ACTION_VIEW` intent for it. Configure is the only destination with arguments: its companion
 * holds the pattern with placeholders, and an instance builds the filled-in path from a parameter.
 */
package se.sj.android.ticket.cancel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import kotlinx.serialization.Serializable

object CancelTicketDestination {

    data class Configure(val parameter: CancelTicketActivity.Parameter) {

        /**
         * Embeds the real token and journey id as the query values of the registered route
         * pattern.
         */
        private val destination = "ticket/cancel/configure?$ARG_BOOKING_TOKEN=${parameter.bookingToken}&$ARG_JOURNEY_ID=${parameter.journeyId}"

        /**
         * Both arguments default to the launch parameter's values, which apply when the route is
         * reached without them in its query.
         */
        val arguments = listOf(
            navArgument(ARG_BOOKING_TOKEN) {
                type = NavType.StringType
                defaultValue = parameter.bookingToken
                // Only the booking token accepts null; the journey id argument does not.
                nullable = true
            },
            navArgument(ARG_JOURNEY_ID) {
                type = NavType.StringType
                defaultValue = parameter.journeyId
            },
        )

        fun navigate(navController: NavController) {
            navController.navigate(destination)
        }

        companion object {
            const val ARG_BOOKING_TOKEN = "bookingToken"
            const val ARG_JOURNEY_ID = "journeyId"
            /**
             * The placeholder names must match the argument keys above for the values to bind.
             */
            const val route = "ticket/cancel/configure?$ARG_BOOKING_TOKEN={$ARG_BOOKING_TOKEN}&$ARG_JOURNEY_ID={$ARG_JOURNEY_ID}"
        }
    }

    object ConfirmCancelTicket {
        const val route = "ticket/cancel/confirm"
        fun navigate(navController: NavController) {
            navController.navigate(route)
        }
    }

    object Result {
        const val route = "ticket/cancel/result"
        /**
         * The given route is removed along with everything above it before Result is pushed.
         */
        fun navigate(navController: NavController, popUpToRouteInclusive: String) {
            navController.navigate(route) {
                popUpTo(popUpToRouteInclusive) {
                    inclusive = true
                }
            }
        }
    }

    object ShowPurchaseTermsAndConditions {
        fun navigate(activity: Activity) {
            val url = activity.getString(R.string.url_purchaseTermsOfService)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(intent)
        }
    }

    object ShowHandlingOfDataProtection {
        fun navigate(activity: Activity) {
            val url = activity.getString(R.string.url_dataProtectionTermsOfService)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(intent)
        }
    }

    /**
     * Although serializable, it is navigated by its plain route string.
     */
    @Serializable
    data object PriceDetails {
        const val route = "ticket/cancel/priceDetails"

        fun navigate(navController: NavController) {
            navController.navigate(route)
        }
    }
}
