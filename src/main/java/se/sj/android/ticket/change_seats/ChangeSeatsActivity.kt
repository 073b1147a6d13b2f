/*
 * Hosts the seat-change flow as a single Compose activity. createIntent packs a
 * BookingReferenceParameter into the launch intent, and onCreate unpacks it and hands it, with a
 * NavHostController, to the closure that builds the navigation graph. The four NavGraphBuilder
 * extensions register the configure, pick-segment, pick-seats and confirmation routes, and each
 * creates its view model through a Hilt assisted factory. The injected ChangeSeatsState holds the
 * booking set by the graph, and its contents are copied into and out of the instance-state bundle
 * so they survive recreation.
 */
package se.sj.android.ticket.change_seats

import androidx.navigation.NavHostController
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.os.BundleCompat
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import se.sj.android.fagus.common.navigation.screen
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.purchase.pick_seat.PickSeatMethod
import se.sj.android.purchase.pick_seat.PickSeatOptionsType
import se.sj.android.ticket.change_seats.analytics.ChangeSeatsAnalytics
import se.sj.android.ticket.change_seats.configure.ChangeSeatConfigureViewModel
import se.sj.android.ticket.change_seats.configure.ChangeSeatsConfigureRoute
import se.sj.android.ticket.change_seats.configure.ConfigureDestination
import se.sj.android.ticket.change_seats.confirmation.ChangeSeatsConfirmationRoute
import se.sj.android.ticket.change_seats.confirmation.ChangeSeatsConfirmationViewModel
import se.sj.android.ticket.change_seats.confirmation.ConfirmationDestination
import se.sj.android.ticket.change_seats.pick_seat.PickSeatsDestination
import se.sj.android.ticket.change_seats.pick_segment.PickSegmentDestination
import se.sj.android.ui.compose.theme.SJTheme

/**
 * True when the back stack holds an entry below the current one that has a destination, so there
 * is somewhere to navigate up to inside this host.
 */
internal fun NavHostController.hasPreviousDestination(): Boolean {
    return previousBackStackEntry?.destination != null
}

@AndroidEntryPoint
class ChangeSeatsActivity : Hilt_ChangeSeatsActivity() {

  @Inject
  lateinit var analytics: ChangeSeatsAnalytics

  /**
   * Receives the fetched booking from the graph's callbacks, and its persistable form travels
   * through onSaveInstanceState and onRestoreInstanceState.
   */
  @Inject
  lateinit var state: ChangeSeatsState

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Lets content draw behind the system bars, which the transparent status bar set in the
    // content relies on.
    WindowCompat.setDecorFitsSystemWindows(window, false)

    // Both !! assume the activity was started through createIntent, so an intent without this
    // extra throws here before any UI is set.
    val parameter = BundleCompat.getParcelable(intent.extras!!, EXTRA_PARAMETER, BookingReferenceParameter::class.java)!!

    setContent {
      val navController = rememberNavController()
      SJTheme(
        content = ChangeSeatsActivityOnCreateClosure1x1(this, navController, parameter),
      )
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // The state's keys are merged into the same bundle the platform saves, so they share that
    // bundle with the activity's own saved entries.
    outState.putAll(state.getPersistableBundle())
  }

  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    // The platform calls this after onStart, so on recreation the state object is refilled only
    // after onCreate has already run.
    state.restoreFromBundle(savedInstanceState)
  }

  @Suppress("LongParameterList")
  internal fun NavGraphBuilder.configureScreen(
    parameter: BookingReferenceParameter,
    onTicketFetched: (Booking) -> Unit,
    onFinish: () -> Unit,
  ) {
    // This route pattern must match the NavHost start destination exactly. The view model takes
    // the ids straight from parameter rather than from back stack arguments, and gets the entry's
    // saved state registry.
    screen(
      route = "change-seats/configure?bookingToken={bookingToken}&journeyId={journeyId}",
      arguments = ConfigureDestination(parameter).arguments,
    ) { backStackEntry ->
      val viewModel = hiltViewModel<ChangeSeatConfigureViewModel, ChangeSeatConfigureViewModel.Factory> { factory ->
        factory.create(
          bookingToken = parameter.bookingToken,
          journeyId = parameter.journeyId,
          savedStateRegistry = backStackEntry.savedStateRegistry,
        )
      }

      ChangeSeatsConfigureRoute(
        viewModel = viewModel,
        onTicketFetched = onTicketFetched,
        onFinish = onFinish,
      )
    }
  }

  internal fun NavGraphBuilder.pickSegmentScreen(
    onFinish: () -> Unit,
    onChooseSegment: (String, String) -> Unit,
  ) {
    // The content closure reads journeyId from the back stack entry, not from this call.
    screen(
      route = "change-seats/pick-segment?journeyId={journeyId}",
      arguments = PickSegmentDestination.arguments,
      content = ChangeSeatsActivityPickSegmentScreenClosure(onFinish, onChooseSegment),
    )
  }

  internal fun NavGraphBuilder.pickSeatsScreen(
    onNavigateUp: () -> Unit,
    navigationAction: @Composable () -> Unit,
    onUpdatedSeatOption: (PickSeatMethod, PickSeatOptionsType?, String) -> Unit,
  ) {
    // navigationAction is passed through untouched to the pick-seat route composable.
    screen(
      route = "change-seats/pick-seats?seatTokenId={seatTokenId}&serviceIdentifier={serviceIdentifier}",
      arguments = PickSeatsDestination.arguments,
      content = ChangeSeatsActivityPickSeatsScreenClosure(onNavigateUp, onUpdatedSeatOption, navigationAction),
    )
  }

  internal fun NavGraphBuilder.confirmationScreen(
    onFinish: () -> Unit,
  ) {
    screen(
      route = "change-seats/confirmation?serviceIdentifier={serviceIdentifier}",
      arguments = ConfirmationDestination.arguments,
    ) { backStackEntry ->
      val arguments = backStackEntry.arguments ?: return@screen
      val serviceIdentifier = arguments.getString("serviceIdentifier")!!
      val viewModel = hiltViewModel<ChangeSeatsConfirmationViewModel, ChangeSeatsConfirmationViewModel.Factory> { factory ->
        factory.create(
          savedStateRegistry = backStackEntry.savedStateRegistry,
          serviceIdentifier = serviceIdentifier,
        )
      }

      ChangeSeatsConfirmationRoute(
        viewModel = viewModel,
        onFinish = onFinish,
      )
    }
  }

  /**
   * Parcelable so it can travel in the launch intent under EXTRA_PARAMETER and be read back with
   * BundleCompat.
   */
  @Parcelize
  data class BookingReferenceParameter(
    val journeyId: String,
    val bookingToken: String,
  ) : Parcelable

  companion object {
    /**
     * createIntent writes the parameter under this key and onCreate reads it back, so both must
     * use the same key.
     */
    private const val EXTRA_PARAMETER = "TICKET"

    fun createIntent(
      context: Context,
      parameter: BookingReferenceParameter,
    ): Intent {
      return Intent(context, ChangeSeatsActivity::class.java).putExtra(EXTRA_PARAMETER, parameter)
    }
  }
}
