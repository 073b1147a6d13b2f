/*
 * Shows PriceDetailsRoute with a view model built from the activity's price-details factory and
 * the booking in the activity's state, and passes the contract's onNavigateUp as its way back.
 */
package se.sj.android.purchase.main

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import se.sj.android.checkout.CheckoutGraphPriceDetailsContract
import se.sj.android.purchase.price_details.PriceDetailsRoute
import se.sj.android.purchase.price_details.PriceDetailsViewModel

/**
 * The price details of the booking being paid for.
 */
internal class PurchaseActivityOnCreateClosure1x1x2x1x1x1x38(
    private val activity: PurchaseActivity,
) : @Composable (CheckoutGraphPriceDetailsContract) -> Unit {
    @Composable
    override fun invoke(contract: CheckoutGraphPriceDetailsContract) {
        val factory = activity.viewModelFactoryProvider.priceDetailsViewModelFactory()
        // viewModel reuses the instance already stored in the current ViewModelStoreOwner, so the
        // factory and booking are used only when none exists yet.
        PriceDetailsRoute(
            viewModel = viewModel(factory = PriceDetailsViewModel.provideFactory(factory, activity.state.booking)),
            onNavigateUp = contract.onNavigateUp,
        )
    }
}
