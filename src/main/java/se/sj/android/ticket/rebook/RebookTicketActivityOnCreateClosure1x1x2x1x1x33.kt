/*
 * Supplies the checkout screen of the checkout graph. It builds a RebookCheckoutViewModel from the
 * activity's shared state and passes it, with the graph's contract, to RebookCheckoutRoute.
 */
package se.sj.android.ticket.rebook

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import se.sj.android.checkout.CheckoutGraphContract
import se.sj.android.ticket.rebook.checkout.RebookCheckoutRoute
import se.sj.android.ticket.rebook.checkout.RebookCheckoutViewModel

internal class RebookTicketActivityOnCreateClosure1x1x2x1x1x33(
  private val activity: RebookTicketActivity,
) : @Composable (CheckoutGraphContract) -> Unit {
  @Composable
  override fun invoke(contract: CheckoutGraphContract) {
    // activity.state must be a RebookCheckoutState when the view model is first created.
    val viewModel = hiltViewModel { factory: RebookCheckoutViewModel.Factory ->
      factory.create(state = activity.state as RebookCheckoutState)
    }
    RebookCheckoutRoute(
      viewModel = viewModel,
      contract = contract,
    )
  }
}
