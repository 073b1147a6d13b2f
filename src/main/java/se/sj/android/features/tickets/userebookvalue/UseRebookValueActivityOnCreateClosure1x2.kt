/*
 * Composable content for the rebook-value activity. It first tints the system navigation bar with
 * the theme's surface color. It then hosts an animated navigation graph, built by
 * UseRebookValueActivityOnCreateClosure1x2x2 from the activity.
 */
package se.sj.android.features.tickets.userebookvalue

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.systemuicontroller.rememberSystemUiController

internal class UseRebookValueActivityOnCreateClosure1x2(
    private val navController: NavHostController,
    private val activity: UseRebookValueActivity,
) : @Composable () -> Unit {
    @Suppress("DEPRECATION")
    @Composable
    override fun invoke() {
        rememberSystemUiController().setNavigationBarColor(
            color = MaterialTheme.colorScheme.surface,
        )
        // The host opens on the tickets route by itself. The navigator's startup tickets command
        // is emitted before anything collects, so it never reaches this host.
        AnimatedNavHost(
            navController = navController,
            startDestination = UseRebookValueNavigator.TicketsNavigation.destination,
            builder = UseRebookValueActivityOnCreateClosure1x2x2(activity),
        )
    }
}
