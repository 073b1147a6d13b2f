// Written for the build: the year card route of YearCardActivity's nav graph, as its navigation closure uses it.
package se.sj.android.features.yearcard

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

object YearCardDestination {
    const val ARG_CARD_NUMBER = "card_number"

    const val route = "year_card?$ARG_CARD_NUMBER={$ARG_CARD_NUMBER}"

    fun arguments(cardNumber: String): List<NamedNavArgument> = listOf(
        navArgument(ARG_CARD_NUMBER) {
            type = NavType.StringType
            defaultValue = cardNumber
        },
    )
}
