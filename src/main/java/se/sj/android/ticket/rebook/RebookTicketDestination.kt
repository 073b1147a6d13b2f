/*
 * Declares the navigation destinations of the ticket rebooking flow. Each nested object pairs a
 * route pattern and argument list, used when the destination is registered, with a navigate helper
 * that builds the concrete route by string interpolation. The names inside the pattern's braces
 * must match the names in the argument list, or the values cannot be read back on the destination.
 * Several helpers pop the back stack to Configure.route, so the Configure entry serves as the base
 * of the flow's stack. ShowHandlingOfDataProtection is the only destination that leaves the graph;
 * it opens a web address through a view intent.
 */
package se.sj.android.ticket.rebook

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import java.time.LocalDate
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.common.util.MultiOperatorPaymentSuccessButBookingFailed
import se.sj.android.purchase.common.util.MultiOperatorPaymentSuccessButBookingFailed.MultiOperatorPaymentSuccessButBookingFailedNonRefundable
import se.sj.android.purchase.common.util.MultiOperatorPaymentSuccessButBookingFailed.MultiOperatorPaymentSuccessButBookingFailedRefundable
import se.sj.android.ticket.rebook.RebookTicketActivity.BookingReferenceParameter

object RebookTicketDestination {

    object Overview {
        /**
         * An empty list means the route has no placeholders, so navigate passes the pattern itself
         * as the concrete route.
         */
        val arguments = emptyList<NamedNavArgument>()
        const val route = "ticket/rebook/overview"

        fun navigate(navController: NavController) {
            navController.navigate(route)
        }
    }

    object PickFood {
        val arguments = emptyList<NamedNavArgument>()
        const val route = "ticket/rebook/overview/pickFood"

        fun navigate(navController: NavController) {
            navController.navigate(route)
        }
    }

    object PickSeat {
        val arguments = emptyList<NamedNavArgument>()
        const val route = "ticket/rebook/overview/pickSeat"

        fun navigate(navController: NavController) {
            navController.navigate(route)
        }
    }

    object Timetable {
        const val ARG_DIRECTION = "direction"
        const val ARG_DATE = "date"
        const val ARG_HIGHLIGHTED_DEPARTURE_ID = "highlighted_departure_id"
        const val ARG_INITIAL_SEARCH_ID = "initial_search_id"
        const val ARG_REBOOK_VALID_FROM = "rebook_valid_from"
        const val ARG_REBOOK_VALID_TO = "rebook_valid_to"
        const val ARG_HAS_REBOOKABLE_FLEXIBILITY = "has_rebookable_flexibility"
        /**
         * The first three string arguments are non-nullable and have no default, so every concrete
         * route must carry values for them. The validity dates and search id may be absent.
         */
        val arguments = listOf(
            navArgument(ARG_DIRECTION) { type = NavType.StringType },
            navArgument(ARG_DATE) { type = NavType.StringType },
            navArgument(ARG_HIGHLIGHTED_DEPARTURE_ID) { type = NavType.StringType },
            navArgument(ARG_INITIAL_SEARCH_ID) {
                type = NavType.StringType
                nullable = true
            },
            navArgument(ARG_REBOOK_VALID_FROM) {
                type = NavType.StringType
                nullable = true
            },
            navArgument(ARG_REBOOK_VALID_TO) {
                type = NavType.StringType
                nullable = true
            },
            navArgument(ARG_HAS_REBOOKABLE_FLEXIBILITY) {
                // BoolType parses the query text true or false, which navigate produces from the
                // Boolean's toString.
                type = NavType.BoolType
                nullable = false
            }
        )
        /**
         * Each query key is followed by a placeholder of the same name, which Navigation fills
         * from the arguments list. The navigate helper must emit the keys under exactly these
         * names.
         */
        const val route =
            "ticket/rebook/timetable?" +
                "$ARG_DIRECTION={$ARG_DIRECTION}" +
                "&$ARG_DATE={$ARG_DATE}" +
                "&$ARG_HIGHLIGHTED_DEPARTURE_ID={$ARG_HIGHLIGHTED_DEPARTURE_ID}" +
                "&$ARG_INITIAL_SEARCH_ID={$ARG_INITIAL_SEARCH_ID}" +
                "&$ARG_REBOOK_VALID_FROM={$ARG_REBOOK_VALID_FROM}" +
                "&$ARG_REBOOK_VALID_TO={$ARG_REBOOK_VALID_TO}" +
                "&$ARG_HAS_REBOOKABLE_FLEXIBILITY={$ARG_HAS_REBOOKABLE_FLEXIBILITY}"

        fun navigate(
            navController: NavController,
            highlightedDepartureId: String,
            direction: SearchJourneyDirection,
            initialSearchId: String?,
            date: LocalDate,
            validRebookFrom: LocalDate?,
            validRebookTo: LocalDate?,
            hasRebookableFlexibility: Boolean
        ) {
            // Values are inserted through their toString, so LocalDate appears in ISO-8601 form. A
            // null initialSearchId or validity date is written as the text null.
            val actualRoute =
                "ticket/rebook/timetable?" +
                    "$ARG_DIRECTION=$direction" +
                    "&$ARG_DATE=$date" +
                    "&$ARG_HIGHLIGHTED_DEPARTURE_ID=$highlightedDepartureId" +
                    "&$ARG_INITIAL_SEARCH_ID=$initialSearchId" +
                    "&$ARG_REBOOK_VALID_FROM=$validRebookFrom" +
                    "&$ARG_REBOOK_VALID_TO=$validRebookTo" +
                    "&$ARG_HAS_REBOOKABLE_FLEXIBILITY=$hasRebookableFlexibility"
            navController.navigate(actualRoute)
        }
    }

    object DepartureDetails {
        const val ARG_DEPARTURE_ID = "departureId"
        /**
         * The single argument is required, so the route cannot be matched without a departure id.
         */
        val arguments = listOf(navArgument(ARG_DEPARTURE_ID) { type = NavType.StringType })
        const val route = "ticket/rebook/timetable/departure?$ARG_DEPARTURE_ID={$ARG_DEPARTURE_ID}"

        fun navigate(navController: NavController, departureId: String) {
            // The concrete route reuses the pattern's prefix and key and replaces the placeholder
            // with the real id.
            navController.navigate("ticket/rebook/timetable/departure?$ARG_DEPARTURE_ID=$departureId")
        }
    }

    object CancelledPriceDetails {
        const val route = "ticket/rebook/cancelled/price_details"

        fun navigate(navController: NavController) {
            navController.navigate(route)
        }
    }

    /**
     * Unlike the other destinations, this is a data class, so its argument defaults can come from
     * a BookingReferenceParameter instance. When the destination is registered, the booking
     * reference serves as the fallback value. The route and navigate live in the companion, so
     * callers can use them without an instance.
     */
    internal data class Configure(
        val parameter: BookingReferenceParameter
    ) {
        val arguments = listOf(
            navArgument(ARG_BOOKING_TOKEN) {
                type = NavType.StringType
                // Only the booking token is nullable; journeyId has no nullable flag, so its
                // default must be a non-null string.
                defaultValue = parameter.bookingToken
                nullable = true
            },
            navArgument(ARG_JOURNEY_ID) {
                type = NavType.StringType
                defaultValue = parameter.journeyId
            },
        )

        companion object {
            const val ARG_BOOKING_TOKEN = "bookingToken"
            const val ARG_JOURNEY_ID = "journeyId"
            const val route =
                "ticket/rebook/configure?" +
                    "$ARG_BOOKING_TOKEN={$ARG_BOOKING_TOKEN}&" +
                    "$ARG_JOURNEY_ID={$ARG_JOURNEY_ID}"

            fun navigate(navController: NavController, parameter: BookingReferenceParameter) {
                navController.navigate(
                    "ticket/rebook/configure?" +
                        "$ARG_BOOKING_TOKEN=${parameter.bookingToken}&" +
                        "$ARG_JOURNEY_ID=${parameter.journeyId}",
                ) {
                    // Removing any existing Configure entry (inclusive) before pushing the new one
                    // keeps at most one Configure entry on the stack. A repeated call therefore
                    // replaces the entry rather than nesting a second one.
                    popUpTo(route) {
                        inclusive = true
                    }
                }
            }
        }
    }

    object OverviewUpdatedInfoPrice {
        val arguments = emptyList<NamedNavArgument>()
        const val route = "ticket/rebook/overview/updatedPriceInfo"

        fun navigate(navController: NavController) {
            navController.navigate(route)
        }
    }

    object Confirmation {
        const val ARG_BOOKING_ID = "bookingId"
        val arguments = listOf(
            navArgument(ARG_BOOKING_ID) {
                type = NavType.StringType
            }
        )
        const val route = "ticket/rebook/overview/checkout/confirmation?$ARG_BOOKING_ID={$ARG_BOOKING_ID}"

        /**
         * The caller names the entry to pop. Because the pop is inclusive, that entry and
         * everything above it are removed, so pressing back from the confirmation skips the
         * checkout screens.
         */
        fun navigate(navController: NavController, bookingId: String, popUpToRoute: String) {
            navController.navigate("ticket/rebook/overview/checkout/confirmation?$ARG_BOOKING_ID=$bookingId") {
                popUpTo(popUpToRoute) {
                    inclusive = true
                }
            }
        }
    }

    object ConfirmationError {
        const val ARG_BOOKING_NUMBER = "bookingNumber"
        val arguments = listOf(
            navArgument(ARG_BOOKING_NUMBER) {
                type = NavType.StringType
            }
        )
        const val route = "ticket/rebook/overview/checkout/confirmationError?$ARG_BOOKING_NUMBER={$ARG_BOOKING_NUMBER}"

        fun navigate(navController: NavController, bookingNumber: String) {
            navController.navigate("ticket/rebook/overview/checkout/confirmationError?$ARG_BOOKING_NUMBER=$bookingNumber") {
                // With inclusive false, Configure stays on the stack and the error screen sits
                // directly above it. Pressing back therefore returns to configuration.
                popUpTo(Configure.route) {
                    inclusive = false
                }
            }
        }
    }

    object ShowHandlingOfDataProtection {
        fun navigate(activity: Activity) {
            // ACTION_VIEW hands the address to whichever app handles it. startActivity throws
            // ActivityNotFoundException when no app matches.
            val url = activity.getString(R.string.ticketsRebook_configureScreen_dataProtectionTermsOfServiceURL)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(intent)
        }
    }

    object PurchaseRefundInfo {
        const val ARG_REFUNDABLE = "refundable"
        const val ARG_BOOKING_NUMBER = "booking_number"
        val arguments = listOf(
            navArgument(ARG_REFUNDABLE) { type = NavType.BoolType },
            navArgument(ARG_BOOKING_NUMBER) {
                type = NavType.StringType
                nullable = true
            }
        )
        const val route =
            "ticket/rebook/purchaseRefundInfo?" +
                "$ARG_REFUNDABLE={$ARG_REFUNDABLE}&" +
                "$ARG_BOOKING_NUMBER={$ARG_BOOKING_NUMBER}"

        fun navigate(navController: NavController, failure: MultiOperatorPaymentSuccessButBookingFailed) {
            // The when has no else branch, so the failure type must be sealed. The non-refundable
            // case is matched by type because it carries data, and the refundable case is matched
            // by equality as a single object.
            val refundable = when (failure) {
                is MultiOperatorPaymentSuccessButBookingFailedNonRefundable -> false
                MultiOperatorPaymentSuccessButBookingFailedRefundable -> true
            }
            // A booking number exists only on the non-refundable variant. For the refundable one,
            // the route receives the text null, which is why the argument is declared nullable.
            val bookingNumber = if (failure is MultiOperatorPaymentSuccessButBookingFailedNonRefundable) {
                failure.bookingNumber
            } else {
                null
            }
            navController.navigate(
                "ticket/rebook/purchaseRefundInfo?" +
                    "$ARG_REFUNDABLE=$refundable&" +
                    "$ARG_BOOKING_NUMBER=$bookingNumber"
            ) {
                // This pop is inclusive, unlike the one in ConfirmationError, so Configure is
                // removed as well. Back navigation from the refund screen cannot reach the
                // configuration screen.
                popUpTo(Configure.route) {
                    inclusive = true
                }
            }
        }
    }

    object Reset {
        fun navigate(navController: NavController) {
            // Navigates to the Configure pattern itself rather than to a filled-in route. The
            // inclusive pop first discards the old Configure entry and every screen above it, so
            // the flow restarts with a single fresh Configure entry.
            navController.navigate(Configure.route) {
                popUpTo(Configure.route) {
                    inclusive = true
                }
            }
        }
    }
}
