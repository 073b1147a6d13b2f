/*
 * Builds the configure screen's navigation arguments, taking each default value from the booking
 * reference given to the constructor.
 */
package se.sj.android.ticket.change_seats.configure

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import se.sj.android.ticket.change_seats.ChangeSeatsActivity

data class ConfigureDestination(
    val parameter: ChangeSeatsActivity.BookingReferenceParameter,
) {
    /**
     * Only bookingToken is declared nullable. journeyId keeps the navArgument default of non-null.
     */
    val arguments: List<NamedNavArgument> =
        listOf(
            navArgument(ARG_SEAT_TOKEN_ID) {
                this.defaultValue = parameter.bookingToken
                type = NavType.StringType
                nullable = true
            },
            navArgument(ARG_SERVICE_IDENTIFIER) {
                this.defaultValue = parameter.journeyId
                type = NavType.StringType
            },
        )

    companion object {
        const val ARG_SEAT_TOKEN_ID = "bookingToken"
        const val ARG_SERVICE_IDENTIFIER = "journeyId"
        // The names in braces must equal the ARG_ constants, or the arguments will not bind to the
        // route.
        const val route = "change-seats/configure?bookingToken={bookingToken}&journeyId={journeyId}"
    }
}
