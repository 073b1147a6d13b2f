/*
 * Hosts the ticket validation flow as a Compose navigation graph with two screens: validation and
 * details. createIntent stores the booking number and journey id as extras, and
 * getJourneyIdentifier reads them back for both screens, so the launching intent must carry both.
 * Validation is the start destination. Choosing ticket details navigates to the details route with
 * segment and passenger ids, and navigating up returns to validation. System bar styles are
 * reapplied whenever the dark theme setting changes.
 */
package se.sj.android.ticket.validate_ticket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.toArgb
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.compose.animation.ExitTransition
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.sj.android.fagus.common.navigation.fadeInScreen
import se.sj.android.fagus.common.navigation.fadeOutScreen
import se.sj.android.fagus.common.navigation.modalScreen
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.android.ticket.shared.repository.SegmentIdentifier
import se.sj.android.ticket.validate_ticket.details_screen.ValidateTicketDetailsDestination
import se.sj.android.ticket.validate_ticket.details_screen.ValidateTicketDetailsRoute
import se.sj.android.ticket.validate_ticket.details_screen.ValidateTicketDetailsViewModel
import se.sj.android.ticket.validate_ticket.validate_screen.ValidateTicketRoute
import se.sj.android.ticket.validate_ticket.validate_screen.ValidateTicketViewModel
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.SJTheme

@AndroidEntryPoint
class ValidateTicketActivity : Hilt_ValidateTicketActivity() {
    @Inject
    lateinit var journeyRepository: JourneyRepository

    /**
     * This throws if either extra is missing. It is read again each time a screen's content runs
     * rather than being cached.
     */
    private fun getJourneyIdentifier(): JourneyIdentifier {
        return JourneyIdentifier(
            intent.getStringExtra(EXTRA_BOOKING_NUMBER)!!,
            intent.getStringExtra(EXTRA_JOURNEY_ID)!!,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The defaults are applied before any content is set. The effect below applies them again
        // with colours for the current theme.
        enableEdgeToEdge()
        setContent {
            val navHostController = rememberNavController()
            SJTheme {
                val isDarkTheme = isSystemInDarkTheme()

                // Update the system bar styles whenever the theme changes.
                DisposableEffect(isDarkTheme) {
                    // The status bar gets transparent scrims in both modes, and the navigation bar
                    // gets the palette's lowest surface container colour. The lambda chooses dark
                    // mode from isDarkTheme.
                    this@ValidateTicketActivity.enableEdgeToEdge(
                        statusBarStyle = SystemBarStyle.auto(0, 0) { isDarkTheme },
                        navigationBarStyle = SystemBarStyle.auto(
                            SJPalette.surfaceContainerLowest.lightColor.toArgb(),
                            SJPalette.surfaceContainerLowest.darkColor.toArgb(),
                        ) { isDarkTheme },
                    )
                    // There is nothing to undo here. Because the effect is keyed on isDarkTheme, a
                    // theme switch disposes it and runs it again.
                    onDispose { }
                }

                NavHost(
                    navController = navHostController,
                    startDestination = "ticket/validate",
                ) {
                    // onFinish closes the whole activity. Showing details hands the chosen segment
                    // to ValidateTicketDetailsDestination.navigate.
                    validateTicketScreen(
                        onFinish = ::finish,
                        onShowTicketDetails = { segmentIdentifier ->
                            ValidateTicketDetailsDestination.navigate(
                                navHostController,
                                segmentIdentifier,
                            )
                        },
                    )

                    // navigateUp pops back to the validation screen, which then plays its
                    // popEnterTransition fade.
                    detailsScreen(onNavigateUp = {
                        navHostController.navigateUp()
                    })
                }
            }
        }
    }

    internal fun NavGraphBuilder.validateTicketScreen(
        onFinish: () -> Unit,
        onShowTicketDetails: (SegmentIdentifier) -> Unit,
    ) {
        // Going to details fades this screen out, and coming back fades it in. When this screen is
        // popped itself, it plays no exit animation.
        modalScreen(
            route = "ticket/validate",
            exitTransition = {
                fadeOutScreen()
            },
            popEnterTransition = {
                fadeInScreen()
            },
            popExitTransition = {
                ExitTransition.None
            },
        ) {
            ValidateTicketRoute(
                journeyIdentifier = getJourneyIdentifier(),
                onFinish = onFinish,
                onShowTicketDetails = onShowTicketDetails,
            )
        }
    }

    internal fun NavGraphBuilder.detailsScreen(
        onNavigateUp: () -> Unit,
    ) {
        // If either query argument is missing, the content returns early and shows nothing. Each
        // SegmentIdentifier also carries the journey taken from the intent extras.
        modalScreen(
            route = "ticket/validate/details?segmentId={segmentId}&passengerId={passengerId}",
            arguments = ValidateTicketDetailsDestination.arguments,
        ) { backStackEntry ->
            val segmentIdentifier = SegmentIdentifier(
                segmentId = backStackEntry.arguments!!.getString("segmentId") ?: return@modalScreen,
                passengerId = backStackEntry.arguments!!.getString("passengerId") ?: return@modalScreen,
                journeyIdentifier = getJourneyIdentifier(),
            )

            ValidateTicketDetailsRoute(
                segmentIdentifier = segmentIdentifier,
                onNavigateUp = onNavigateUp,
            )
        }
    }

    interface ViewModelFactoryProvider {
        fun validateTicketViewModelFactory(): ValidateTicketViewModel.Factory

        fun validateTicketDetailsViewModelFactory(): ValidateTicketDetailsViewModel.Factory
    }

    companion object {
        /**
         * createIntent and getJourneyIdentifier share these keys, so changing one key breaks the
         * lookup in the other.
         */
        const val EXTRA_BOOKING_NUMBER = "BookingNumber"
        const val EXTRA_JOURNEY_ID = "JourneyId"

        /**
         * Both identifier fields are needed, because getJourneyIdentifier requires each extra to
         * be non-null.
         */
        fun createIntent(
            context: Context,
            journeyIdentifier: JourneyIdentifier,
        ): Intent {
            return Intent(context, ValidateTicketActivity::class.java).apply {
                putExtra(EXTRA_BOOKING_NUMBER, journeyIdentifier.bookingNumber)
                putExtra(EXTRA_JOURNEY_ID, journeyIdentifier.journeyId)
            }
        }
    }
}
