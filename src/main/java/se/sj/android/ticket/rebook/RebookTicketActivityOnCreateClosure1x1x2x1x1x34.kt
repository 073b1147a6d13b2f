/*
 * Supplies the checkout graph's price details screen, with a RebookPriceDetailsViewModel built
 * from the activity's shared state. Going up is left to the graph contract. The cancelled price
 * details link drives the stored NavHostController to that rebook destination.
 */
package se.sj.android.ticket.rebook

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import se.sj.android.checkout.CheckoutGraphPriceDetailsContract
import se.sj.android.ticket.rebook.checkout.price_details.RebookPriceDetailsRoute
import se.sj.android.ticket.rebook.checkout.price_details.RebookPriceDetailsViewModel

internal class RebookTicketActivityOnCreateClosure1x1x2x1x1x34(
  private val activity: RebookTicketActivity,
  private val navController: NavHostController,
) : @Composable (CheckoutGraphPriceDetailsContract) -> Unit {
  @Composable
  override fun invoke(contract: CheckoutGraphPriceDetailsContract) {
    // The cast throws unless activity.state is a RebookPriceDetailsState when the view model is
    // created.
    val viewModel = hiltViewModel { factory: RebookPriceDetailsViewModel.Factory ->
      factory.create(state = activity.state as RebookPriceDetailsState)
    }
    RebookPriceDetailsRoute(
      viewModel = viewModel,
      onNavigateUp = contract.onNavigateUp,
      onNavigateToCancelledPriceDetails = {
        RebookTicketDestination.CancelledPriceDetails.navigate(navController)
      },
    )
  }
}
