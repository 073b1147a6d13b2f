/*
 * Supplies the checkout graph's saved payment cards screen. The view model's Hilt factory gets the
 * saved state registry handed in by the graph plus the activity's shared state, and the route gets
 * the contract's up-navigation callback.
 */
package se.sj.android.ticket.rebook

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.savedstate.SavedStateRegistry
import se.sj.android.checkout.CheckoutGraphHandleSavedPaymentCardsContract
import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsRoute
import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsState
import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsViewModel

internal class RebookTicketActivityOnCreateClosure1x1x2x1x1x35(
  private val activity: RebookTicketActivity,
) : @Composable (CheckoutGraphHandleSavedPaymentCardsContract, SavedStateRegistry) -> Unit {
  @Composable
  override fun invoke(
    contract: CheckoutGraphHandleSavedPaymentCardsContract,
    savedStateRegistry: SavedStateRegistry,
  ) {
    // The registry and state are passed by position. The cast throws unless activity.state is a
    // HandleSavedPaymentCardsState when the view model is created.
    val viewModel = hiltViewModel { factory: HandleSavedPaymentCardsViewModel.Factory ->
      factory.create(savedStateRegistry, activity.state as HandleSavedPaymentCardsState)
    }
    HandleSavedPaymentCardsRoute(
      onNavigateUp = contract.onNavigateUp,
      viewModel = viewModel,
    )
  }
}
