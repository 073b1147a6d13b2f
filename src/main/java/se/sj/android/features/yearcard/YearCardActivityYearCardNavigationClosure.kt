/*
 * Builds the year card screen's navigation graph, with one AnimatedNavHost holding three routes
 * that all share the injected navController and the activity. The year card route is the start
 * destination, and the SL ticket route takes its default card number from the activity. Both
 * detail routes have their own enter and exit transitions. The info banner route reads a
 * URL-encoded string argument and decodes it before showing it. Because the class implements a
 * composable function type, it can be passed straight in as content.
 */
package se.sj.android.features.yearcard

import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import io.ktor.http.decodeURLQueryComponent

import se.sj.android.features.yearcard.sl.ResplusSLTicketDestination

/**
 * Tints the navigation bar with the surface color and hosts the year card,
 * SL ticket and info banner details destinations.
 */
internal class YearCardActivityYearCardNavigationClosure(
    private val navController: NavHostController,
    private val activity: YearCardActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This runs on every recomposition, so the bar tint keeps following the current
        // colorScheme surface.
        rememberSystemUiController().setNavigationBarColor(MaterialTheme.colorScheme.surface)

        Surface {
            AnimatedNavHost(
                navController = navController,
                startDestination = "year_card?card_number={card_number}",
            ) {
                composable(
                    route = "year_card?card_number={card_number}",
                    arguments = YearCardDestination.arguments(activity.cardNumber),
                    content = YearCardActivityYearCardNavigationClosure1x2x1x1(activity, navController),
                )
                composable(
                    route = "year_card/sl_ticket?card_number={card_number}",
                    arguments = ResplusSLTicketDestination.arguments(activity.cardNumber),
                    enterTransition = YearCardActivityYearCardNavigationClosure1x2x1x2,
                    exitTransition = YearCardActivityYearCardNavigationClosure1x2x1x3,
                    content = YearCardActivityYearCardNavigationClosure1x2x1x4(navController, activity),
                )
                composable(
                    route = "year_card/info_banner_details?details={details}",
                    arguments = InfoBannerDetailsDestination.arguments(),
                    enterTransition = YearCardActivityYearCardNavigationClosure1x2x1x5,
                    exitTransition = YearCardActivityYearCardNavigationClosure1x2x1x6,
                ) { navBackStackEntry ->
                    val details = navBackStackEntry.arguments?.getString("details")
                    // If the details argument is missing, the let is skipped and the destination
                    // draws nothing.
                    details?.let {
                        // The argument is stored percent-encoded, so it is decoded here first; for
                        // example, "a%20b" is shown as "a b".
                        InfoBannerDetailsScreen(
                            it.decodeURLQueryComponent(),
                            YearCardActivityYearCardNavigationClosure1x2x1x7x1x1(navController),
                            YearCardActivityYearCardNavigationClosure1x2x1x7x1x2(activity),
                        )
                    }
                }
            }
        }
    }
}
