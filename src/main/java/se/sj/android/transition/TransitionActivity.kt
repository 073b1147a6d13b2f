/*
 * Shows a date-picking screen in Compose and, when the user continues, hands off to one of two
 * purchase flows through the injected Navigator. Callers build the launch Intent with
 * createIntent, which writes dates as ISO strings alongside bundles, a parcelable and ids; the
 * getters below read these extras back on every access. onCreate sets edge-to-edge drawing, the
 * theme, system bar colours and a nav host with one destination. The continue callback compares
 * the chosen date with the helper's start-of-travel date to choose a flow.
 */
package se.sj.android.transition

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import javax.inject.Inject
import se.sj.android.core.Navigator
import se.sj.android.transition.utils.TransitionHelper
import se.sj.android.ui.compose.theme.SJTheme

/**
 * Activity to display the Transition screen
 *
 * [initialSelectedDate] this date should initially show as selected
 */
@AndroidEntryPoint
class TransitionActivity : Hilt_TransitionActivity() {

    @Inject
    lateinit var appNavigator: Navigator

    @Inject
    lateinit var transitionHelper: TransitionHelper

    /**
     * Parsed on each access; a missing extra throws at the !! and the text must be in the
     * yyyy-MM-dd form that LocalDate.toString writes in createIntent.
     */
    private val initialSelectedDate: LocalDate
        get() = LocalDate.parse(intent?.extras?.getString(EXTRAS_INITIAL_SELECTED_DATE)!!)

    private val dateRangeStart: LocalDate
        get() = LocalDate.parse(intent?.extras?.getString(EXTRAS_DATE_RANGE_START_DATE)!!)

    private val dateRangeEnd: LocalDate
        get() = LocalDate.parse(intent?.extras?.getString(EXTRAS_DATE_RANGE_END_DATE)!!)

    /**
     * These getters return null when the extra was not supplied, and that null is passed on to the
     * navigator unchanged.
     */
    private val oldPurchaseParameter: Bundle?
        get() = intent?.extras?.getBundle(EXTRAS_OLD_PURCHASE_PARAMS)

    private val travelPassParameter: TransitionTravelPassParameter?
        get() = intent?.getParcelableExtra(EXTRAS_TRAVELPASS_PARAMS)

    private val originId: String?
        get() = intent?.getStringExtra(EXTRAS_ORIGIN_ID)

    private val destinationId: String?
        get() = intent?.getStringExtra(EXTRAS_DESTINATION_ID)

    private val campaignCode: String?
        get() = intent?.getStringExtra(EXTRAS_CAMPAIGN_CODE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw behind the status and navigation bars, which is why the status bar is
        // made transparent below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            val navController = rememberAnimatedNavController()
            SJTheme {
                val systemUiController = rememberSystemUiController()

                // Icons are dark only in light theme, so they stay visible on a light background.
                systemUiController.setStatusBarColor(
                    color = Color.Transparent,
                    darkIcons = isSystemInDarkTheme().not()
                )

                systemUiController.setNavigationBarColor(
                    color = MaterialTheme.colorScheme.surface
                )

                // The graph has a single destination, so the start route and the registered route
                // must be the same string.
                AnimatedNavHost(
                    navController = navController,
                    startDestination = TransitionDestination.route
                ) {
                    transitionScreen()
                }
            }
        }
    }

    private fun NavGraphBuilder.transitionScreen() {
        composable(route = TransitionDestination.route) {
            // The date getters run here, when the destination is composed, so bad or missing date
            // extras fail at this point rather than in onCreate.
            TransitionRoute(
                selectedDate = initialSelectedDate,
                dateRangeStart = dateRangeStart,
                dateRangeEnd = dateRangeEnd,
                onNavigateUp = ::finish,
                onContinueClick = {
                    // Dates before the start of travel are handled by the old purchase flow
                    if (it.asThreeTenLocalDate().isBefore(transitionHelper.getStartOfTravelDate().toLocalDate())) {
                        // The old flow takes a ThreeTen date and receives the travel pass wrapped
                        // in a new bundle under the same extras key.
                        appNavigator.navigateToOldPurchase(
                            context = this@TransitionActivity,
                            buyTicketParameterBundle = oldPurchaseParameter,
                            travelPassParameters = bundleOf(
                                EXTRAS_TRAVELPASS_PARAMS to travelPassParameter
                            ),
                            departureDate = it.asThreeTenLocalDate()
                        )
                    } else {
                        // The other flow gets the picked java.time date unchanged and only the
                        // pass id, not the whole parcelable.
                        appNavigator.navigateToFagusPurchase(
                            origin = this@TransitionActivity,
                            travelPassId = travelPassParameter?.travelPassId,
                            searchDate = it,
                            originId = originId,
                            destinationId = destinationId,
                            campaignCode = campaignCode
                        )
                    }
                },
                onReadMoreClick = {}
            )
        }
    }

    /**
     * Fetched through the viewModelFactoryProvider extension below to obtain the view model's
     * factory.
     */
    interface ViewModelFactoryProvider {
        fun transitionViewModelFactory(): TransitionViewModel.Factory
    }

    companion object {
        const val EXTRAS_INITIAL_SELECTED_DATE = "initialSelectedDate"
        const val EXTRAS_DATE_RANGE_START_DATE = "dateRangeStartDate"
        const val EXTRAS_DATE_RANGE_END_DATE = "dateRangeEndDate"
        const val EXTRAS_OLD_PURCHASE_PARAMS = "oldPurchaseParams"
        const val EXTRAS_TRAVELPASS_PARAMS = "TravelPassParams"
        const val EXTRAS_ORIGIN_ID = "originId"
        const val EXTRAS_DESTINATION_ID = "destinationId"
        const val EXTRAS_CAMPAIGN_CODE = "campaignCode"

        /**
         * Selected date and range start default to today and the range end to one year later; the
         * ids after the defaulted parameters have no defaults, so callers that skip defaults must
         * use named arguments.
         */
        fun createIntent(
            context: Context,
            oldPurchaseParameter: Bundle?,
            travelPassParams: TransitionTravelPassParameter? = null,
            initialSelectedDate: LocalDate = LocalDate.now(),
            selectableDateRangeStart: LocalDate = LocalDate.now(),
            selectableDateRangeEnd: LocalDate = LocalDate.now().plusYears(1),
            originId: String?,
            destinationId: String?,
            campaignCode: String?
        ): Intent {
            val intent = Intent(context, TransitionActivity::class.java)
            intent.putExtra(EXTRAS_INITIAL_SELECTED_DATE, initialSelectedDate.toString())
            intent.putExtra(EXTRAS_DATE_RANGE_START_DATE, selectableDateRangeStart.toString())
            intent.putExtra(EXTRAS_DATE_RANGE_END_DATE, selectableDateRangeEnd.toString())
            intent.putExtra(EXTRAS_OLD_PURCHASE_PARAMS, oldPurchaseParameter)
            intent.putExtra(EXTRAS_TRAVELPASS_PARAMS, travelPassParams)
            intent.putExtra(EXTRAS_ORIGIN_ID, originId)
            intent.putExtra(EXTRAS_DESTINATION_ID, destinationId)
            intent.putExtra(EXTRAS_CAMPAIGN_CODE, campaignCode)
            return intent
        }
    }
}

/**
 * The cast throws ClassCastException for any context that is not this activity itself, including
 * wrappers around it.
 */
val Context.viewModelFactoryProvider: TransitionActivity.ViewModelFactoryProvider
    get() = EntryPointAccessors.fromActivity(
        this as TransitionActivity,
        TransitionActivity.ViewModelFactoryProvider::class.java
    )

/**
 * Copies year, month and day, so the result is the same calendar day with no time zone involved.
 */
private fun LocalDate.asThreeTenLocalDate(): org.threeten.bp.LocalDate =
    org.threeten.bp.LocalDate.of(year, monthValue, dayOfMonth)
