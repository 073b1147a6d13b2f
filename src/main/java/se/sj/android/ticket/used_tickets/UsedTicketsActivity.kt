/*
 * Hosts the used-tickets Compose navigation graph and turns each screen callback into a launch of
 * another activity or a Navigator call. Rebook and cancel are started for a result under one
 * request code. When either comes back with the custom error result code and a PresentableError
 * extra, onActivityResult stores a dialog state, and the composed ErrorDialog shows it until
 * dismissal clears it. The navigation bar scrim is re-applied whenever the system dark mode
 * changes.
 */
package se.sj.android.ticket.used_tickets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.toArgb
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.sj.android.PresentableError
import se.sj.android.core.Navigator
import se.sj.android.purchase.resplus.OperatorInfoActivity
import se.sj.android.ticket.cancel.CancelTicketActivity
import se.sj.android.ticket.rebook.RebookTicketActivity
import se.sj.android.ticket.validate_ticket.ValidateTicketActivity
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.SJTheme

@AndroidEntryPoint
class UsedTicketsActivity : Hilt_UsedTicketsActivity() {

  /**
   * Hilt fills this in, and only the traffic-info and customer-service callbacks use it.
   */
  @Inject lateinit var appNavigator: Navigator

  /**
   * Backed by Compose state, so setting it from onActivityResult recomposes the content and shows
   * the dialog; null means no dialog.
   */
  private var error by mutableStateOf<GenericErrorDialogState?>(null)

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Only an error result from the rebook or cancel flows is handled here; every other result
    // goes straight to super.
    if (requestCode == REQUEST_MODIFY_TICKET && resultCode == RESULT_ERROR) {
      // A result without an Intent carries no error, so no dialog is shown.
      if (resultCode == RESULT_ERROR && data != null) {
        // An IllegalStateException while reading or resolving the error is swallowed, which leaves
        // any earlier dialog state unchanged.
        try {
          val presentableError =
            data.getParcelableExtra<PresentableError>(EXTRA_PRESENTABLE_ERROR)
          if (presentableError != null) {
            // Title and message are resolved with this activity as the Context; the dismiss label
            // is the fixed text "Ok".
            error =
              GenericErrorDialogState(
                title = presentableError.getTitle(this).toString(),
                text = presentableError.getMessage(this).toString(),
                dismissAction = "Ok",
              )
          }
        } catch (e: IllegalStateException) {
        }
      }
    }
    // Runs for every result, whether or not it was handled above.
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Applies the default edge-to-edge styles before any content exists; the effect below later
    // overrides the navigation bar style.
    enableEdgeToEdge()

    setContent {
      val navController = rememberNavController()
      SJTheme {
        val isDarkMode = isSystemInDarkTheme()
        // Keyed on isDarkMode, so the effect runs again when the system theme flips and re-applies
        // the matching light or dark scrim from SJPalette; the dispose block is empty because
        // nothing needs undoing.
        DisposableEffect(isDarkMode) {
          enableEdgeToEdge(
            navigationBarStyle =
              SystemBarStyle.auto(
                lightScrim =
                  SJPalette.surfaceContainerLowest.lightColor.toArgb(),
                darkScrim =
                  SJPalette.surfaceContainerLowest.darkColor.toArgb(),
                detectDarkMode = { isDarkMode },
              )
          )
          onDispose {}
        }
        // Emitted before the NavHost, so the dialog appears above the screen while err stays
        // non-null.
        error?.let { err ->
          ErrorDialog(
            state = err,
            onDismissRequest = { error = null },
          )
        }
        NavHost(navController = navController, startDestination = UsedTicketsDestination.route) {
          // Rebook passes the journey id with ticket dates and flags, and cancel passes the pin as
          // bookingToken and isTransit as hasDisruption; both use REQUEST_MODIFY_TICKET so their
          // errors come back to onActivityResult.
          usedTicketsScreen(
            onNavigateBack = ::finish,
            onRebookTicket = { identifier, ticketName, departureDate, arrivalDate, isTransit, isOffPeak ->
              startActivityForResult(
                RebookTicketActivity.createIntent(
                  this@UsedTicketsActivity,
                  RebookTicketActivity.BookingReferenceParameter(
                    identifier.journeyId,
                    ticketName,
                    departureDate,
                    arrivalDate,
                    isTransit,
                    isOffPeak
                  )
                ),
                REQUEST_MODIFY_TICKET,
              )
            },
            onCancelTicket = { identifier, pin, isTransit ->
              startActivityForResult(
                CancelTicketActivity.createIntent(
                  context = this@UsedTicketsActivity,
                  parameter =
                    CancelTicketActivity.Parameter(
                      journeyId = identifier.journeyId,
                      bookingToken = pin,
                      hasDisruption = isTransit,
                    ),
                ),
                REQUEST_MODIFY_TICKET,
              )
            },
            onValidateTicket = {
              startActivity(
                ValidateTicketActivity.createIntent(this@UsedTicketsActivity, it)
              )
            },
            onDownloadTicket = {},
            onShowOperatorInformation = { isChildFriendly ->
              startActivity(
                OperatorInfoActivity.createIntent(this@UsedTicketsActivity, isChildFriendly)
              )
            },
            onShowTrafficInfo = { trainNumber, departureDate ->
              appNavigator.navigateToTrainDetails(
                this@UsedTicketsActivity,
                Navigator.TrainDetailParameters(
                  trainNumber,
                  departureDate,
                ),
              )
            },
            onContactCustomerService = { appNavigator.navigateToHelp(this@UsedTicketsActivity) }
          )
        }
      }
    }
  }

  companion object {
    /**
     * Request code that both modifying launches use and that onActivityResult checks.
     */
    const val REQUEST_MODIFY_TICKET = 17937
    /**
     * Key under which the launched activity must put the PresentableError for it to be shown.
     */
    const val EXTRA_PRESENTABLE_ERROR =
      "se.sj.android.intent.extra.PRESENTABLE_ERROR"
    /**
     * Result code the launched activity sets when it returns an error; only this code triggers the
     * dialog.
     */
    const val RESULT_ERROR = 18193

    /**
     * The Intent carries no extras; the screen gets all its data through its ViewModel.
     */
    fun createIntent(context: Context): Intent = Intent(context, UsedTicketsActivity::class.java)
  }
}
