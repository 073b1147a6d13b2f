/*
 * A Boolean callback that forwards the save-contact-info choice to the checkout view model,
 * passing true or false through as given.
 */
package se.sj.android.purchase.travel_pass.checkout

import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel

internal class PurchaseTravelPassCheckoutRoutePurchaseTravelPassCheckoutRouteClosure2x3(private val receiver: Any?) : (Boolean) -> Unit {
    override fun invoke(shouldSaveContactInfo: Boolean) {
        (receiver as PurchaseTravelPassCheckoutViewModel).toggleShouldSaveContactInfo(shouldSaveContactInfo)
    }
}
