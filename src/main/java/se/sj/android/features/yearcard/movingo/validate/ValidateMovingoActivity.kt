/*
 * Runs a Compose navigation flow for one travel pass, whose ID arrives as an intent extra. It
 * starts on the activation modal. A successful activation shows a confirmation screen and then the
 * validation screen, while a failed one goes straight to validation. Each forward move pops the
 * screen it leaves, so back never returns to an earlier step, and the up and finish callbacks
 * close the activity. System bar styling is reapplied whenever the dark theme setting changes.
 */
package se.sj.android.features.yearcard.movingo.validate

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.toArgb
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.sj.android.core.Navigator
import se.sj.android.fagus.analytics.logging.Analytics
import se.sj.android.fagus.analytics.logging.AnalyticsProvider
import se.sj.android.fagus.common.navigation.modalScreen
import se.sj.android.fagus.common.navigation.screen
import se.sj.android.features.yearcard.activate.movingo.ActivateMovingoDestination
import se.sj.android.features.yearcard.activate.movingo.ActivateMovingoRoute
import se.sj.android.features.yearcard.activate.movingo.MovingoActivatedSuccessfullyRoute
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.SJTheme

@AndroidEntryPoint
internal class ValidateMovingoActivity : Hilt_ValidateMovingoActivity() {

    @Inject
    lateinit var analytics: Analytics

    @Suppress("unused")
    @Inject
    lateinit var appNavigator: Navigator

    /**
     * Read on first use during composition; the non-null assertion throws if the extra is missing,
     * so callers should launch through createIntent.
     */
    private val travelPassId: String by lazy { intent.getStringExtra(EXTRAS_TRAVEL_PASS_ID)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Plain edge-to-edge setup before any content exists; the themed bar styles are applied
        // later inside the composition, where the dark theme flag is known.
        enableEdgeToEdge()
        setContent {
            val navController = rememberNavController()

            SJTheme {
                val isDarkTheme = isSystemInDarkTheme()
                // Keyed on isDarkTheme so the bar styles are reapplied each time the system theme
                // flips. The status bar stays transparent in both modes, while the navigation bar
                // scrim takes the light or dark palette colour.
                DisposableEffect(isDarkTheme) {
                    enableEdgeToEdge(
                        statusBarStyle = SystemBarStyle.auto(
                            Color.TRANSPARENT, Color.TRANSPARENT,
                            detectDarkMode = { isDarkTheme },
                        ),
                        navigationBarStyle = SystemBarStyle.auto(
                            lightScrim = SJPalette.surfaceContainerLowest.lightColor.toArgb(),
                            darkScrim = SJPalette.surfaceContainerLowest.darkColor.toArgb(),
                            detectDarkMode = { isDarkTheme },
                        ),
                    )
                    // Nothing to undo on dispose; the next run of the effect overwrites the
                    // styles.
                    onDispose {}
                }

                AnalyticsProvider(analytics) {
                    NavHost(
                        navController = navController,
                        startDestination = "activate",
                    ) {
                        activateScreen(
                            travelPassId = travelPassId,
                            onNavigateUp = ::finish,
                            onCardActivated = { success ->
                                if (success)
                                    navController.navigate("activate/movingoActivated") {
                                        // The inclusive pop removes the activation screen, so back
                                        // from the confirmation screen does not reopen activation.
                                        popUpTo("activate") {
                                            inclusive = true
                                        }
                                    }
                                else
                                    navController.navigate(ValidateMovingoDestination.route) {
                                        // The same inclusive pop on failure, so validation
                                        // replaces activation instead of stacking on top of it.
                                        popUpTo("activate") {
                                            inclusive = true
                                        }
                                    }
                            },
                        )
                        activateSuccessScreen(
                            onActivationComplete = {
                                navController.navigate(ValidateMovingoDestination.route) {
                                    // Removes the confirmation screen as validation is pushed, so
                                    // the flow ends with validation in place of every earlier
                                    // step.
                                    popUpTo("activate/movingoActivated") { inclusive = true }
                                }
                            },
                            onFinish = ::finish,
                        )
                        validateScreen(
                            travelPassId = travelPassId,
                            onNavigateUp = ::finish,
                        )
                    }
                }
            }
        }
    }

    private fun NavGraphBuilder.activateScreen(
        travelPassId: String,
        onNavigateUp: () -> Unit,
        onCardActivated: (Boolean) -> Unit,
    ) {
        // The route string has no argument placeholder, so the travel pass ID reaches the screen
        // through the argument list built from it here.
        modalScreen("activate", ActivateMovingoDestination.arguments(travelPassId)) {
            ActivateMovingoRoute(
                onNavigateUp = onNavigateUp,
                onCardActivated = onCardActivated,
            )
        }
    }

    private fun NavGraphBuilder.activateSuccessScreen(
        onActivationComplete: () -> Unit,
        onFinish: () -> Unit,
    ) {
        // Slides downward when another destination replaces it.
        screen(
            "activate/movingoActivated",
            exitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down)
            },
        ) {
            MovingoActivatedSuccessfullyRoute(onActivationComplete, onFinish)
        }
    }

    private fun NavGraphBuilder.validateScreen(
        travelPassId: String,
        onNavigateUp: () -> Unit,
    ) {
        // Shares its route and arguments with ValidateMovingoDestination; the ID is delivered as
        // the argument's default value because the route carries no placeholder.
        modalScreen(ValidateMovingoDestination.route, ValidateMovingoDestination.arguments(travelPassId)) {
            ValidateMovingoRoute(onNavigateUp = onNavigateUp)
        }
    }

    companion object {
        const val EXTRAS_TRAVEL_PASS_ID = "TravelPassId"

        /**
         * Sets the extra that travelPassId requires; launching without it crashes on first
         * composition.
         */
        fun createIntent(context: Context, travelPassId: String): Intent =
            Intent(context, ValidateMovingoActivity::class.java).apply {
                putExtra(EXTRAS_TRAVEL_PASS_ID, travelPassId)
            }
    }
}
