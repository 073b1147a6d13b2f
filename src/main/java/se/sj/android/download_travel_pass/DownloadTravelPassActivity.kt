/*
 * Hosts a two-screen Compose flow, a download screen followed by a result screen, inside an
 * animated navigation host that starts at the download route. The activity draws edge to edge and
 * themes the system bars before building the graph. When a pass is downloaded, its id goes to
 * DownloadTravelPassResultDestination.navigate, and the result route declares that id as its
 * travelPassId query argument. Closing the download screen or finishing on the result screen ends
 * the activity, while navigating up from the result screen returns to the download screen.
 */
package se.sj.android.download_travel_pass

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dagger.hilt.android.AndroidEntryPoint
import se.sj.android.download_travel_pass.download_screen.DownloadTravelPassRoute
import se.sj.android.download_travel_pass.download_screen.DownloadTravelPassViewModel
import se.sj.android.download_travel_pass.result_screen.DownloadTravelPassResultDestination
import se.sj.android.download_travel_pass.result_screen.DownloadTravelPassResultViewModel
import se.sj.android.download_travel_pass.result_screen.ResultTravelPassRoute
import se.sj.android.fagus.common.navigation.screen
import se.sj.android.ui.compose.theme.SJTheme
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder

@AndroidEntryPoint
class DownloadTravelPassActivity : Hilt_DownloadTravelPassActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the status and navigation bars, which is why the status bar is
        // made transparent below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            val navController = rememberAnimatedNavController()
            SJTheme {
                val systemUiController = rememberSystemUiController()
                // Dark bar icons are requested only in light theme, so the icons stay readable
                // over the transparent status bar.
                val isLightSystemBars = !isSystemInDarkTheme()
                systemUiController.setStatusBarColor(Color.Transparent, isLightSystemBars)
                systemUiController.setNavigationBarColor(
                    color = MaterialTheme.colorScheme.surface
                )
                // The start destination must match the route string registered in downloadScreen
                // exactly, or the host has no screen to begin with.
                AnimatedNavHost(
                    navController = navController,
                    startDestination = "travelPass/download",
                ) {
                    downloadScreen(navController)
                    resultScreen(navController)
                }
            }
        }
    }

    private fun NavGraphBuilder.downloadScreen(
        navController: NavController,
    ) {
        screen(
            route = "travelPass/download",
        ) {
            // Close finishes the whole activity instead of popping the back stack, because this is
            // the first screen of the flow.
            DownloadTravelPassRoute(
                onCloseClicked = ::finish,
                onTravelPassDownloaded = { travelPassInstance ->
                    DownloadTravelPassResultDestination.navigate(
                        navController,
                        travelPassInstance.id
                    )
                }
            )
        }
    }

    private fun NavGraphBuilder.resultScreen(navController: NavController) {
        // The id is read from the back stack entry under the same travelPassId name used in the
        // route pattern.
        screen(
            route = "travelPass/download/result?travelPassId={travelPassId}",
            arguments = DownloadTravelPassResultDestination.arguments
        ) { navBackStackEntry ->
            ResultTravelPassRoute(
                travelPassId = navBackStackEntry.arguments!!.getString("travelPassId")!!,
                onNavigateUp = navController::navigateUp,
                onDone = ::finish,
            )
        }
    }

    /**
     * Gives access to one view model factory for each screen of this flow.
     */
    interface ViewModelFactoryProvider {
        fun downloadTravelPassViewModelFactory(): DownloadTravelPassViewModel.Factory
        fun downloadTravelPassResultViewModelFactory(): DownloadTravelPassResultViewModel.Factory
    }

    companion object {
        /**
         * Builds an explicit intent with no extras, so the flow always opens on the download
         * screen.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, DownloadTravelPassActivity::class.java)
        }
    }
}
