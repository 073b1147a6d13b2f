/*
 * Renders the SL ticket destination, wiring its back callback to the nav controller and its launch
 * callback to a screen-view analytics event.
 */
package se.sj.android.features.yearcard

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import se.sj.android.features.yearcard.sl.ResplusSLTicketRoute

internal class YearCardActivityYearCardNavigationClosure1x2x1x4(
    private val navController: NavHostController,
    private val activity: YearCardActivity,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        ResplusSLTicketRoute(
            onNavigateBack = { navController.navigateUp() },
            onLaunch = { activity.analytics.viewDisplayed("year card - resplus ticket") }
        )
    }
}
