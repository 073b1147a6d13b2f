/*
 * Shows the travel-pass validation screen in its own activity, using the pass ID from the intent
 * that createIntent builds. onCreate sets up edge-to-edge system bars and then a Compose
 * navigation host with one modal destination. That destination's view model is created with the
 * pass ID, and navigating up finishes the activity.
 */
package se.sj.android.features.yearcard.validate_travel_pass

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.toArgb
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import se.sj.android.fagus.common.navigation.modalScreen
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.SJTravelPassTheme

@AndroidEntryPoint
class ValidateTravelPassActivity : Hilt_ValidateTravelPassActivity() {

    /**
     * Read from the intent extras on every access. It is null when the activity was started
     * without the ID, and then no destination is added to the graph.
     */
    private val travelPassId: String?
        get() = intent?.extras?.getString(EXTRAS_TRAVEL_PASS_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the default edge-to-edge styles before any content exists; the effect below
        // replaces them once the theme's dark-mode value is known.
        enableEdgeToEdge()

        setContent {
            val navController = rememberNavController()
            SJTravelPassTheme {
                val isDarkModeEnabled = isSystemInDarkTheme()
                // Keyed on dark mode, so the bar styles are applied again whenever the system
                // theme changes. The navigation bar takes the palette's lowest surface colour, and
                // the lambda picks light or dark from the Compose value rather than from the
                // activity's resources.
                DisposableEffect(isDarkModeEnabled) {
                    enableEdgeToEdge(
                        SystemBarStyle.dark(scrim = Color.TRANSPARENT),
                        SystemBarStyle.auto(
                            SJPalette.surfaceContainerLowest.lightColor.toArgb(),
                            SJPalette.surfaceContainerLowest.darkColor.toArgb(),
                        ) { isDarkModeEnabled }
                    )
                    // Nothing needs undoing, because the bar styles stay in force.
                    onDispose { }
                }

                NavHost(
                    navController = navController,
                    startDestination = ValidateTravelPassDestination.route,
                ) {
                    travelPassId?.let { travelPassId ->
                        validateTravelPassScreen(this, travelPassId, ::finish)
                    }
                }
            }
        }
    }

    private fun validateTravelPassScreen(
        navGraphBuilder: NavGraphBuilder,
        travelPassId: String,
        onFinish: () -> Unit
    ) {
        navGraphBuilder.modalScreen(ValidateTravelPassDestination.route) {
            // The creation callback hands the ID to the assisted factory, so the view model is
            // built for this pass.
            val viewModel: ValidateTravelPassViewModel =
                hiltViewModel(creationCallback = { factory: ValidateTravelPassViewModel.Factory ->
                    factory.create(travelPassId)
                })

            ValidateTravelPassRoute(viewModel, onNavigateUp = onFinish)
        }
    }

    companion object {

        const val EXTRAS_TRAVEL_PASS_ID = "TravelPassId"

        fun createIntent(
            context: Context,
            travelPassId: String,
        ): Intent {
            return Intent(
                context,
                ValidateTravelPassActivity::class.java,
            ).apply {
                // Stored under the same key that travelPassId reads back.
                putExtra(EXTRAS_TRAVEL_PASS_ID, travelPassId)
            }
        }
    }
}
