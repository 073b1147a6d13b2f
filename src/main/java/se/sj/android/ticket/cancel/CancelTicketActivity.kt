/*
 * Runs the ticket cancellation flow in a single Compose activity, with a navigation graph of
 * configure, confirm, result, result-error and price-details screens. A caller builds the launch
 * intent with createIntent, which carries a Parcelable Parameter. onCreate reads that Parameter
 * back and hands it to the graph. One injected CancelTicketState is shared by all five screen
 * builders below, each of which casts it to its own state type or reads from it. That state is
 * also written into the saved instance bundle and read back from it, so the flow survives
 * recreation.
 */
package se.sj.android.ticket.cancel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.core.os.BundleCompat
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.sj.android.checkout.BaseCheckoutViewModel
import se.sj.android.fagus.analytics.logging.Analytics
import se.sj.android.ticket.cancel.checkout.CancelTicketCheckoutRoute
import se.sj.android.ticket.cancel.configure.CancelTicketConfigureRoute
import se.sj.android.ticket.cancel.confirmation.CancelTicketConfirmationErrorRoute
import se.sj.android.ticket.cancel.confirmation.CancelTicketConfirmationRoute
import se.sj.android.ui.compose.theme.SJTheme

@AndroidEntryPoint
class CancelTicketActivity : Hilt_CancelTicketActivity() {

  @Inject
  lateinit var analytics: Analytics
  /**
   * Shared flow state. Hilt injects it during super.onCreate, so it must not be read before that
   * call.
   */
  @Inject
  lateinit var state: CancelTicketState

  /**
   * Launch arguments. bookingToken may be null, and hasDisruption is copied into the shared state
   * on create.
   */
  data class Parameter(
    val journeyId: String,
    val bookingToken: String?,
    val hasDisruption: Boolean
  ) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel exactly. The Boolean travels as an Int: 1 for
     * true, 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(journeyId)
      dest.writeString(bookingToken)
      dest.writeInt(if (hasDisruption) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Parameter> {
      override fun createFromParcel(parcel: Parcel): Parameter {
        // Reads fields in write order. journeyId is never written as null, so the !! fails only on
        // a parcel not produced by writeToParcel. Any nonzero int reads back as true.
        return Parameter(
          journeyId = parcel.readString()!!,
          bookingToken = parcel.readString(),
          hasDisruption = parcel.readInt() != 0,
        )
      }

      override fun newArray(size: Int): Array<Parameter?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()
    // Throws if the intent has no extras or no Parameter under EXTRA_PARAMETER, so the activity
    // must be started with an intent from createIntent.
    val parameter = BundleCompat.getParcelable(intent.extras!!, EXTRA_PARAMETER, Parameter::class.java)!!
    // Set before setContent, so the screens composed below already see the disruption flag.
    state.hasDisruption = parameter.hasDisruption

    setContent {
      val navController = rememberNavController()

      SJTheme {
        CancelTicketActivityOnCreateClosure1x1(this@CancelTicketActivity, navController, parameter)()
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Merges the shared state's own entries into the saved bundle alongside the framework's
    // entries, and onRestoreInstanceState reads them back.
    outState.putAll(state.getPersistableBundle())
  }

  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    // Android calls this after onStart, so the state is restored after onCreate has already set
    // hasDisruption from the intent.
    state.restoreFromBundle(savedInstanceState)
  }

  internal fun NavGraphBuilder.configureScreen(
    parameter: Parameter,
    onFinishedClicked: () -> Unit,
    onNavigateToHome: () -> Unit,
    onContinue: (CancellableTicket) -> Unit,
    onShowAboutTravelAssistance: () -> Unit,
  ) {
    // Argument definitions come from parameter. journeyId must resolve to a non-null string or the
    // !! below throws, while bookingToken may be null.
    composable(
      "ticket/cancel/configure?bookingToken={bookingToken}&journeyId={journeyId}",
      CancelTicketDestination.Configure(parameter).arguments,
    ) { backStackEntry ->
      val bookingToken = backStackEntry.arguments!!.getString("bookingToken")
      val journeyId = backStackEntry.arguments!!.getString("journeyId")!!
      // The cast throws ClassCastException if the injected state is not also a
      // ConfigureCancelTicketState. The confirm and result screens rely on the same kind of cast.
      CancelTicketConfigureRoute(
        state = state as ConfigureCancelTicketState,
        bookingToken = bookingToken,
        journeyId = journeyId,
        onFinishClicked = onFinishedClicked,
        onNavigateToHome = onNavigateToHome,
        onContinue = onContinue,
        onShowAboutTravelAssistance = onShowAboutTravelAssistance,
      )
    }
  }

  internal fun NavGraphBuilder.confirmCancelScreen(
    onNavigateUp: () -> Unit,
    onNavigateToHome: () -> Unit,
    onShowTermsAndConditions: () -> Unit,
    onShowDataProtectionHandling: () -> Unit,
    onShowPriceDetails: () -> Unit,
    onConfirmCancelResult: (BaseCheckoutViewModel.CheckoutResult) -> Unit,
  ) {
    // The route comparison below only matches while this configure route string stays identical to
    // the one registered in configureScreen.
    composable(
      route = "ticket/cancel/confirm",
      exitTransition = {
        // Going back to the configure step slides towards the end, anything else towards the start
        if (targetState.destination.route == "ticket/cancel/configure?bookingToken={bookingToken}&journeyId={journeyId}") {
          slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
        } else {
          slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
        }
      }
    ) {
      CancelTicketCheckoutRoute(
        state = state as CheckoutCancelTicketState,
        onNavigateUp = onNavigateUp,
        onNavigateToHome = onNavigateToHome,
        onShowTermsAndConditions = onShowTermsAndConditions,
        onShowDataProtectionHandling = onShowDataProtectionHandling,
        onShowPriceDetails = onShowPriceDetails,
        onConfirmCancelTicketResult = onConfirmCancelResult
      )
    }
  }


  internal fun NavGraphBuilder.resultScreen(
    onFinish: () -> Unit
  ) {
    composable(
      route = "ticket/cancel/result",
    ) {
      CancelTicketConfirmationRoute(
        state = state as CancelTicketResultState,
        onFinish = onFinish
      )
    }
  }

  internal fun NavGraphBuilder.resultErrorScreen(
    onFinish: () -> Unit
  ) {
    composable(
      route = "ticket/cancel/resultError",
    ) {
      // Reads the error result straight from the shared state, with no cast, so whichever step
      // stores it must do so before navigating here.
      CancelTicketConfirmationErrorRoute(
        cancelTicketResult = state.cancelTicketErrorResult,
        onDoneClick = onFinish,
      )
    }
  }

  /**
   * Uses the state argument, which shadows the activity's field of the same name.
   */
  internal fun NavGraphBuilder.priceDetailsScreen(
    state: CancelTicketState,
    onNavigateUp: () -> Unit,
  ) {
    // Enters from 80% of the container height, for example at an offset of 800 px in a 1000 px
    // container. On exit and pop-exit it slides down its full height.
    composable(
      route = "ticket/cancel/priceDetails",
      enterTransition = { slideInVertically { (it * 0.8).toInt() } },
      exitTransition = { slideOutVertically { it } },
      popExitTransition = { slideOutVertically { it } },
      content = CancelTicketActivityPriceDetailsScreenClosure4(state, onNavigateUp),
    )
  }

  companion object {

    /**
     * Key under which createIntent stores the Parameter and onCreate reads it.
     */
    private const val EXTRA_PARAMETER = "TICKET"

    /**
     * Builds the launch intent that onCreate expects, with the Parameter stored under
     * EXTRA_PARAMETER.
     */
    fun createIntent(context: Context, parameter: Parameter): Intent {
      return Intent(context, CancelTicketActivity::class.java)
        .putExtra(EXTRA_PARAMETER, parameter)
    }
  }
}
