/*
 * Derives the Swish picker's display values from a SwishState. It copies the fields at
 * construction and looks up text through the supplied resources.
 */
package se.sj.android.checkout.ui.payment_methods

import android.content.res.Resources

import se.sj.android.checkout.R
import se.sj.android.fagus.model.booking.PaymentMethod

/**
 * State for the swish payment method options
 */
data class SwishPaymentMethodPickerState(
    val paymentMethod: PaymentMethod,
    private val swishState: SwishState,
    private val resources: Resources,
) {
    val useSwishPhoneNumber = swishState.usePhoneNumber
    val phoneNumber = swishState.phoneNumber
    private val isSwishInstalled = swishState.isSwishInstalled
    /**
     * Looked up again on every read. An installed app gives the installed description, otherwise
     * the not-installed one.
     */
    val swishDescriptionString: String
        get() {
            return if (isSwishInstalled) {
                resources.getString(R.string.purchase_checkout_paymentMethod_swishInstalledDescription)
            } else {
                resources.getString(R.string.purchase_checkout_paymentMethod_swishNotInstalledDescription)
            }
        }

    /**
     * The phone number switch is offered only when Swish is installed.
     */
    val shouldShowUseSwishPhoneNumber: Boolean
        get() = isSwishInstalled
}
