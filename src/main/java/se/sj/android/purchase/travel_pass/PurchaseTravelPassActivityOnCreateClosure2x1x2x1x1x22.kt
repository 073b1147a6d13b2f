/*
 * Renders the saved payment cards screen for a checkout graph destination. It obtains the view
 * model from Hilt, whose assisted factory is given the destination's saved state registry and the
 * activity's current state. The route then receives that view model and the contract's navigate-up
 * callback.
 */
package se.sj.android.purchase.travel_pass

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.savedstate.SavedStateRegistry
import se.sj.android.checkout.CheckoutGraphHandleSavedPaymentCardsContract
import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsRoute
import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsState
import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsViewModel

internal class PurchaseTravelPassActivityOnCreateClosure2x1x2x1x1x22(
    private val activity: PurchaseTravelPassActivity,
) : @Composable (CheckoutGraphHandleSavedPaymentCardsContract, SavedStateRegistry) -> Unit {

    /**
     * hiltViewModel runs the factory lambda only when the current store has no such view model
     * yet, so the state cast happens at first creation and later compositions reuse the existing
     * instance.
     */
    @Composable
    override fun invoke(
        contract: CheckoutGraphHandleSavedPaymentCardsContract,
        savedStateRegistry: SavedStateRegistry,
    ) {
        // The navigate-up callback is the only thing taken from the contract.
        val onNavigateUp = contract.onNavigateUp
        // The view model is created through its assisted factory with the current purchase state
        val viewModel = hiltViewModel<HandleSavedPaymentCardsViewModel, HandleSavedPaymentCardsViewModel.Factory> { factory ->
            factory.create(
                savedStateRegistry = savedStateRegistry,
                state = activity.state as HandleSavedPaymentCardsState,
            )
        }
        HandleSavedPaymentCardsRoute(
            onNavigateUp = onNavigateUp,
            viewModel = viewModel,
        )
    }
}
