package se.sj.android.ticket.rebook

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel

import se.sj.android.checkout.CheckoutGraphContract
import se.sj.android.ticket.rebook.checkout.RebookCheckoutRoute
import se.sj.android.ticket.rebook.checkout.RebookCheckoutViewModel

/**
 * Holds the composable lambdas used by the rebook screens as single shared instances, so each
 * recomposition reuses the same lambda instead of allocating a new one.
 */
internal object ComposableSingletons {
  internal object RebookTicketActivityKt {
    // Checkout destination content: shows the rebook checkout route with a Hilt-provided view model.
    internal val lambda1: @Composable (CheckoutGraphContract) -> Unit =
        { contract: CheckoutGraphContract ->
          RebookCheckoutRoute(hiltViewModel<RebookCheckoutViewModel>(), contract)
        }
  }
}
