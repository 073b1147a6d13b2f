/*
 * Runs a two-screen ticket download flow in Compose: a download screen which, once a ticket is
 * downloaded, navigates to a result screen carrying that ticket's booking number. The activity
 * draws edge to edge with themed system bars and builds an animated nav graph that starts at the
 * download route. It finishes itself when close is pressed on the first screen or done on the
 * second. The nested interface exposes a view model factory for each screen.
 */
package se.sj.android.ticket.download_ticket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dagger.hilt.android.AndroidEntryPoint
import se.sj.android.fagus.common.navigation.screen
import se.sj.android.ticket.download_ticket.download_screen.DownloadTicketRoute
import se.sj.android.ticket.download_ticket.download_screen.DownloadTicketViewModel
import se.sj.android.ticket.download_ticket.result_screen.DownloadTicketResultDestination
import se.sj.android.ticket.download_ticket.result_screen.DownloadTicketResultViewModel
import se.sj.android.ticket.download_ticket.result_screen.ResultTicketRoute
import se.sj.android.ui.compose.theme.SJTheme

@AndroidEntryPoint
class DownloadTicketActivity : Hilt_DownloadTicketActivity() {
    @OptIn(ExperimentalAnimationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content draws behind the status and navigation bars, which is why the status bar is made
        // transparent below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            val navController = rememberAnimatedNavController()

            SJTheme {
                val systemUiController = rememberSystemUiController()
                // Dark icons are used in light theme so they stay readable over the transparent
                // status bar.
                val useDarkIcons = !isSystemInDarkTheme()

                systemUiController.setStatusBarColor(
                    color = Color.Transparent,
                    darkIcons = useDarkIcons,
                )

                systemUiController.setNavigationBarColor(
                    color = MaterialTheme.colorScheme.surface,
                )

                // The startDestination string must match the route registered in downloadScreen
                // exactly, or the host cannot find its first screen.
                AnimatedNavHost(navController, startDestination = "ticket/download") {
                    downloadScreen(navController)
                    resultScreen(navController)
                }
            }
        }
    }

    private fun NavGraphBuilder.downloadScreen(navController: NavController) {
        screen(
            "ticket/download",
        ) {
            // Closing exits the whole activity rather than popping back, since this is the first
            // screen.
            DownloadTicketRoute(
                onCloseClicked = this@DownloadTicketActivity::finish,
                onTicketDownloaded = { bookingNumber ->
                    DownloadTicketResultDestination.navigate(navController, bookingNumber)
                },
            )
        }
    }

    private fun NavGraphBuilder.resultScreen(navController: NavController) {
        // The query placeholder name must match the key read below; that key must be present and
        // non-null, or the !! operators throw.
        screen(
            "ticket/download/result?bookingNumber={bookingNumber}",
            DownloadTicketResultDestination.arguments,
        ) { navBackStackEntry ->
            val bookingNumber = navBackStackEntry.arguments!!.getString("bookingNumber")!!

            // navigateUp returns to the download screen, while done ends the activity.
            ResultTicketRoute(
                bookingNumber,
                onNavigateUp = { navController.navigateUp() },
                onDone = this@DownloadTicketActivity::finish,
            )
        }
    }

    companion object {
        /**
         * No extras are attached, so the flow always opens on the download screen.
         */
        fun createIntent(context: Context): Intent = Intent(context, DownloadTicketActivity::class.java)
    }

    /**
     * Declares accessors for the view model factories of the download and result screens.
     */
    interface ViewModelFactoryProvider {
        fun downloadTicketViewModelFactory(): DownloadTicketViewModel.Factory
        fun downloadTicketResultViewModelFactory(): DownloadTicketResultViewModel.Factory
    }
}
