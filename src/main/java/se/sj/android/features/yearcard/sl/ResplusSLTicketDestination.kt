// Written for the build: the Resplus SL ticket route of YearCardActivity's nav graph, as its navigation closures use it.
package se.sj.android.features.yearcard.sl

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument

object ResplusSLTicketDestination {
    const val ARG_CARD_NUMBER = "card_number"

    const val route = "year_card/sl_ticket?$ARG_CARD_NUMBER={$ARG_CARD_NUMBER}"

    fun arguments(cardNumber: String): List<NamedNavArgument> = listOf(
        navArgument(ARG_CARD_NUMBER) {
            type = NavType.StringType
            defaultValue = cardNumber
        },
    )

    fun navigate(navController: NavController, cardNumber: String) {
        navController.navigate("year_card/sl_ticket?$ARG_CARD_NUMBER=$cardNumber")
    }
}
