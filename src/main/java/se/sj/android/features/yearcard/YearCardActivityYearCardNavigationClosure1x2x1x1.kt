/*
 * Renders the year card screen as a navigation destination and maps each of its four callbacks to
 * one action: finishing the activity, opening the SL ticket or info banner details destination, or
 * logging a screen view.
 */
package se.sj.android.features.yearcard

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import se.sj.android.features.yearcard.sl.ResplusSLTicketDestination

internal class YearCardActivityYearCardNavigationClosure1x2x1x1(
    private val activity: YearCardActivity,
    private val navController: NavHostController,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        YearCardRoute(
            onNavigateBack = { activity.finish() },
            onShowSLTicket = { ResplusSLTicketDestination.navigate(navController, cardNumber = activity.cardNumber) },
            onInfoBannerDetailsClicked = { details -> InfoBannerDetailsDestination.navigate(navController, details) },
            onLaunch = { activity.analytics.viewDisplayed("my page - year card") },
        )
    }
}
