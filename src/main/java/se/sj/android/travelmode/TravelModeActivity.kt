/*
 * Hosts the travel mode screen as a standalone full-screen activity. It reads an optional journey
 * identifier from the launching intent and builds a Compose tree that themes the system bars,
 * provides analytics and the activity context, and obtains a view model through a Hilt entry
 * point. It wires each screen callback either to finish() or to an intent for another feature
 * activity. createIntent and onCreate share one extra key, so callers should launch it through
 * createIntent.
 */
package se.sj.android.travelmode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors

import javax.inject.Inject

import se.sj.android.core.Navigator
import se.sj.android.fagus.analytics.logging.Analytics
import se.sj.android.fagus.analytics.logging.AnalyticsProvider
import se.sj.android.features.remarks.train.TrainRemarksActivity
import se.sj.android.features.sjmg_seatmap.SeatMapActivity
import se.sj.android.ticket.cancel.CancelTicketActivity
import se.sj.android.ticket.rebook.RebookTicketActivity
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.validate_ticket.ValidateTicketActivity
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.SJTheme

@AndroidEntryPoint
class TravelModeActivity : Hilt_TravelModeActivity() {
  /**
   * Hilt fills both injected fields during super.onCreate, so they can be used by the time
   * setContent runs.
   */
  @Inject lateinit var analytics: Analytics
  @Inject lateinit var appNavigator: Navigator

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The first call applies default bar styles before any content is drawn. The effect below
    // replaces them once the theme is known.
    enableEdgeToEdge()
    // The identifier is null when the intent has no extras or lacks the key. It is still passed
    // on, as a nullable value, to the view model.
    val journeyIdentifier = intent.extras?.getParcelable<JourneyIdentifier>(EXTRA_JOURNEY_IDENTIFIER)

    setContent {
      SJTheme {
        val darkTheme = isSystemInDarkTheme()
        // Keyed on darkTheme, the effect runs again and restyles the bars whenever the system
        // switches between light and dark. The status bar stays fully transparent in both modes.
        DisposableEffect(darkTheme) {
          // The navigation bar uses the lowest surface container color of the palette.
          enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
              lightScrim = Color.TRANSPARENT,
              darkScrim = Color.TRANSPARENT,
            ) { darkTheme },
            navigationBarStyle = SystemBarStyle.auto(
              lightScrim = SJPalette.surfaceContainerLowest.lightColor.toArgb(),
              darkScrim = SJPalette.surfaceContainerLowest.darkColor.toArgb(),
            ) { darkTheme }
          )
          // The effect keeps nothing that needs releasing.
          onDispose {}
        }
        // Both holders start at 0f and survive recomposition. The screen receives the state
        // objects themselves, not their values.
        val remarksBarHeight = remember { mutableFloatStateOf(0f) }
        val topWindowInset = remember { mutableFloatStateOf(0f) }

        AnalyticsProvider(analytics) {
          // The activity is provided as LocalContext, so the cast to Activity in
          // travelModeViewModel succeeds.
          CompositionLocalProvider(LocalContext provides this@TravelModeActivity) {
            val viewModel = travelModeViewModel(journeyIdentifier)
            // Progress is fixed at 1f, and peek-size changes are ignored. Close and toggle both
            // simply finish this activity.
            TravelModeScreen(
              viewModel = viewModel,
              travelModeExpandedProgress = 1f,
              onPeekViewSizeChanged = { _, _ -> },
              onCloseTravelMode = { finish() },
              onToggleTravelMode = { finish() },
              onTogglePeekView = {},
              onRebookClicked = { ticketIdentifier, ticketTraveler, fromStation, toStation, isOutward, isTotalRebooking ->
                startActivity(
                  RebookTicketActivity.createIntent(
                    context = this@TravelModeActivity,
                    parameter = RebookTicketActivity.BookingReferenceParameter(
                      journeyId = ticketIdentifier.journeyId,
                      bookingToken = ticketTraveler,
                      validDisruptionRebookFrom = fromStation,
                      validDisruptionRebookTo = toStation,
                      hasRebookableFlexibility = isOutward,
                      hasDisruption = isTotalRebooking,
                    )
                  )
                )
              },
              onCancelClicked = { ticketIdentifier, ticketTraveler, isOutward ->
                startActivity(
                  CancelTicketActivity.createIntent(
                    this@TravelModeActivity,
                    CancelTicketActivity.Parameter(
                      journeyId = ticketIdentifier.journeyId,
                      bookingToken = ticketTraveler,
                      hasDisruption = isOutward,
                    )
                  )
                )
              },
              remarksBarHeight = remarksBarHeight,
              topWindowInset = topWindowInset,
              onShowSjPrio = { appNavigator.navigateToSjPrio(this@TravelModeActivity) },
              onShowValidateTicket = { id ->
                startActivity(ValidateTicketActivity.createIntent(this@TravelModeActivity, id))
              },
              peekViewNavigationAction = {
                IconButton(onClick = { finish() }) {
                  // With a null description, accessibility services get no label for this back
                  // button.
                  Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
              },
              onShowTrafficInfo = { trainTimetableKey ->
                analytics.logOnShowTrafficInfo()
                appNavigator.navigateToTrainDetails(
                  origin = this@TravelModeActivity,
                  parameters = Navigator.TrainDetailParameters(
                    trainNumber = trainTimetableKey.trainNumber,
                    date = trainTimetableKey.date,
                  )
                )
              },
              onShowSeatMap = { bookingId, segment ->
                val trainNumber = segment.trainNumber
                val departureDate = segment.departure.time.actual.toLocalDate().toString()
                startActivity(
                  SeatMapActivity.createIntent(
                    context = this@TravelModeActivity,
                    bookingNumber = bookingId,
                    trainNumber = trainNumber,
                    departureDate = departureDate,
                    locationUicId = segment.departure.station.id,
                    segmentId = segment.identifier.segmentId
                  )
                )
              },
              onShowRemarksInfo = { trainTimetableKeys ->
                startActivity(TrainRemarksActivity.createIntent(this@TravelModeActivity, trainTimetableKeys))
              }
            )
          }
        }
      }
    }
  }

  /**
   * This must run inside composition, under a LocalContext that is an Activity. viewModel() uses
   * the factory only when this owner has no instance yet, so a later, different journeyIdentifier
   * does not replace an existing view model.
   */
  @Composable
  fun travelModeViewModel(journeyIdentifier: JourneyIdentifier?): TravelModeViewModel {
    // A new Factory is looked up on every recomposition, but only the first lookup is used to
    // construct the view model.
    val factory = EntryPointAccessors
      .fromActivity(
        LocalContext.current as Activity,
        ViewModelFactoryProvider::class.java,
      )
      .travelModeViewModel()
    return viewModel<TravelModeViewModel>(
      factory = TravelModeViewModel.provideFactory(factory, journeyIdentifier)
    )
  }

  /**
   * This is the accessor contract that EntryPointAccessors resolves against the activity component
   * to hand out the assisted TravelModeViewModel.Factory.
   */
  interface ViewModelFactoryProvider : TravelModeViewModelProvider {
    fun travelModeViewModel(): TravelModeViewModel.Factory
  }

  companion object {
    /**
     * onCreate reads the extra under the same key that createIntent writes.
     */
    private const val EXTRA_JOURNEY_IDENTIFIER = "EXTRA_JOURNEY_IDENTIFIER"

    /**
     * A parcelable JourneyIdentifier is stored, so onCreate's getParcelable reads it back with the
     * same type.
     */
    fun createIntent(context: Context, journeyIdentifier: JourneyIdentifier) =
      Intent(context, TravelModeActivity::class.java)
        .putExtra(EXTRA_JOURNEY_IDENTIFIER, journeyIdentifier)
  }
}
