/*
 * Hosts a three-screen Compose navigation flow for importing a booking. An entry screen reports
 * either a journey booking number or a travel pass number, and each result screen receives that
 * number as a route query argument. The activity turns on edge-to-edge drawing, keeps the system
 * bar styles in step with dark mode, and builds the NavHost from three private NavGraphBuilder
 * extensions. Every screen ends the flow by finishing the whole activity rather than popping back.
 */
package se.sj.android.ticket.import_booking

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
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.sj.android.core.Navigator
import se.sj.android.fagus.common.navigation.screen
import se.sj.android.ticket.import_booking.import_booking_screen.ImportBookingRoute
import se.sj.android.ticket.import_booking.import_booking_screen.ImportBookingViewModel
import se.sj.android.ticket.import_booking.result_screen.ImportJourneyResultDestination
import se.sj.android.ticket.import_booking.result_screen.ImportJourneyResultViewModel
import se.sj.android.ticket.import_booking.result_screen.ImportTravelPassResultDestination
import se.sj.android.ticket.import_booking.result_screen.ImportTravelPassResultViewModel
import se.sj.android.ticket.import_booking.result_screen.JourneyResultRoute
import se.sj.android.ticket.import_booking.result_screen.ImportTravelPassResultRoute
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.SJTheme

@AndroidEntryPoint
class ImportBookingActivity : Hilt_ImportBookingActivity() {

  @Inject
  lateinit var appNavigator: Navigator

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Called before setContent so the window draws behind the system bars from the start; the
    // effect below then restyles the bars.
    enableEdgeToEdge()

    setContent {
      val navController: NavHostController = rememberNavController()

      SJTheme {
        val isSystemDarkTheme = isSystemInDarkTheme()
        // Re-applies the system bar styles whenever the system dark mode changes
        DisposableEffect(isSystemDarkTheme) {
          // The status bar scrim is transparent in both modes, while the navigation bar uses the
          // surfaceContainerLowest light or dark colour. detectDarkMode returns the Compose theme
          // value captured for this effect run.
          enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
              lightScrim = android.graphics.Color.TRANSPARENT,
              darkScrim = android.graphics.Color.TRANSPARENT,
              detectDarkMode = { isSystemDarkTheme },
            ),
            navigationBarStyle = SystemBarStyle.auto(
              lightScrim = SJPalette.surfaceContainerLowest.lightColor.toArgb(),
              darkScrim = SJPalette.surfaceContainerLowest.darkColor.toArgb(),
              detectDarkMode = { isSystemDarkTheme },
            ),
          )
          // There is nothing to undo on dispose; the styles stay in place until the key changes
          // and the effect runs again.
          onDispose {}
        }
        NavHost(
          navController = navController,
          startDestination = "ticket/importBooking",
        ) {
          importBookingScreen(
            onFinish = ::finish,
            onJourneyImported = { bookingNumber ->
              ImportJourneyResultDestination.navigate(
                navController = navController,
                bookingNumber = bookingNumber,
              )
            },
            onTravelPassImported = { travelPassNumber ->
              ImportTravelPassResultDestination.navigate(
                navController = navController,
                travelPassNumber = travelPassNumber,
              )
            },
          )
          journeyResultScreen(
            onFinish = ::finish,
          )
          travelPassResultScreen(
            onFinish = ::finish,
          )
        }
      }
    }
  }

  private fun NavGraphBuilder.importBookingScreen(
    onFinish: () -> Unit,
    onJourneyImported: (bookingNumber: String) -> Unit,
    onTravelPassImported: (travelPassNumber: String) -> Unit,
  ) {
    screen(
      route = "ticket/importBooking",
    ) {
      ImportBookingRoute(
        onCloseClicked = onFinish,
        onJourneyImported = onJourneyImported,
        onTravelPassImported = onTravelPassImported,
      )
    }
  }

  private fun NavGraphBuilder.journeyResultScreen(
    onFinish: () -> Unit,
  ) {
    screen(
      route = "ticket/importBooking/result?bookingNumber={bookingNumber}",
      arguments = ImportJourneyResultDestination.arguments,
    ) { navBackStackEntry ->
      val bookingNumber: String = navBackStackEntry.arguments!!.getString("bookingNumber")!!
      JourneyResultRoute(
        bookingNumber = bookingNumber,
        onDone = onFinish,
        onContactCustomerSupport = { appNavigator.navigateToHelp(this@ImportBookingActivity) },
      )
    }
  }

  private fun NavGraphBuilder.travelPassResultScreen(
    onFinish: () -> Unit,
  ) {
    // This route starts with travelPass rather than ticket, and the screen is reached only by a
    // route string that matches this pattern.
    screen(
      route = "travelPass/importBooking/result?travelPassNumber={travelPassNumber}",
      arguments = ImportTravelPassResultDestination.arguments,
    ) { navBackStackEntry ->
      val travelPassNumber: String = navBackStackEntry.arguments!!.getString("travelPassNumber")!!
      ImportTravelPassResultRoute(
        travelPassNumber = travelPassNumber,
        onDone = onFinish,
      )
    }
  }

  /**
   * Declares one getter per screen in the graph, each returning that screen's view-model factory.
   */
  interface ViewModelFactoryProvider {
    fun importBookingViewModelFactory(): ImportBookingViewModel.Factory
    fun importJourneyResultViewModelFactory(): ImportJourneyResultViewModel.Factory
    fun importTravelPassResultViewModelFactory(): ImportTravelPassResultViewModel.Factory
  }

  companion object {
    /**
     * An explicit intent with no extras, so the flow always opens at the import screen.
     */
    fun createIntent(context: Context): Intent = Intent(context, ImportBookingActivity::class.java)
  }
}
