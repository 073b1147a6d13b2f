/*
 * Shows the details of one travel pass, whose number comes from the launching intent, inside a
 * Compose navigation graph with a single overview destination. It also turns each action on that
 * screen into analytics events and launches of other screens. onCreate sets up edge-to-edge
 * drawing and hands off to TravelPassDetailsNavigation, which wraps the NavHost in the app theme.
 * The composable re-styles the navigation bar whenever the system dark mode changes. Launching
 * through createIntent puts the required extra in place.
 */
package se.sj.android.ticket.travelpass_details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.toArgb
import androidx.core.os.bundleOf
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import se.sj.android.core.Navigator
import se.sj.android.fagus.common.navigation.screen
import se.sj.android.purchase.main.PurchaseActivity
import se.sj.android.ticket.shared.travelpass.TravelPass
import se.sj.android.ticket.shared.travelpass.TravelPassAnalytics
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.SJTheme

/**
 * Container activity that hosts the travel pass details flow using Compose Navigation.
 *
 * Opened via [createIntent] with a travel pass number. Uses
 * [androidx.navigation.compose.NavHost] to show the overview destination
 * within a single Compose tree.
 */
@AndroidEntryPoint
class TravelPassDetailsActivity : Hilt_TravelPassDetailsActivity() {

    /**
     * Hilt fills this during super.onCreate, so it is only usable from onCreate onward; all renew
     * and validation navigation goes through it.
     */
    @Inject
    lateinit var appNavigator: Navigator

    /**
     * Records purchase and validation taps before the matching navigation call runs.
     */
    @Inject
    lateinit var travelPassAnalytics: TravelPassAnalytics

    /**
     * The number is read once, on first use while the graph is built, and then cached across
     * recompositions.
     */
    private val travelPassNumber by lazy {
        // Throws NullPointerException if the activity was started without the extra, for example
        // by an intent not built with createIntent.
        intent.getStringExtra(EXTRA_TRAVEL_PASS_NUMBER)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies default bar styling right away so the window draws behind the system bars before
        // the themed content sets its own scrim.
        enableEdgeToEdge()
        setContent {
            TravelPassDetailsNavigation()
        }
    }

    @Composable
    private fun TravelPassDetailsNavigation() {
        val navController = rememberNavController()

        SJTheme {
            // The dark theme is read inside SJTheme so the value matches the theme the content is
            // using.
            val systemInDarkTheme = isSystemInDarkTheme()
            // Keyed on the dark-mode flag, so a theme switch disposes this effect and re-runs it
            // with the new value.
            DisposableEffect(systemInDarkTheme) {
                // Gives the navigation bar a scrim in the surfaceContainerLowest colour. The
                // trailing lambda returns the captured flag, so auto picks the light or dark scrim
                // to match the current theme.
                enableEdgeToEdge(
                    navigationBarStyle =
                        SystemBarStyle.auto(
                            lightScrim = SJPalette.surfaceContainerLowest.lightColor.toArgb(),
                            darkScrim = SJPalette.surfaceContainerLowest.darkColor.toArgb(),
                        ) { systemInDarkTheme },
                )
                // Nothing to undo: the next run simply overwrites the bar style.
                onDispose {}
            }

            Surface {
                // The start destination must equal the single screen route below character for
                // character, or the graph has no destination to show first.
                NavHost(
                    navController = navController,
                    startDestination = "travelPass/overview?id={travelPassNumber}",
                ) {
                    // No navigate call fills the id placeholder, so the intent's travel pass
                    // number reaches the route only through these arguments.
                    screen(
                        route = "travelPass/overview?id={travelPassNumber}",
                        arguments = TravelPassDetailsDestination.Overview.arguments(travelPassNumber),
                    ) {
                        // Close finishes the activity and onLaunch does nothing. Both validation
                        // actions log the same event, with the resplus flag false for the year
                        // card and true for resplus. Recruit resplus logs nothing. Renewal starts
                        // from the later of today and the end of validity. If validity ended five
                        // days ago, it starts today. If validity ends in ten days, it starts on
                        // that end date.
                        TravelPassDetailsRoute(
                            onCloseClicked = { finish() },
                            onLaunch = {},
                            onPurchaseTicketWithTravelPass = { travelPass ->
                                travelPassAnalytics.logEvent(travelPass.id, "travelPassDetails_purchaseJourney")
                                navigateToPurchaseWithTravelPass(this@TravelPassDetailsActivity, travelPass)
                            },
                            onRenewTravelPass = { travelPass ->
                                appNavigator.navigateToRenewTravelPass(this@TravelPassDetailsActivity, travelPass.id, travelPass.newStartDate())
                            },
                            onValidateYearCard = { travelPass ->
                                travelPassAnalytics.logEvent(
                                    travelPass.id,
                                    "travelPassDetails_validateAction",
                                    bundleOf("travelpass_resplus_validation" to false),
                                )
                                appNavigator.navigateToFagusValidateYearCard(
                                    context = this@TravelPassDetailsActivity,
                                    travelPassId = travelPass.id,
                                    cardImage = travelPass.cardImage?.value,
                                )
                            },
                            onValidateResplus = { travelPass ->
                                travelPassAnalytics.logEvent(
                                    travelPass.id,
                                    "travelPassDetails_validateAction",
                                    bundleOf("travelpass_resplus_validation" to true),
                                )
                                appNavigator.navigateToFagusValidateYearCard(
                                    context = this@TravelPassDetailsActivity,
                                    travelPassId = travelPass.id,
                                    shouldShowValidateResplus = true,
                                    cardImage = travelPass.cardImage?.value,
                                )
                            },
                            onShowFagusMovingoBarcode = { travelPass ->
                                appNavigator.navigateToValidateMovingo(this@TravelPassDetailsActivity, travelPass.id)
                            },
                            onValidateTravelPass = { travelPass ->
                                appNavigator.navigateToFagusValidateTravelPass(this@TravelPassDetailsActivity, travelPass.id)
                            },
                            onValidateRecruitResplus = { travelPass ->
                                appNavigator.navigateToFagusValidateYearCard(
                                    context = this@TravelPassDetailsActivity,
                                    travelPassId = travelPass.id,
                                    cardImage = travelPass.cardImage?.value,
                                    shouldShowValidateRecruitResplus = true,
                                )
                            },
                        )
                    }
                }
            }
        }
    }

    // Renewal starts after the current validity ends, but never in the past.
    private fun TravelPass.newStartDate(): LocalDate = validityPeriod?.second?.let { maxOf(it.toLocalDate(), LocalDate.now()) } ?: LocalDate.now()

    private fun navigateToPurchaseWithTravelPass(
        context: Context,
        travelPass: TravelPass,
    ) {
        // Only the pass id is passed on. This activity is not finished, so back returns here.
        context.startActivity(PurchaseActivity.createIntent(context, travelPass.id))
    }

    companion object {
        /**
         * createIntent writes under this key and travelPassNumber reads from it, so both must use
         * the same constant.
         */
        const val EXTRA_TRAVEL_PASS_NUMBER = "se.sj.android.intent.TRAVEL_PASS_NUMBER"

        /**
         * Creates an [Intent] to open the travel pass details screen.
         *
         * @param context the context to launch from
         * @param travelPassNumber the travel pass number to display
         */
        fun createIntent(
            context: Context,
            travelPassNumber: String,
        ): Intent =
            Intent(context, TravelPassDetailsActivity::class.java).apply {
                // travelPassNumber is a non-null String here, which is what the null assertion in
                // the lazy read relies on.
                putExtra(EXTRA_TRAVEL_PASS_NUMBER, travelPassNumber)
            }
    }
}
