/*
 * Registers the two destinations of the rebook-value flow on a nav graph, both bound to the
 * hosting activity's shared TicketsViewModel. The tickets route also gets the lazily injected
 * clipboard manager. The info route slides vertically when it enters and leaves.
 */
package se.sj.android.features.tickets.userebookvalue

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.composable
import se.sj.android.features.tickets.userebookvalue.info.InfoScreen
import se.sj.android.features.tickets.userebookvalue.tickets.UseRebookValueScreen

// Builds the navigation graph with the tickets screen and the info screen.
internal class UseRebookValueActivityOnCreateClosure1x2x2(private val activity: UseRebookValueActivity) : (NavGraphBuilder) -> Unit {
    @OptIn(ExperimentalAnimationApi::class)
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Route strings come from the navigator's own objects, so the navigation commands and the
        // graph agree on destinations.
        navGraphBuilder.composable(route = UseRebookValueNavigator.TicketsNavigation.destination) {
            UseRebookValueScreen(activity.viewModel, activity.clipboardManager)
        }

        navGraphBuilder.composable(
            route = UseRebookValueNavigator.InfoNavigation.destination,
            enterTransition = {
                slideInVertically(
                    initialOffsetY = { offsetY ->
                        (offsetY * 0.8).toInt()
                    }
                )
            },
            exitTransition = {
                slideOutVertically(
                    targetOffsetY = { offsetY ->
                        offsetY
                    }
                )
            }) {
            InfoScreen(activity.viewModel)
        }
    }
}
