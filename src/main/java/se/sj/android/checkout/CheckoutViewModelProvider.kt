/*
 * Exposes getters for the browser checkout and price details view model factories; each returns a
 * factory rather than a view model.
 */
package se.sj.android.checkout

import se.sj.android.checkout.browser.CheckoutWithBrowserViewModel
import se.sj.android.purchase.price_details.PriceDetailsViewModel

/**
 * Provider interface for the checkout ViewModel factories.
 */
interface CheckoutViewModelProvider {
  fun checkoutWithBrowserViewModelFactory(): CheckoutWithBrowserViewModel.Factory

  fun priceDetailsViewModelFactory(): PriceDetailsViewModel.Factory
}
